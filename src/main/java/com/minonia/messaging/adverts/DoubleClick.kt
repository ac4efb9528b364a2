package com.minonia.messaging.adverts

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import android.util.Log
import android.view.ViewGroup
import com.google.android.gms.ads.b_2
import com.google.android.gms.ads.f_2
import com.google.android.gms.ads.h_2
import com.google.android.gms.ads.n
import com.google.gson.e_2
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import org.json.JSONObject

/**
 * Advert provider for doubleclick ads
 */
class DoubleClick private constructor(private val context: Context, private val bannerContainer: ViewGroup) :
    Advert {

    /**
     * Stays null when the config fails to parse, and loadAdView then does nothing.
     */
    private var adInfo: AdInfo? = null

    private val adView = h_2(context)

    interface AdClickListener {
        fun onBannerAdClicked()
    }

    /**
     * Create new instance for advert
     * @param context Screen context
     * @param bannerContainer The view which used to display the doubleclick view
     * @param adConfig Doubleclick config
     */
    private constructor(
        context: Context,
        bannerContainer: ViewGroup, adConfig: Any
    ) : this(context, bannerContainer) {
        // getArgs catches and logs every exception, so a bad config never throws from
        // construction; adInfo is simply left null.
        getArgs(adConfig)
    }

    private fun getArgs(adConfig: Any): String? {
        return try {
            // The config is parsed from its toString() text, so any object passed in must print as
            // text that maps onto AdInfo.
            adInfo = e_2().i(adConfig.toString(), AdInfo::class.java)
            n.a(context)
            null
        } catch (e: Exception) {
            Log.e(TAG, e.message, e)
            null
        }
    }

    @SuppressLint("HardwareIds")
    private fun getDeviceId(): String {
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        if (androidId != null) {
            val hash = getDigestHash(androidId)
            if (hash != null) {
                return hash.uppercase()
            }
        }
        // Returned when ANDROID_ID is null or hashing fails, so the result is never null.
        return "B3EEABB8EE11C2BE770B684D95219ECB"
    }

    private fun getDigestHash(key: String): String? {
        try {
            val digest = MessageDigest.getInstance("SHA-256")
            val bytes = digest.digest(key.toByteArray(charset("UTF-8")))
            val hexString = StringBuilder()
            for (curByte in bytes) {
                // Masking and setting bit 8 always yields three hex digits, and the last two are
                // kept. For example, byte 0x0A gives 0x10A, "10a", "0a", and byte -1 gives 0x1FF,
                // "1ff", "ff". SHA-256 therefore gives 64 characters.
                val hex = Integer.toHexString(0xFF and curByte.toInt() or 0x100)
                hexString.append(hex.substring(1, 3))
            }
            return hexString.toString()
        } catch (e: NoSuchAlgorithmException) {
            Log.e(TAG, e.message, e)
        }
        return null
    }

    /**
     * loadAdView
     * Load DFP Ad View and display it in the parent container that was provided.
     * @param adClickListener listener which will notify when the user taps on Ad
     */
    override fun loadAdView(adClickListener: AdClickListener) {
        if (adInfo != null) {
            adView.setAdUnitId(adInfo!!.url)
            // The type match ignores case, so "banner" also counts; a null or any other type gets
            // the second size.
            if (adInfo!!.type != null && BANNER.equals(adInfo!!.type, ignoreCase = true)) {
                adView.setAdSize(f_2.i)
            } else {
                adView.setAdSize(f_2.p)
            }

            // The same adView is added again on every call, and a view that still has a parent
            // cannot be added. Clearing the container first also leaves this ad as its only child.
            if (bannerContainer.childCount > 0) {
                bannerContainer.removeAllViews()
            }

            bannerContainer.addView(adView)
            triggerAdRequest(adClickListener)
        }
    }

    /**
     * pause
     * Pause the ad.
     */
    override fun pause() = adView.c()

    /**
     * resume
     * Resume the ad.
     */
    override fun resume() = adView.d()


    /**
     * triggerAdRequest
     * Trigger DFP Ad request.
     * @param adClickListener listener which will notify when the user taps on Ad
     */
    override fun triggerAdRequest(adClickListener: AdClickListener) {
        val adRequest = com.google.android.gms.ads.e_2.a().c()
        val testDevice = "test device=" + adRequest.a(context)

        adView.b(adRequest)
        adView.setAdListener(BannerAdListener(adClickListener))
    }

    inner class BannerAdListener(private val adClickListener: AdClickListener) : b_2() {
        override fun onAdOpened() {
            super.onAdOpened()
            adClickListener.onBannerAdClicked()
        }
    }

    companion object {
        private val TAG = DoubleClick::class.java.name
        private const val BANNER = "BANNER"

        /**
         * Create new instance for advert
         * @param context Screen context
         * @param bannerContainer The view which used to display the doubleclick view
         * @param adUnitPath ad unit id
         */
        @JvmStatic
        fun newInstance(context: Context, bannerContainer: ViewGroup, adUnitPath: String): Advert {
            // The id is wrapped as a config whose url is the id, the ad unit id that loadAdView
            // sets; the config then goes through the same parsing as a config object.
            return DoubleClick(context, bannerContainer, JSONObject().put("url", adUnitPath))
        }

        /**
         * Create new instance for advert
         * @param context Screen context
         * @param bannerContainer The view which used to display the doubleclick view
         * @param adConfig ad config
         */
        @JvmStatic
        fun newInstance(context: Context, bannerContainer: ViewGroup, adConfig: Any): Advert {
            return DoubleClick(context, bannerContainer, adConfig)
        }
    }
}
