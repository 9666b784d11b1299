/*
 * Receives the player's subtitle cues: a CueGroup goes to
 * DefaultRendererCapabilitiesList.Factory.lI, and the list form goes to TextOutputDefaults.onCues.
 */
package unnamed;

import androidx.media3.common.text.CueGroup;
import androidx.media3.exoplayer.DefaultRendererCapabilitiesList;
import androidx.media3.exoplayer.text.TextOutput;

import java.util.List;

public final class CueOutputListener implements TextOutput {
    @Override public final void onCues(CueGroup cueGroup) { DefaultRendererCapabilitiesList.Factory.lI(cueGroup); }
    @Override public final void onCues(List cues) { TextOutputDefaults.onCues(this, cues); }
}
