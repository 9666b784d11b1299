// Stand-in for androidx.fragment's FragmentManager (see README): only what Glide calls; it holds no fragments.
package androidx.fragment.app;

import java.util.Collections;
import java.util.List;

public class FragmentManager {
    public List<Fragment> getFragments() {
        return Collections.emptyList();
    }
}
