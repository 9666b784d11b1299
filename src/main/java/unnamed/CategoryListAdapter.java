/*
 * Adapter that renders CategoryItem rows for the player and reuses row views through a holder kept
 * in each view's tag. Each row shows the name in white plus a count badge. The badge's source
 * depends on the item type: -3 hides it; -1 counts favorites and -2 counts continue-watching
 * entries for selectedIndex; any other type sums movies and live channels. The index and image
 * views are always hidden.
 */
package unnamed;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.golden8k.iptv.R;
import com.valterel.code.PlayerActivity;

import java.util.ArrayList;
import java.util.HashSet;

public final class CategoryListAdapter extends BaseAdapter {
    public final ArrayList items;
    public final PlayerActivity player;
    /**
     * Index passed to the favorites and continue-watching lookups; it starts at -1.
     */
    public int selectedIndex = -1;

    public CategoryListAdapter(PlayerActivity player, ArrayList items) {
        this.player = player;
        this.items = items;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        CategoryViewHolder holder;
        // Only a freshly inflated row gets a new holder; recycled rows reuse the holder stored in
        // their tag, which avoids repeated findViewById calls.
        if (view == null) {
            view = LayoutInflater.from(this.player).inflate(R.layout.list_item_category, parent, false);
            holder = new CategoryViewHolder();
            holder.image = view.findViewById(R.id.tv_category_image);
            holder.index = view.findViewById(R.id.tv_category_index);
            holder.name = view.findViewById(R.id.tv_category_name);
            holder.info = view.findViewById(R.id.tv_category_info);
            view.setTag(holder);
        } else {
            holder = (CategoryViewHolder) view.getTag();
        }
        CategoryItem categoryItem = (CategoryItem) this.items.get(position);
        holder.name.setText(categoryItem.name != null ? categoryItem.name : "");
        holder.name.setTextColor(Color.WHITE);
        // findViewById yields null when the layout lacks an id, so each optional holder view is
        // checked before use.
        if (holder.info != null) {
            if (categoryItem.type == -3) {
                holder.info.setVisibility(View.GONE);
            } else if (categoryItem.type == -1 || categoryItem.type == -2) {
                boolean kids = AppPrefs.isKidsMode();
                int count;
                if (categoryItem.type == -1) {
                    int selected = this.selectedIndex;
                    if (kids) {
                        count = AppPrefs.getKidsFavorites(selected).size();
                    } else {
                        // Outside kids mode, favorites for the selected index are keys that start
                        // with "index:". For example, selected 2 matches "2:15" but not "12:15".
                        String prefix = selected + ":";
                        count = 0;
                        for (String key : AppPrefs.favoriteKeys) {
                            if (key.startsWith(prefix)) {
                                count++;
                            }
                        }
                    }
                } else {
                    int selected = this.selectedIndex;
                    if (kids) {
                        count = 0;
                        // In kids mode, an entry counts only if its content is allowed for the
                        // selected index, or its parent is allowed when parentId is positive.
                        for (ContinueWatchItem entry : AppPrefs.getContinueWatching(selected)) {
                            if (AppPrefs.isKidsAllowed(selected, entry.contentId)
                                    || (entry.parentId > 0 && AppPrefs.isKidsAllowed(selected, entry.parentId))) {
                                count++;
                            }
                        }
                    } else {
                        count = AppPrefs.getContinueWatching(selected).size();
                    }
                }
                holder.info.setText(String.valueOf(count));
                holder.info.setVisibility(View.VISIBLE);
            } else {
                // Regular categories show their total item count; for example, 3 movies and 5 live
                // channels show 8.
                holder.info.setText(String.valueOf(categoryItem.movieList.size() + categoryItem.liveChannels.size()));
                holder.info.setVisibility(View.VISIBLE);
            }
        }
        if (holder.index != null) {
            holder.index.setVisibility(View.GONE);
        }
        if (holder.image != null) {
            holder.image.setVisibility(View.GONE);
        }
        return view;
    }
}
