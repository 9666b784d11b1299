// Stand-in for androidx.core's Consumer (see README): only the type, which this app names.
package androidx.core.util;

/**
 * The library's Consumer is generic with accept; this has neither.
 */
public interface Consumer {
}
