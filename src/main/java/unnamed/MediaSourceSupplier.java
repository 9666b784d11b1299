/*
 * On every get call, returns the result of a static factory helper fed with the stored supplier
 * and consumer: kind 0 uses ProgressiveMediaSource.Factory.lI, and any other kind uses
 * SingleSampleMediaSource.Factory.ll. Nothing is cached between calls.
 */
package unnamed;

import androidx.media3.common.util.Consumer;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.source.SingleSampleMediaSource;

import com.google.common.base.Supplier;

public final class MediaSourceSupplier implements Supplier {
    public final int kind;
    public final Supplier supplier;
    public final Consumer consumer;


    public MediaSourceSupplier(Supplier supplier, Consumer consumer, int kind) {
        this.kind = kind;
        this.supplier = supplier;
        this.consumer = consumer;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                return ProgressiveMediaSource.Factory.lI(supplier, consumer);
            default:
                return SingleSampleMediaSource.Factory.ll(supplier, consumer);
        }
    }
}
