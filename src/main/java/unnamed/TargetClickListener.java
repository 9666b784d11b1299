/*
 * Routes a click to one of four actions chosen by kind, each casting the held target to its own
 * type. The actions are: finish an activity, close the overlay through the activity that hosts it,
 * or pass the target and the clicked view to a static method of the date picker or the player
 * control view.
 */
package unnamed;

import android.view.View;

import androidx.media3.ui.PlayerControlView;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.valterel.code.CategoryOrderActivity;
import com.valterel.code.PlayerActivity;

/**
 * One click listener per kind. target must be of the type that kind casts to; kinds 3 and above
 * use the default.
 */
public final class TargetClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public TargetClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Kind is only checked here, so a target of the wrong type for its kind fails with
        // ClassCastException on click rather than at construction.
        switch (this.kind) {
            case 0:
                ((CategoryOrderActivity) this.target).finish();
                return;
            case 1:
                // The overlay's host owner must be a PlayerActivity, since it is cast directly.
                HostRef host = ((PlayerOverlay) this.target).host;
                ((PlayerActivity) host.owner).closeOverlay();
                return;
            case 2:
                MaterialDatePicker.ll((MaterialDatePicker) this.target, view);
                return;
            default:
                PlayerControlView.lj((PlayerControlView) this.target, view);
                return;
        }
    }
}
