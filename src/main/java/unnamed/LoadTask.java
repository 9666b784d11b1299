/*
 * Filtering runs in doInBackground on a worker thread, and the result arrives in onPostExecute on
 * the main thread. The target doubles as the token that marks which request is current.
 */
package unnamed;

import android.os.AsyncTask;

import com.valterel.code.PlayerActivity;

import java.util.ArrayList;

/**
 * Loads one category's items for the player off the main thread (optionally only the names
 * containing filter) and shows them if that category is still the one asked for.
 */
public class LoadTask extends AsyncTask<Object, Void, ArrayList<ChannelItem>> {
    public final PlayerActivity player;
    public final String filter;
    public final LoadTarget target;

    public LoadTask(PlayerActivity player, String filter, LoadTarget target) {
        this.player = player;
        this.filter = filter;
        this.target = target;
    }

    @Override
    protected final ArrayList<ChannelItem> doInBackground(Object... unused) {
        ArrayList<ChannelItem> list = new ArrayList<>();
        if (target == null) return list;
        // Case-insensitive contains: filter " Ne " matches "News". Items with a null name are
        // dropped while filtering, and a null or blank filter keeps every item.
        String f = filter == null ? "" : filter.trim().toLowerCase();
        for (ChannelItem c : player.itemsOf(target.category)) {
            if (f.isEmpty() || (c.name != null && c.name.toLowerCase().contains(f))) list.add(c);
        }
        return list;
    }

    @Override
    protected final void onPostExecute(ArrayList<ChannelItem> list) {
        // If another category was requested since, player.pending.current is a different
        // LoadTarget and the result is discarded. The result is also dropped while the activity is
        // finishing.
        if (target != null && !player.isFinishing() && player.pending.current == target) player.setItems(list);
    }
}
