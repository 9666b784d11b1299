// Stand-in for androidx.media3's CueGroup (see README): only the members this app names.
package androidx.media3.common.text;

import java.util.List;

public final class CueGroup {
    public final List cues;
    /**
     * This stores the list as given, while the library copies it into an immutable list.
     */
    public CueGroup(List cues) { this.cues = cues; }
}
