/*
 * Renders a message part in a WebView. Requests whose URL begins with dradavelUrl are answered by
 * the InlineAttachmentLoader for this messageId and partId. Every link the user follows is handed
 * to an external ACTION_VIEW activity instead of the WebView. The AttachmentPlayer hears about the
 * page through pause() when a page finishes and through setSource() with an error text when no
 * activity could open a link.
 */
package app.messaging

import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import account.preferences.InlineAttachmentLoader
import app.concurrency.StringRes
import app.log.LogDispatcher

open class DradavelWebViewClient(private val messageId: Long, private val partId: Long, private val dradavelUrl: String, protected val application: Application, val completionCallback: AttachmentPlayer, protected val log: LogDispatcher, private val dradavelResourceLoader: InlineAttachmentLoader) : WebViewClient() {
    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        // On a ProgressTracker, each pause() releases one pending count taken by stop() and clears
        // the wheel once the count reaches zero.
        completionCallback.pause()
    }

    override fun shouldInterceptRequest(view: WebView, webResourceRequest: WebResourceRequest): WebResourceResponse? {
        val url = webResourceRequest.url.toString()
        // Only URLs starting with dradavelUrl are served from the loader, with null MIME type and
        // encoding. Other URLs return null, and the WebView loads them itself.
        return if (url.startsWith(dradavelUrl)) WebResourceResponse(null, null, this.dradavelResourceLoader.loadResource(messageId, partId, url)) else null
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        try {
            val callIntent = Intent("android.intent.action.VIEW", Uri.parse(url))
            // The activity is started from the Application context rather than an Activity, which
            // is why the new-task flag is added.
            callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            application.startActivity(callIntent)
        } catch (e: ActivityNotFoundException) {
            completionCallback.setSource(application.resources.getString(StringRes.OPEN_LINK_FAILED))
            this.log.logSevereWithThrowable(javaClass.name, "shouldOverrideUrlLoading(): ", e)
        } catch (e: NullPointerException) {
            this.completionCallback.setSource(this.application.resources.getString(StringRes.OPEN_LINK_FAILED))
            this.log.logSevereWithThrowable(this.javaClass.name, "shouldOverrideUrlLoading(): ", e)
        } catch (e: SecurityException) {
            this.completionCallback.setSource(this.application.resources.getString(StringRes.OPEN_LINK_FAILED))
            this.log.logSevereWithThrowable(this.javaClass.name, "shouldOverrideUrlLoading(): ", e)
        }

        // Returning true in every case, including failures, keeps the WebView from loading the
        // link itself.
        return true
    }
}
