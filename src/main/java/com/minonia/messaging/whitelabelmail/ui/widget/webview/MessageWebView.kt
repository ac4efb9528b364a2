package com.minonia.messaging.whitelabelmail.ui.widget.webview

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * The web view a message body is shown in.
 */
class MessageWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs)
