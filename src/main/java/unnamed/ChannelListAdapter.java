/*
 * Binds a list of ChannelItem rows into one of three row layouts. Live channels get a two-digit
 * number, a favourite heart, a quality tag, programme progress and a channel logo. Other items get
 * a rating, resume progress from AppPrefs and a poster. getItemViewType picks the layout from
 * item.type and compactMode, and getView inflates that layout once per recycled view and caches
 * its child views in a ChannelViewHolder. Images load through Glide into the holder's ImageView,
 * sized in pixels from screen density or from the cached poster size fields.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.golden8k.iptv.R;
import com.valterel.code.PlayerActivity;

import java.util.ArrayList;
import java.util.Locale;

// =============================================================================
// Adapter
// =============================================================================
public final class ChannelListAdapter extends BaseAdapter {
    /**
     * The caller's list is held directly, so changes to it show only after the adapter is told the
     * data changed.
     */
    public final ArrayList<ChannelItem> items;
    public final PlayerActivity activity;
    /**
     * Turns rows of any type other than 0 and 3 into episode-layout rows. Because this changes
     * getItemViewType, the ListView recycles those rows under the new type.
     */
    public boolean compactMode = false;
    /**
     * Poster size in pixels, 0 until the first poster row is bound. getView fills these once and
     * reuses them for later rows; setting either back to 0 makes the next bind recompute it.
     */
    public int posterWidth = 0, posterHeight = 0;

    public ChannelListAdapter(PlayerActivity activity, ArrayList<ChannelItem> items) {
        this.activity = activity; this.items = items;
    }
    public int getCount() { return items.size(); }
    public Object getItem(int pos) { return items.get(pos); }
    /**
     * The id is just the position, so ids don't stay with an item when the list changes.
     */
    public long getItemId(int pos) { return pos; }
    /**
     * Must match the three values getItemViewType returns: 0 live, 1 standard, 2 episode.
     */
    public int getViewTypeCount() { return 3; }
    public int getItemViewType(int pos) {
        ChannelItem item = items.get(pos);
        if (item.type == 0) return 0;
        // Type 3 always uses the episode layout; every other non-live type uses it only in compact
        // mode.
        if (item.type == 3) return 2; return compactMode ? 2 : 1;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        final int vtype = getItemViewType(position);
        final PlayerActivity activity = this.activity;
        ChannelViewHolder holder;
        // Holder fields fav, quality and year can be null because not every layout has those
        // views, so later steps check them before use.
        if (convertView == null) {
            int layout = vtype == 0 ? R.layout.list_item_channel_live : vtype == 2 ? R.layout.list_item_channel_episode : R.layout.list_item_channel;
            convertView = LayoutInflater.from(activity).inflate(layout, parent, false);
            holder = new ChannelViewHolder();
            holder.logo   = convertView.findViewById(R.id.tv_channel_image);
            holder.index  = convertView.findViewById(R.id.tv_channel_index);
            holder.name   = convertView.findViewById(R.id.tv_channel_name);
            holder.info   = convertView.findViewById(R.id.tv_channel_info);
            holder.year   = convertView.findViewById(R.id.tv_channel_year);
            holder.progress = convertView.findViewById(R.id.tv_channel_progress);
            holder.quality  = convertView.findViewById(R.id.tv_channel_quality);
            holder.fav      = convertView.findViewById(R.id.tv_channel_fav);
            convertView.setTag(holder);
        } else { holder = (ChannelViewHolder) convertView.getTag(); }
        final ChannelItem item = items.get(position);

        // ---- Number (2-digit for live channels) ----
        if (item.type == 0) {
            // Position 4 shows "05"; from position 99 on the number has three digits, "100".
            holder.index.setText(String.format(Locale.US, "%02d", position + 1));
        } else {
            holder.index.setText(String.valueOf(position + 1));
        }

        final String displayName = item.name != null ? item.name : "";

        // ---- Name and favorite mark ----
        if (item.type == 0 && holder.fav != null) {
            holder.name.setText(displayName);
            holder.name.setTextColor(0xFFFFFFFF);
            holder.fav.setText(item.favorite ? "\u2665" : "\u2661");
            // Colours are ARGB: red for a favourite, white at half alpha otherwise.
            holder.fav.setTextColor(item.favorite ? 0xFFE53935 : 0x80FFFFFF);
            if (holder.quality != null) {
                String q = item.quality != null ? item.quality.trim() : "";
                holder.quality.setText(q);
                // Quality is trimmed first, so a blank value hides the tag rather than showing an
                // empty box.
                holder.quality.setVisibility(q.isEmpty() ? View.GONE : View.VISIBLE);
            }
        } else {
            holder.name.setText(item.favorite ? "\u2764 " + displayName : displayName);
            holder.name.setTextColor(item.favorite ? 0xFFFF6B9D : 0xFFFFFFFF);
        }

        // ---- Info, progress and logo ----
        if (item.type == 0) {
            if (item.info != null && !item.info.isEmpty()) { holder.info.setText(item.info); holder.info.setVisibility(View.VISIBLE); }
            else holder.info.setVisibility(View.GONE);
            // Start and end are compared with the clock in seconds, so both must be epoch seconds.
            // Example: start 1000, end 4600, now 2800 gives (1800*100)/3600 = 50. Before the start
            // it clamps to 0, after the end to 100, and a zero-length slot shows 0.
            if (item.startTime > 0 && item.endTime > 0) {
                long now = System.currentTimeMillis() / 1000; long dur = item.endTime - item.startTime;
                int pct = dur > 0 ? (int) Math.min(100, Math.max(0, (now - item.startTime) * 100 / dur)) : 0;
                holder.progress.setProgress(pct); holder.progress.setVisibility(View.VISIBLE);
            } else holder.progress.setVisibility(View.GONE);
            // Without its own logo URL, a channel's logo is fetched from the server by id as a
            // PNG.
            String logoUrl = (item.logoUrl != null && !item.logoUrl.isEmpty()) ? item.logoUrl : AppPrefs.baseUrl + "/logo/chn/" + item.id + ".png";
            // When the activity is destroyed and LogoUrls.isActivityGone also reports it gone, no
            // Glide load starts and the row is returned with its text only.
            final ImageView logoView = holder.logo; if (LogoUrls.isActivityGone(activity) && activity.isDestroyed()) return convertView;
            float density = activity.getResources().getDisplayMetrics().density;
            // The logo box is 52 by 40 dp; at density 2.0 that is 104 by 80 px.
            int lw = (int)(52.0f * density), lh = (int)(density * 40.0f);
            logoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Glide.with((Context) activity).load(logoUrl).override(lw, lh).fitCenter().placeholder(R.drawable.live).error(R.drawable.live).into(logoView);
        } else {
            holder.info.setVisibility(View.GONE);
            String displayRating = (item.rating != null && !item.rating.isEmpty()) ? item.rating : "";
            if (holder.year != null) {
                if (!displayRating.isEmpty()) { holder.year.setText("\u2605 " + displayRating); holder.year.setVisibility(View.VISIBLE); }
                else holder.year.setVisibility(View.GONE);
            }
            // Type 1 looks up resume data under kind 1, while types 2 and 3 both use kind 2.
            ContinueWatchItem cw = AppPrefs.findContinueWatch(item.type == 1 ? 1 : 2, item.id);
            // A saved position of 5000 or less shows no bar, and a finished item shows a full bar.
            if (cw != null && cw.position > 5000) {
                holder.progress.setProgress(cw.isFinished() ? 100 : cw.progressPercent());
                holder.progress.setVisibility(View.VISIBLE);
            } else holder.progress.setVisibility(View.GONE);

            String logoUrl;
            if (item.logoUrl != null && !item.logoUrl.isEmpty()) {
                logoUrl = item.logoUrl;
            } else if (item.categoryId > 0) {
                logoUrl = AppPrefs.baseUrl + "/logo/cat/" + item.categoryId;
            } else {
                logoUrl = AppPrefs.baseUrl + "/logo/vod/" + item.id + ".jpg";
            }
            final ImageView logoView = holder.logo; if (LogoUrls.isActivityGone(activity) && activity.isDestroyed()) return convertView;
            logoUrl = UrlUtils.scaledUrl(AppPrefs.screenWidth, logoUrl, false);
            logoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            int tw = posterWidth, th = posterHeight;
            // Width is a sixth of three quarters of the screen, at least 120 px. For example, 1920
            // gives 240, and an unknown width of 0 falls back to 1280, giving 160.
            if (tw <= 0) { int sw = AppPrefs.screenWidth > 0 ? AppPrefs.screenWidth : 1280; tw = Math.max(120, (int) (sw * 0.75f / 6f)); posterWidth = tw; }
            // Height is 130 dp with a floor of 140 px; density 2.0 gives 260.
            if (th <= 0) { th = Math.max(140, (int)(activity.getResources().getDisplayMetrics().density * 130.0f)); posterHeight = th; }
            Glide.with((Context) activity).load(logoUrl).override(tw, th).centerCrop().placeholder(R.drawable.movie).error(R.drawable.movie).into(logoView);
        }
        return convertView;
    }
}
