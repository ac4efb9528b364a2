/*
 * Keeps bitmaps in a size-bounded, least-recently-used memory cache keyed by string, with every
 * method synchronized on the instance.
 */
package account.preferences

import android.graphics.Bitmap
import android.util.LruCache

class BitmapCache {

    private val cache: LruCache<String, Bitmap> = object : LruCache<String, Bitmap>(defaultCacheSize()) {
        override fun sizeOf(key: String, value: Bitmap): Int = value.byteCount / 1024
    }


    /**
     * Cache capacity is in kilobytes, one eighth of the maximum heap: a 256 MB heap gives 262144
     * KB / 8 = 32768 KB. sizeOf also counts in kilobytes, so the two units match.
     */
    private fun defaultCacheSize() = ((Runtime.getRuntime().maxMemory() / 1024).toInt() / 8)

    @Synchronized
    fun getBitmap(key: String): Bitmap? {
        return cache[key]
    }

    @Synchronized
    fun addBitmap(key: String, bitmap: Bitmap) {
        // Unlike setBitmap, this keeps an existing entry and ignores the new bitmap.
        if (cache[key] == null) {
            cache.put(key, bitmap)
        }
    }

    @Synchronized
    fun removeBitmap(key: String) {
        if (cache[key] != null) {
            cache.remove(key)
        }
    }

    @Synchronized
    fun setBitmap(key: String, bitmap: Bitmap) {
        cache.put(key, bitmap)
    }


}
