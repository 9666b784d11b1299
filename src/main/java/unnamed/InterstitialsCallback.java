// Callback handed to HlsInterstitialsAdsLoader.OI (PairDispatchRunnable kind 12).
package unnamed;

/**
 * Declares no methods, so it serves only as a type to pass along.
 */
public interface InterstitialsCallback {}
