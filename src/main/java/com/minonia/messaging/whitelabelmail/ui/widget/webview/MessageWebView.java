package com.minonia.messaging.whitelabelmail.ui.widget.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The WebView that shows a message body; MessageBodyLoader sets its settings, client and HTML.
 */
public class MessageWebView extends WebView {
    public MessageWebView(Context context) {
        super(context);
    }

    public MessageWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
