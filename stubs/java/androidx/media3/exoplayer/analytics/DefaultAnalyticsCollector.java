// Stand-in for androidx.media3's DefaultAnalyticsCollector (see README): only the members this app names.
package androidx.media3.exoplayer.analytics;

public class DefaultAnalyticsCollector {
    public static void IjO(DefaultAnalyticsCollector c) {}
}
