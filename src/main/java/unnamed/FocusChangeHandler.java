/*
 * Serves two uses from one focus listener, chosen by type. Type 0 passes an EditText array and the
 * event to FocusUtils.handleFocus. Any other type treats the target as a PlayerActivity and, when
 * it gains focus before loaded is set, starts a PlayerLoadTask in mode 1.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.valterel.code.PlayerActivity;


public final class FocusChangeHandler implements View.OnFocusChangeListener {
    public final int type;
    public final Object target;
    public FocusChangeHandler(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.type) {
            case 0:
                FocusUtils.handleFocus((EditText[]) this.target, view, hasFocus);
                return;
            default:
                PlayerActivity playerActivity = (PlayerActivity) this.target;
                if (hasFocus) {
                    // Each focus gain while loaded is still false starts another task.
                    if (!playerActivity.loaded) {
                        new PlayerLoadTask(playerActivity, 1).execute();
                    }
                }
                return;
        }
    }
}
