/*
 * Self-rescheduling ticker on home's carouselHandler: each run posts itself again, so one post
 * keeps it going until its callbacks are removed.
 */
package unnamed;

import android.text.format.DateFormat;

import com.valterel.code.HomeActivity;

import java.util.Date;
import java.util.Locale;

/** Kind 0 shows the next match every 7 s; kind 1 updates the clock and date every second. */
public final class CarouselRunnable implements Runnable {
    public final HomeActivity activity;
    public final int kind;

    public CarouselRunnable(HomeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        HomeActivity home = activity;
        if (kind == 0) {
            // With fewer than two matches it returns without reposting, so the carousel stays
            // stopped until something posts it again.
            if (home.matches.size() < 2) return;
            // Wraps around: with 3 matches and currentIndex 2, it shows match 0.
            home.showMatch((home.currentIndex + 1) % home.matches.size());
            home.carouselHandler.postDelayed(this, 7000);
            return;
        }
        Date now = new Date();
        if (home.clockText != null) home.clockText.setText(DateFormat.format("HH:mm", now));
        if (home.dateText != null) home.dateText.setText(DateFormat.format("EEEE d MMMM", now));
        // Removing first leaves a single pending clock tick, even if run is also called directly.
        home.carouselHandler.removeCallbacks(this);
        home.carouselHandler.postDelayed(this, 1000);
    }
}
