/*
 * Loads images for Aztec HTML content as Glide bitmaps and reports progress through the Aztec
 * callbacks. loadImage starts a request into an ImageTarget, which asks Glide for the requested
 * width at original height and forwards the start and failure events. On success, the target
 * either upscales a narrow bitmap to maxWidth with scaleBitmap or gives a wide one density 160,
 * then wraps it in a BitmapDrawable. The target stores no request and ignores lifecycle events.
 */
package com.minonia.messaging.whitelabelmail.ui.compose

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.Request
import com.bumptech.glide.request.target.SizeReadyCallback
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import kotlin.math.round
import org.wordpress.aztec.Html

class GlideImageLoader(private val appContext: Context) : Html.ImageGetter {
    override fun loadImage(
        source: String,
        callbacks: Html.ImageGetter.Callbacks,
        width: Int,
        maxWidth: Int
    ) {
        Glide.with(appContext)
            .asBitmap()
            .load(source)
            .into(ImageTarget(callbacks, maxWidth, this, width))
    }

    class ImageTarget(
        private val callbacks: Html.ImageGetter.Callbacks,
        private val maxWidth: Int,
        private val loader: GlideImageLoader,
        private val width: Int
    ) : Target<Bitmap> {
        override fun onLoadStarted(placeholder: Drawable?) {
            callbacks.onImageLoading(placeholder)
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            callbacks.onImageFailed()
        }

        override fun onResourceReady(
            resource: Bitmap,
            transition: Transition<in Bitmap>?
        ) {
            // Bitmaps narrower than maxWidth are scaled up to that width
            if ((resource.width < maxWidth)) {
                callbacks.onImageLoaded(BitmapDrawable(loader.getContext().resources, loader.scaleBitmap(resource, maxWidth)))
            } else {
                // At the 160 baseline density, the drawable is scaled by the screen density when
                // it is drawn.
                resource.density = 160
                callbacks.onImageLoaded(BitmapDrawable(loader.getContext().resources, resource))
            }
        }

        override fun onLoadCleared(placeholder: Drawable?) {}

        override fun getSize(cb: SizeReadyCallback) {
            // Glide sizes the load to the requested width; Target.SIZE_ORIGINAL leaves the height
            // unconstrained.
            cb.onSizeReady(width, Target.SIZE_ORIGINAL)
        }

        override fun getRequest(): Request? {
            // setRequest keeps nothing, so this always reports that no request is attached.
            return null
        }

        override fun removeCallback(cb: SizeReadyCallback) {}

        override fun setRequest(request: Request?) {}

        override fun onStart() {}

        override fun onStop() {}

        override fun onDestroy() {}
    }

    /**
     * Keeps the aspect ratio: height = round(h / w * width). For example, a 200×100 bitmap scaled
     * to width 400 gets round(100f / 200 * 400) = 200.
     */
    fun scaleBitmap(originalBitmap: Bitmap, width: Int): Bitmap {
        return Bitmap.createScaledBitmap(originalBitmap, width,
            round(originalBitmap.height.toFloat() / originalBitmap.width * width).toInt(),
            true
        )
    }

    private fun getContext():Context
    {
        return appContext
    }
}
