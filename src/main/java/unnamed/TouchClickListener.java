package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.valterel.code.HomeActivity;
import com.valterel.code.KidsHomeActivity;
import com.valterel.code.PlayerActivity;

import java.util.regex.Pattern;

/**
 * For modes 0 to 6, a touch-up (action 1, ACTION_UP) calls performClick. All but mode 2 return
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
        switch (mode) { case 0: if (motionEvent.getAction() == 1) { view.performClick(); } return true; case 1: int i1 = HomeActivity.DEFAULT_VALUE; if (motionEvent.getAction() == 1) { view.performClick(); } return true; case 2: int i2 = HomeActivity.DEFAULT_VALUE; if (motionEvent.getAction() == 1) { view.performClick(); } return false; case 3: int i3 = KidsHomeActivity.DEFAULT_VALUE; if (motionEvent.getAction() == 1) { view.performClick(); } return true; case 4: if (motionEvent.getAction() == 1) { view.performClick(); } return true; case 5: Pattern p = PlayerActivity.PATTERN; if (motionEvent.getAction() == 1) { view.performClick(); } return true; case 6: if (motionEvent.getAction() == 1) { view.performClick(); } return true; default: return com.google.android.material.search.SearchView.jl(view, motionEvent); }
    }
}
