// Default List form of TextOutput.onCues: hands a non-empty cue list on as one CueGroup.
package unnamed;

import androidx.media3.common.text.CueGroup;

import java.util.List;

public final class TextOutputDefaults {
    public static void onCues(CueOutputListener listener, List cues) {
        // An empty list sends nothing, so listeners never get an empty CueGroup from this path.
        if (!cues.isEmpty()) listener.onCues(new CueGroup(cues));
    }
}
