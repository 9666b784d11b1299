/*
 * Dialog button listener whose mode chooses the work. Mode 0 reopens PlayerActivity on the stream
 * address held in extra; any other mode forwards the click and the track view to a
 * TrackSelectionDialogBuilder helper.
 */
package unnamed;

import android.content.DialogInterface;

import androidx.media3.ui.TrackSelectionDialogBuilder;
import androidx.media3.ui.TrackSelectionView;

import com.valterel.code.PlayerActivity;

/**
 * Oynaticinin dialog butonlari.
 *
 *  mode 0 = baslangic konumunu sifirlayip verilen adresi ac
 *  diger  = iz secimi dialogunun geri donusu
 */
public final class PlayerDialogClick implements DialogInterface.OnClickListener {
	public final int mode;
	public final Object target;
	public final Object extra;

	public PlayerDialogClick(int mode, Object target, Object extra) {
		this.mode = mode;
		this.target = target;
		this.extra = extra;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch (mode) {
			case 0:
				PlayerActivity pa = (PlayerActivity) target;
				// Cleared before openStream runs, so the call does not see the previous start
				// position or index.
				pa.startPositionMs = 0L;
				pa.startIndex = -1;
				pa.openStream((String) extra);
				break;
			default:
				TrackSelectionDialogBuilder.lI((TrackSelectionDialogBuilder) target,
					(TrackSelectionView) extra, dialog, which);
				break;
		}
	}
}
