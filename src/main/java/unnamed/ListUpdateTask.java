/*
 * Runs a UI update for a detail view through its DetailViewHolder. Kind 0 toggles the current
 * channel's favorite state, syncs both channel lists and the adapters, and sets the My List label.
 * Kind 1 refreshes the kids-list label. Any other kind calls the controller's schedule with 0.
 */
package unnamed;

import com.golden8k.iptv.R;
import com.valterel.code.PlayerActivity;

public final class ListUpdateTask implements Runnable {
    public final int kind;
    public final DetailViewHolder holder;

    public ListUpdateTask(DetailViewHolder holder, int kind) {
        super();
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                PlayerActivity pa = (PlayerActivity) holder.controller.host;
                // Starts false, so with no current channel the label shows the "add" text and
                // nothing is stored.
                boolean newState = false;
                ChannelItem item = pa.currentChannel;
                if (item != null) {
                    // The new state is saved and then copied to every entry with the same id in
                    // both lists. Matching by id rather than by reference keeps separate copies of
                    // a channel in step.
                    newState = AppPrefs.nextFavoriteState(pa.listKey, item.id);
                    item.favorite = newState;
                    if (newState) AppPrefs.addFavorite(pa.listKey, item);
                    else AppPrefs.removeFavorite(pa.listKey, item.id);
                    for (ChannelItem c : pa.channels) {
                        if (c.id == item.id) c.favorite = newState;
                    }
                    for (ChannelItem c : pa.visibleChannels) {
                        if (c.id == item.id) c.favorite = newState;
                    }
                    pa.channelAdapter.notifyDataSetChanged();
                    // selectionAdapter may be null. When set, its selectedIndex is taken again
                    // from the activity before it redraws.
                    if (pa.selectionAdapter != null) {
                        pa.selectionAdapter.selectedIndex = pa.selectedIndex;
                        pa.selectionAdapter.notifyDataSetChanged();
                    }
                }
                holder.myListLabel.setText(holder.context.getString(newState ? R.string.details_mylist_on : R.string.details_mylist_add));
                return;
            }
            case 1: {
                PlayerActivity pa = (PlayerActivity) holder.controller.host;
                ChannelItem item = pa.currentChannel;
                holder.kidsListLabel.setText(holder.context.getString(item != null && AppPrefs.isInKidsList(pa.listKey, item) ? R.string.kids_in_list : R.string.kids_add_item));
                return;
            }
            default:
                holder.controller.schedule(0L);
        }
    }
}
