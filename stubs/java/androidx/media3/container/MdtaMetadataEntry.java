// Stand-in for androidx.media3's MdtaMetadataEntry (see README): only the members this app names.
package androidx.media3.container;

public final class MdtaMetadataEntry {}
