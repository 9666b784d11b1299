/*
 * Returns the given Bundle unchanged, null included, and makes no copy.
 */
package unnamed;

import android.os.Bundle;

public abstract class BundleUtil {
	public static Bundle asBundle(Bundle bundle) {
		return bundle;
	}
}
