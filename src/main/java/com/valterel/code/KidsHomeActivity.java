package com.valterel.code;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;

import com.golden8k.iptv.R;

import unnamed.AppPrefs;
import unnamed.RemoteControlServer;
import unnamed.KidsHomeAction;
import unnamed.RunnableClickListener;

/** The home of kids mode: live, movies and series limited to the kids' content, and the exit. */
public class KidsHomeActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppPrefs.init(this);
        // A start that the home sends here runs the phone remote too.
        RemoteControlServer.init(this);
        float dp = getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(0xFF1B2A49);
        root.addView(AppPrefs.makeTextView(this, getString(R.string.kids_title), 30, true, 0xFFFFFFFF));
        int[] labels = {R.string.kids_live, R.string.kids_movies, R.string.kids_series, R.string.kids_exit};
        for (int i = 0; i < labels.length; i++) {
            Button b = new Button(this);
            b.setText(getString(labels[i]));
            b.setOnClickListener(new RunnableClickListener(2, new KidsHomeAction(this, i)));
            root.addView(b, new LinearLayout.LayoutParams((int) (320 * dp), -2));
        }
        setContentView(root);
    }
}
