/*
 * Binds a single WebView inside a ConstraintLayout root. inflate builds LayoutIds.webView,
 * optionally adds it to the parent and calls bind, which throws naming the web view's id when it
 * is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.concurrency.LayoutIds;
import app.concurrency.ViewIds;

public final class WebViewBinding {
    private final ConstraintLayout rootLayout;

    public final WebView webView;

    private WebViewBinding(ConstraintLayout rootLayout, WebView webView) {
        this.rootLayout = rootLayout;
        this.webView = webView;
    }

    /**
     * Uses an if/else rather than nesting because only one child is required; the root must be a
     * ConstraintLayout for the cast.
     */
    public static WebViewBinding bind(View rootView) {
        int id = ViewIds.webView;
        WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
        if (webView != null) {
            return new WebViewBinding((ConstraintLayout) rootView, webView);
        } else {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }

    public static WebViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached so bind receives the layout root; parent must be non-null when
        // attachToParent is true.
        View inflatedView = inflater.inflate(LayoutIds.webView, parent, false);
        if (attachToParent) {
            parent.addView(inflatedView);
        }
        return bind(inflatedView);
    }

    /**
     * Returns the ConstraintLayout root that bind cast.
     */
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
