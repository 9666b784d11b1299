/*
 * Mutable result holder. The three category lists are final and start empty, so callers fill them
 * in place, and message starts empty rather than null.
 */
package unnamed;

import java.util.ArrayList;

/** What a login brings: the backend's status and message and the categories it loaded. */
public final class LoginResult {
    public int status;
    public String message = "";
    public Releasable resource;
    public final ArrayList<CategoryItem> liveCategories = new ArrayList<>();
    public final ArrayList<CategoryItem> movieCategories = new ArrayList<>();
    public final ArrayList<CategoryItem> seriesCategories = new ArrayList<>();
}
