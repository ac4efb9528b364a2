package advertising;

/**
 * Stand-in for the ad network's loaded native ad. Ads are off in this build (the ad provider hands
 * out none), so the message list only ever holds null here; no ad SDK is served or rebuilt.
 */
public final class NativeAd {
    private NativeAd() {
    }
}
