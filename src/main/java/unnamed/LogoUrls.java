/*
 * Two static helpers: one finishes a logo URL by appending an id and an extension to a builder the
 * caller supplies, and one reports whether the player activity is finishing.
 */
package unnamed;

import com.valterel.code.PlayerActivity;

public final class LogoUrls {
    private LogoUrls() {
    }

    /** The prefix in sb followed by the id and the extension: ".../logo/chn/" + 12 + ".png". */
    public static String build(StringBuilder sb, String ext, int id) {
        // The caller's builder is changed in place, so reusing it for a second id appends after
        // the first id.
        return sb.append(id).append(ext).toString();
    }

    public static boolean isActivityGone(PlayerActivity activity) {
        return activity.isFinishing();
    }
}
