package unnamed;

import android.view.View;

import com.valterel.code.HomeActivity;
import com.valterel.code.KidsHomeActivity;
import com.valterel.code.PlayerActivity;

import java.util.regex.Pattern;

/**
 * Every kind runs action on click. The static field reads in some cases do not change what runs.
 * action must not be null.
 */
public final class RunnableClickListener implements View.OnClickListener {
    public final int kind;
    public final Runnable action;

    public RunnableClickListener(int kind, Runnable action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        Runnable r = action;
        switch (kind) { case 0: r.run(); return; case 1: int i = HomeActivity.DEFAULT_VALUE; r.run(); return; case 2: int i2 = KidsHomeActivity.DEFAULT_VALUE; r.run(); return; case 3: r.run(); return; case 4: Pattern p1 = PlayerActivity.PATTERN; r.run(); return; case 5: Pattern p2 = PlayerActivity.PATTERN; r.run(); return; default: r.run(); }
    }
}
