// Stand-in for androidx.media3's CuesWithTiming (see README): only the members this app names.
package androidx.media3.extractor.text;

public class CuesWithTiming {}
