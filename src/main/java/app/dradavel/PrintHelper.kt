package app.dradavel

import android.app.Application
import android.content.Context
import android.print.PrintAttributes
import android.print.PrintManager
import android.text.TextUtils
import android.webkit.WebView
import android.webkit.WebViewClient
import app.message.detail.MessageDetailsItem

/**
 * Prints a message: its subject and body are laid out in an off-screen web view, remote images
 * only when they are allowed, and handed to the system print service once the page has loaded.
 */
class PrintHelper(private val application: Application) {
    private var printWebView: WebView? = null

    fun print(message: MessageDetailsItem, showImages: Boolean) {
        val jobName = message.subject2() ?: ""
        val webView = WebView(application)
        printWebView = webView
        webView.settings.blockNetworkImage = !showImages
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) {
                val printManager = application.getSystemService(Context.PRINT_SERVICE) as PrintManager
                printManager.print(jobName, view.createPrintDocumentAdapter(jobName), PrintAttributes.Builder().build())
                if (printWebView === view) printWebView = null
            }
        }
        webView.loadDataWithBaseURL(null, "<h3>" + TextUtils.htmlEncode(jobName) + "</h3>" + (message.bodyString() ?: ""),
            "text/html", "UTF-8", null)
    }
}
