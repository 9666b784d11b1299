// Stand-in for androidx.media3's Timeline (see README): only the members this app names.
package androidx.media3.common;

public abstract class Timeline {}
