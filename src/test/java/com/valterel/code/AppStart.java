/*
 * Test helper that drives the app under Robolectric. launch resolves and follows the start chain,
 * and idle advances the paused main looper in step with real time, so background threads and
 * posted work both progress. texts and show dump what a screen displays.
 */
package com.valterel.code;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.server.StubServers;

/**
 * Starts the app as a device would: the manifest's launcher activity with the stub servers
 * running, following each activity it starts, with the main looper let run.
 */
public final class AppStart {
    /** Launches the launcher activity and returns the screen it ends on. */
    public static Activity launch() throws Exception {
        // Started before the first activity so its requests find the stub servers.
        StubServers.start();
        Context ctx = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(ctx.getPackageName());
        ResolveInfo launcher = ctx.getPackageManager().resolveActivity(main, 0);
        Intent intent = main.setClassName(ctx, launcher.activityInfo.name);
        return follow(intent);
    }

    /** Starts intent's activity and then each activity that one starts in turn. */
    @SuppressWarnings("unchecked")
    public static Activity follow(Intent intent) throws Exception {
        Activity screen = null;
        // Capped at six hops so a loop of activities that keep restarting each other still ends.
        for (int hops = 0; intent != null && hops < 6; hops++) {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            screen = Robolectric.buildActivity(cls, intent).setup().get();
            idle(300);
            intent = shadowOf(screen).getNextStartedActivity();
            // A screen that started another but stays open is where the user lands, so it is
            // returned; only a screen that finishes itself is passed through.
            if (intent != null && !screen.isFinishing()) break;
        }
        return screen;
    }

    /** Lets the main looper and the app's threads run for about ms milliseconds. */
    public static void idle(long ms) throws InterruptedException {
        long start = System.currentTimeMillis(), done = 0;
        while (done < ms) {
            Thread.sleep(20);
            // Elapsed real time is capped at ms, so the looper clock advances by exactly ms in
            // total; for example, ms 300 takes about fifteen 20 ms steps.
            long now = Math.min(ms, System.currentTimeMillis() - start);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - done));
            done = now;
        }
        // A final idle runs whatever became due at the last step; with ms 0 the loop is skipped
        // and only this runs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static List<String> texts(View v, List<String> out) {
        // Hidden subtrees, GONE or INVISIBLE, are skipped whole; the walk is depth first in child
        // order.
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            String s = (t.getText().length() > 0 ? t.getText() : t.getHint() != null ? t.getHint() : "").toString();
            if (!s.isEmpty()) out.add(s);
        }
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    /** Prints the screen's texts and writes it as a PNG under target/. */
    public static void show(Activity screen, String name) throws Exception {
        View root = screen.getWindow().getDecorView();
        System.out.println("Screen " + screen.getClass().getSimpleName() + ": " + texts(root, new ArrayList<>()));
        // At least 1×1, since a root not yet laid out reports 0 and createBitmap rejects a zero
        // size.
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File png = new File("target", name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote " + png.getAbsolutePath());
    }
}
