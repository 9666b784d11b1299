/*
 * Posting this runnable carries one captured value into LoginActivity.showProgress when it runs.
 */
package unnamed;

import com.valterel.code.LoginActivity;

/** Shows on the login screen how much of the content has arrived (kind 2: bytes). */
public final class LoginProgressTask implements Runnable {
    public final LoginActivity activity;
    public final long value;
    public final int kind;

    public LoginProgressTask(LoginActivity activity, long value, int kind) {
        this.activity = activity;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // value is fixed at construction, so each update needs a new instance.
        activity.showProgress(value);
    }
}
