// Listener handed to HlsInterstitialsAdsLoader.jl (DispatchRunnable2 kind 13).
package unnamed;

public interface InterstitialsListener {}
