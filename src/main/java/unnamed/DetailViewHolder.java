/*
 * Holds the player's detail-panel label views and a Controller that refreshes them. schedule
 * debounces on myListLabel's message queue, and run reads the player's current channel and the
 * shared favourite keys.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.golden8k.iptv.R;
import com.valterel.code.PlayerActivity;

/** The details panel of the player's current item: its my-list and kids-list labels and the view to focus. */
public final class DetailViewHolder {
    public final Context context;
    public final Controller controller;
    public TextView myListLabel;
    public TextView kidsListLabel;
    public View focusView;

    /**
     * Controller.run casts host to PlayerActivity, so a host of another type fails only when a
     * refresh runs.
     */
    public DetailViewHolder(Context context, Object host) {
        this.context = context;
        this.controller = new Controller(host, this);
    }

    /** Refreshes both labels (now or after a delay) from the stored favourites and kids list. */
    public static final class Controller implements Runnable {
        public final Object host;
        public final DetailViewHolder holder;

        public Controller(Object host, DetailViewHolder holder) {
            this.host = host;
            this.holder = holder;
        }

        public void schedule(long delayMs) {
            if (holder.myListLabel == null) return;
            // Removing first collapses repeated calls within the delay into one refresh, timed
            // from the last call.
            holder.myListLabel.removeCallbacks(this);
            holder.myListLabel.postDelayed(this, delayMs);
        }

        @Override
        public void run() {
            PlayerActivity pa = (PlayerActivity) host;
            ChannelItem c = pa.currentChannel;
            // Keys have the form listKey:id, so listKey "x" with id 42 gives "x:42". With no
            // current channel, the add label shows.
            boolean on = c != null && AppPrefs.favoriteKeys.contains(pa.listKey + ":" + c.id);
            holder.myListLabel.setText(holder.context.getString(on ? R.string.details_mylist_on : R.string.details_mylist_add));
            new ListUpdateTask(holder, 1).run();
        }
    }
}
