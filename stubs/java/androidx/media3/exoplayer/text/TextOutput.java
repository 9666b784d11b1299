// Stand-in for androidx.media3's TextOutput (see README): only the members this app names.
package androidx.media3.exoplayer.text;

import androidx.media3.common.text.CueGroup;
import java.util.List;

public interface TextOutput {
    void onCues(CueGroup cueGroup);
    /**
     * Abstract here, so every implementer must define it; in media3 it is a deprecated default
     * method with an empty body.
     */
    void onCues(List cues);
}
