/*
 * Implements ComponentFactory so that no ads are produced: each of the three factory methods
 * ignores its arguments and returns null, so callers must cope with an absent ad.
 */
package app.ads

import adunits.BannerAd
import adunits.InterstitialAd
import adunits.NativeAd
import android.content.Context
import android.view.ViewGroup
import app.ads2.ComponentFactory

internal class NoOpAdProvider : ComponentFactory {

    override fun createNativeAd(context: Context): NativeAd? {
        return null
    }

    override fun createBannerAd(
        context: Context,
        bannerContainer: ViewGroup,
        adConfig: Any
    ): BannerAd? {
        return null
    }

    override fun createInterstitialAd(
        context: Context,
        config: Any?
    ): InterstitialAd? {
        return null
    }
}
