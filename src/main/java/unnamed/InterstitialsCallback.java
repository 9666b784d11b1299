// Callback handed to HlsInterstitialsAdsLoader.OI (DispatchRunnable2 kind 12).
package unnamed;

public interface InterstitialsCallback {}
