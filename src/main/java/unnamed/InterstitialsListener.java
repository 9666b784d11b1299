// Listener handed to HlsInterstitialsAdsLoader.jl (PairDispatchRunnable kind 13).
package unnamed;

/**
 * Declares no methods; implementing it adds the type and nothing to override.
 */
public interface InterstitialsListener {}
