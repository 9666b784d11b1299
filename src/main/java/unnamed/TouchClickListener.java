package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.search.SearchView;

/**
 * For modes 0 to 6, a touch-up (ACTION_UP) calls performClick. All but mode 2 return
 * true and consume the event. Mode 2 returns false so the view still handles the touch itself.
 * Other modes defer to SearchView.jl.
 */
public final class TouchClickListener implements View.OnTouchListener {
    public final int mode;

    public TouchClickListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (mode) {
            case 0: case 1: case 2: case 3: case 4: case 5: case 6:
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    view.performClick();
                }
                return mode != 2;
            default:
                return SearchView.jl(view, motionEvent);
        }
    }
}
