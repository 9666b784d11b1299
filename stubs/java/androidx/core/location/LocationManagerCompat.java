// Stand-in for androidx.core's LocationManagerCompat (see README): only the members this app names.
package androidx.core.location;

import android.location.Location;

import androidx.core.util.Consumer;

public class LocationManagerCompat {
    public static void ll(Consumer consumer, Location location) {
    }
}
