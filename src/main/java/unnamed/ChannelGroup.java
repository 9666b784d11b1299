/*
 * Mutable holder for a group's position, name, url and logo, plus item, favorite and history
 * lists, with nothing left null.
 */
package unnamed;

import java.util.ArrayList;

public final class ChannelGroup {

    public EpisodeIndexWriter owner;


    public int position = -1;
    public String name = "";
    public String url = "";
    public String logo = "";

    public final ArrayList items = new ArrayList();

    public final ArrayList favorites = new ArrayList();
    public final ArrayList history = new ArrayList();

}
