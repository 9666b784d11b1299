/*
 * Builds a dark alert dialog in code. The constructor stacks a title, a message and a
 * right-aligned button bar in a vertical LinearLayout and creates the AlertDialog without showing
 * it. addButton adds styled buttons to the bar, and show opens the dialog and focuses a given
 * button, so buttons are added before show. messageView is public so the text can change while the
 * dialog is open, as DownloadProgressUpdater does.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class MessageDialog {

    public final Activity activity;
    public final float density;
    public final LinearLayout root;
    public final LinearLayout buttonBar;
    public final AlertDialog dialog;
    public final TextView messageView;

    public MessageDialog(Activity activity, String title, String message) {
        this.activity = activity;
        // Sizes are in dp and multiplied by density. At density 2.0, the 22 dp side padding
        // becomes 44 px and the 18 dp top padding becomes 36 px.
        this.density  = activity.getResources().getDisplayMetrics().density;

        root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(
                (int)(22 * density), (int)(18 * density),
                (int)(22 * density), (int)(12 * density));

        TextView titleTV = new TextView(activity);
        titleTV.setText(title);
        titleTV.setTextColor(Color.WHITE);
        titleTV.setTextSize(17f);
        titleTV.setTypeface(titleTV.getTypeface(), android.graphics.Typeface.BOLD);
        root.addView(titleTV);

        messageView = new TextView(activity);
        messageView.setText(message);
        messageView.setTextColor(Color.LTGRAY);
        messageView.setTextSize(14f);
        messageView.setPadding(0, (int)(10 * density), 0, (int)(16 * density));
        root.addView(messageView);

        buttonBar = new LinearLayout(activity);
        buttonBar.setOrientation(LinearLayout.HORIZONTAL);
        buttonBar.setGravity(android.view.Gravity.END);
        root.addView(buttonBar);

        // The builder supplies only the custom view; the title and buttons live inside root.
        dialog = new AlertDialog.Builder(activity)
                .setView(root)
                .create();
    }

    public Button addButton(String label, Runnable action) {
        Button btn = new Button(activity);
        btn.setText(label);
        btn.setTextColor(Color.WHITE);
        btn.setAllCaps(false);
        btn.setPadding((int)(16 * density), btn.getPaddingTop(),
                (int)(16 * density), btn.getPaddingBottom());

        GradientDrawable normal = new GradientDrawable();
        normal.setColor(0xFF2A3540);
        normal.setCornerRadius(6 * density);

        GradientDrawable focused = new GradientDrawable();
        focused.setColor(0xFF2979FF);
        focused.setStroke((int)(2 * density), Color.WHITE);
        focused.setCornerRadius(6 * density);

        // StateListDrawable uses the first state set that matches, so the empty set must come last
        // or it would hide the focused and pressed states. Both of those use the highlighted shape
        // with the white stroke.
        StateListDrawable sld = new StateListDrawable();
        sld.addState(new int[]{ android.R.attr.state_focused }, focused);
        sld.addState(new int[]{ android.R.attr.state_pressed  }, focused);
        sld.addState(new int[]{}, normal);
        btn.setBackground(sld);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMarginStart((int)(10 * density));
        btn.setLayoutParams(lp);

        // Each button closes the dialog before running its action. A null action makes it a plain
        // close button.
        btn.setOnClickListener(v -> {
            dialog.dismiss();
            if (action != null) action.run();
        });

        buttonBar.addView(btn);
        return btn;
    }

    /**
     * firstBtn should be a button already added to this dialog. Focus is asked for in a post, so
     * it runs after show has attached the view hierarchy.
     */
    public void show(Button firstBtn) {
        dialog.show();
        // Request focus on the button once the dialog is shown
        firstBtn.post(() -> {
            firstBtn.requestFocus();
        });
    }
}
