package unnamed;

import android.view.View;
import android.widget.EditText;

import com.valterel.code.PlayerActivity;

import java.util.regex.Pattern;

public final class FocusChangeHandler implements View.OnFocusChangeListener {
    public final int type;
    public final Object target;
    public FocusChangeHandler(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        Object object = this.target;
        // Type 0 forwards to the shared EditText handler; any other type treats target as a
        // PlayerActivity.
        switch (this.type) {
            case 0:
                FocusUtils.handleFocus((EditText[]) object, view, hasFocus);
                return;
            default:
                PlayerActivity playerActivity = (PlayerActivity) object;
                if (hasFocus) {
                    // Gaining focus starts a load task only if the activity is not loaded yet;
                    // losing focus triggers nothing.
                    if (!playerActivity.loaded) {
                        new PlayerLoadTask(playerActivity, 1).execute(new Void[0]);
                        return;
                    }
                    return;
                }
                Pattern pattern = PlayerActivity.namePattern;
                return;
        }
    }
}
