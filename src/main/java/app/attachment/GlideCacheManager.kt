package app.attachment

import android.app.Application
import android.content.res.Resources
import android.graphics.drawable.PictureDrawable
import app.concurrency.DimenRes
import app.concurrency.ExecutorProvider
import app.concurrency.ResourceIds
import prefs.Preferences as PrefsStore
import system.MockableSystem
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.minonia.messaging.whitelabelmail.entity.MessageFlags

class GlideCacheManager(private val application: Application, private val appExecutors: ExecutorProvider, private val preferences: PrefsStore, resources: Resources, private val mockSystem: MockableSystem) {

    private val resources: Resources

    init {
        this.resources = resources
    }

    fun clearMemoryCache() {
        Glide.get(application).clearMemory()
    }

    private fun clearDiskCache() {
        Glide.get(application).clearDiskCache()
    }

    fun clearDiskCacheAsync() {
        // Runs on appExecutors.ioExecutor, as Glide clears its disk cache only off the main thread.
        appExecutors.ioExecutor.execute(this::clearDiskCache)
    }

    /**
     * Example: with 7 configured days and a stored time of day 0, a call on day 6 returns the day
     * 0 time. A call on day 7 clears both caches, stores the day 7 time and returns it, so later
     * loads miss older entries.
     */
    fun getSignature(): Long {
        val signatureTime = mockSystem.currentTimeMillis()
        if (isSignatureExpired(signatureTime)) {
            clearMemoryCache()
            clearDiskCacheAsync()
            saveSignatureTime(signatureTime)
        }
        val glideSignatureUpdatePref = signaturePref
        // Falls back to the current time if the stored value still reads as null or 0.
        return if (glideSignatureUpdatePref == null || glideSignatureUpdatePref == 0L) signatureTime else glideSignatureUpdatePref
    }

    val signaturePref: Long? get() = preferences.getLong("glideSignatureUpdatePref", 0)

    fun isSignatureExpired(signatureTime: Long): Boolean {
        // Example: with 3 days configured, expiry needs 3 * 86,400,000 = 259,200,000 ms since the
        // stored time; reaching it exactly counts as expired.
        val numberOfDaysBetweenCacheDbManualUpdate = resources.getInteger(ResourceIds.glide_signature_update_days)

        // get the time when we clear the cache db manually last time
        val glideSignatureUpdatePref = preferences.getLong("glideSignatureUpdatePref", 0)

        // no update time stored yet - a new signature is needed
        if (glideSignatureUpdatePref == null || glideSignatureUpdatePref == 0L) {
            return true
        }

        // has the time since the last ManualUpdate reached the configured number of days
        return signatureTime - glideSignatureUpdatePref >= numberOfDaysBetweenCacheDbManualUpdate * (1000L * 60 * 60 * 24)
    }

    fun saveSignatureTime(signatureTime: Long) {
        preferences.putLong("glideSignatureUpdatePref", signatureTime)
    }

    fun createSvgPlaceholder(): RequestBuilder<PictureDrawable> {
        return Glide.with(application)
                .`as`(PictureDrawable::class.java)
                .override(resources.getDimensionPixelSize(DimenRes.svg_image_size))
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .apply(RequestOptions.noTransformation())
                .signature(ObjectKey(getSignature()))
    }

    /**
     * True only when userFlags holds exactly "bimi", case-sensitive; null flags or a null list
     * give false.
     */
    fun isBimi(messageFlags: MessageFlags?): Boolean =
        messageFlags?.userFlags?.any { "bimi" == it } ?: false

}
