package app.dradavel

import account.preferences.InlineAttachmentLoader
import android.app.Application
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.core.content.ContextCompat
import app.log.LogDispatcher
import app.messaging.AttachmentPlayer
import app.messaging.DradavelWebViewClient
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

class DrawableWebViewClient(messageId: Long,
                            partId: Long,
                            dradavelUrl: String,
                            application: Application,
                            completionCallback: AttachmentPlayer,
                            log: LogDispatcher, dradavelResourceLoader: InlineAttachmentLoader):
        DradavelWebViewClient(messageId, partId, dradavelUrl, application, completionCallback, log, dradavelResourceLoader) {

    private fun loadDrawableResponse(url: String): WebResourceResponse? {
        val drawableId = url.substring(@Suppress("SpellCheckingInspection") "https://drawable/".length)
        try {
            val drawableIdAsInt = drawableId.toInt()

            val drawable: Drawable? = ContextCompat.getDrawable(application.applicationContext, drawableIdAsInt)

            // A null result or a non-bitmap drawable, such as a vector, fails this check and is
            // logged as not a BitmapDrawable.
            if (drawable is BitmapDrawable) {
                drawable.bitmap?.let { bitmap ->
                    val byteArrayOutputStream = ByteArrayOutputStream()

                    // PNG is lossless, so the quality value is ignored. A false result means no
                    // usable bytes were written.
                    if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)) {
                        val byteArrayInputStream = ByteArrayInputStream(byteArrayOutputStream.toByteArray())
                        return WebResourceResponse(null, null, byteArrayInputStream)
                    } else {
                        log.logSevere(DradavelLog.TAG, "Failed to compress drawable: $url")
                    }

                }
            } else {
                log.logSevere(DradavelLog.TAG, "Not a BitmapDrawable: $url")
            }
        } catch (numberFormatException: NumberFormatException) {
            log.logSevere(DradavelLog.TAG, "Failed to parse drawable url: $url")
        } catch (notFoundException: Resources.NotFoundException) {
            log.logSevere(DradavelLog.TAG, "Drawable not found: $url")
        }
        // Null also covers a BitmapDrawable whose bitmap is null, which is not logged. Returning
        // null lets the WebView load the URL itself.
        return null
    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)

        completionCallback.pause()
    }

    override fun shouldInterceptRequest(view: WebView, webResourceRequest: WebResourceRequest): WebResourceResponse? {
        val url = webResourceRequest.url.toString()

        log.logFiner(DradavelLog.TAG, "shouldInterceptRequest $url")

        return if (url.startsWith("https://drawable/")) {
            loadDrawableResponse(url)
        } else {
            super.shouldInterceptRequest(view, webResourceRequest)
        }

    }
}
