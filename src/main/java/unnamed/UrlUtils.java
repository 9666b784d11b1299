/*
 * Adds a width query parameter to a URL when requested.
 */
package unnamed;

public final class UrlUtils {
    private UrlUtils() {
    }

    /** The url, with a width hint ("w=") for the server when asked and the width is known. */
    public static String scaledUrl(int screenWidth, String url, boolean hint) {
        if (!hint || screenWidth <= 0 || url == null) return url;
        // Example: "a.png" with 1280 gives "a.png?w=1280"; "a.png?x=1" gives "a.png?x=1&w=1280".
        return url + (url.indexOf('?') < 0 ? "?" : "&") + "w=" + screenWidth;
    }
}
