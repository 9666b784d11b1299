// Stand-in for androidx.media3's TrackSelectionParameters (see README): only the members this app names.
package androidx.media3.common;

public class TrackSelectionParameters {}
