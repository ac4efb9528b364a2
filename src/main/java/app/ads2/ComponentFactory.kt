/*
 * Declares three factories that each take a Context and return a nullable ad unit, so an
 * implementation can supply no unit at all.
 */
package app.ads2

import adunits.BannerAd
import adunits.InterstitialAd
import adunits.NativeAd
import android.content.Context
import android.view.ViewGroup

/** Creates the ad units (BaseApplication.getAppSettings); this build's is NoOpAdProvider. */
interface ComponentFactory {
    fun createNativeAd(context: Context): NativeAd?

    fun createBannerAd(context: Context, bannerContainer: ViewGroup, adConfig: Any): BannerAd?

    fun createInterstitialAd(context: Context, config: Any?): InterstitialAd?
}
