// Stand-in for androidx.media3's ConditionVariable (see README): only the members this app names.
package androidx.media3.common.util;

public class ConditionVariable {}
