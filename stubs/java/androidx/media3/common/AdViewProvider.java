// Stand-in for androidx.media3's AdViewProvider (see README): only the members this app names.
package androidx.media3.common;

public interface AdViewProvider {}
