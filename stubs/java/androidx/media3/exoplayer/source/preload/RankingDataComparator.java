// Stand-in for androidx.media3's RankingDataComparator (see README): only the members this app names.
package androidx.media3.exoplayer.source.preload;

public interface RankingDataComparator {
    interface InvalidationListener {
        void onRankingDataComparatorInvalidated();
    }
}
