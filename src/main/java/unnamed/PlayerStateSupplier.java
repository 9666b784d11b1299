/*
 * Implements a Guava Supplier that defers a call to one of three static SimpleBasePlayer methods,
 * each given the stored state and value. Index 0 and 1 select the first two methods and any other
 * index the third. The call runs again on every get, so nothing is cached.
 */
package unnamed;

import androidx.media3.common.SimpleBasePlayer;

import com.google.common.base.Supplier;

public final class PlayerStateSupplier implements Supplier {
    public final int value;
    public final SimpleBasePlayer.State state;
    public final int index;
    public PlayerStateSupplier(SimpleBasePlayer.State state, int value, int index) {
        this.index = index;
        this.state = state;
        this.value = value;
    }

    @Override
    public final Object get() {
        switch (this.index) {
            case 0:
                return SimpleBasePlayer.IjI(this.state, this.value);
            case 1:
                return SimpleBasePlayer.IlO(this.state, this.value);
            default:
                return SimpleBasePlayer.ljI(this.state, this.value);
        }
    }
}
