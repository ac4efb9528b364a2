/*
 * Wraps Bitmap.createScaledBitmap in an open method so that subclasses can replace the scaling.
 */
package app.bitmap

import android.graphics.Bitmap

/** Makes resized copies of bitmaps. */
open class ImageScaler {
    open fun createScaledBitmap(source: Bitmap, width: Int, height: Int, filter: Boolean): Bitmap =
        Bitmap.createScaledBitmap(source, width, height, filter)
}
