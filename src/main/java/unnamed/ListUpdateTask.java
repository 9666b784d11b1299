package unnamed;

import com.golden8k.iptv.R;
import com.valterel.code.PlayerActivity;

import java.util.ArrayList;

/**
 * For kinds 0 and 1, holder.controller.host must be a PlayerActivity.
 */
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
        // Kind 0 flips the favourite state of currentChannel. It copies that state onto every item
        // with the same id in channels and visibleChannels so both lists agree, then refreshes the
        // adapters. With no current channel the label shows "add". Kind 1 only refreshes the kids
        // label. Other kinds schedule with zero delay.
        switch (kind) { case 0: DetailViewHolder vh1 = holder; android.widget.TextView tv = vh1.myListLabel; PlayerActivity pa1 = (PlayerActivity) vh1.controller.host; boolean newState = false; ChannelItem item = pa1.currentChannel; if (item != null) { newState = AppPrefs2.nextFavoriteState(pa1.listKey, item.id); item.favorite = newState; if (newState) AppPrefs2.addFavorite(pa1.listKey, item); else AppPrefs2.removeFavorite(pa1.listKey, item.id); for (ChannelItem c : (ArrayList<ChannelItem>) pa1.channels) { if (c.id == item.id) c.favorite = newState; } for (ChannelItem c : (ArrayList<ChannelItem>) pa1.visibleChannels) { if (c.id == item.id) c.favorite = newState; } pa1.channelAdapter.notifyDataSetChanged(); if (pa1.selectionAdapter != null) { pa1.selectionAdapter.selectedIndex = pa1.selectedIndex; pa1.selectionAdapter.notifyDataSetChanged(); } } tv.setText(vh1.context.getString(newState ? R.string.details_mylist_on : R.string.details_mylist_add)); return; case 1: DetailViewHolder vh2 = holder; android.widget.TextView tv2 = vh2.kidsListLabel; PlayerActivity pa2 = (PlayerActivity) vh2.controller.host; ChannelItem item2 = pa2.currentChannel; tv2.setText(vh2.context.getString(item2 != null && AppPrefs.isInKidsList(pa2.listKey, item2) ? R.string.kids_in_list : R.string.kids_add_item)); return; case 2: holder.controller.schedule(0L); return; default: holder.controller.schedule(0L); }
    }
}
