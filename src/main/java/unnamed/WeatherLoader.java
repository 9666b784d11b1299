/*
 * One class plays two roles. Run on a worker with text null, it downloads and formats the reading,
 * then posts a copy of itself carrying that text to the UI thread, where run only sets the block's
 * text. Any exception from the request or the JSON parsing is swallowed, so no second instance is
 * posted.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.valterel.code.HomeActivity;

import org.json.JSONObject;

import java.util.Locale;

/**
 * Kind 7: fetches the current weather off the UI thread and shows it in the home's weather block;
 * a failed or empty reply leaves the block as it was.
 */
public final class WeatherLoader implements Runnable {
    public static final String SOURCE = "https://api.open-meteo.com/v1/forecast?latitude=30.04&longitude=31.24&current_weather=true";

    public final HomeActivity activity;
    public final int kind;
    public final Context context;
    public final View block;
    public final String text;

    public WeatherLoader(HomeActivity activity, int kind, Context context, View block) {
        this(activity, kind, context, block, null);
    }

    public WeatherLoader(HomeActivity activity, int kind, Context context, View block, String text) {
        this.activity = activity;
        this.kind = kind;
        this.context = context;
        this.block = block;
        this.text = text;
    }

    @Override
    public final void run() {
        if (text != null) {
            // The activity may have been destroyed while the request ran, so the view is left
            // alone then.
            if (!activity.isDestroyed()) ((TextView) block).setText(text);
            return;
        }
        try {
            JSONObject now = new JSONObject(AppPrefs.httpGet(SOURCE)).getJSONObject("current_weather");
            int code = now.getInt("weathercode");
            // Example: code 2 gives ⛅, 45 gives ☁, 61 gives 🌧, 95 gives ⛈.
            String sky = code == 0 ? "☀" : code < 4 ? "⛅" : code < 60 ? "☁" : code < 80 ? "🌧" : "⛈";
            String shown = String.format(Locale.US, "%s %d°C", sky, Math.round(now.getDouble("temperature")));
            activity.runOnUiThread(new WeatherLoader(activity, kind, context, block, shown));
        } catch (Exception ignored) {
        }
    }
}
