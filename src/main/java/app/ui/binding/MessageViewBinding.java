/*
 * Binds a scrollable message screen: a MessageWebView, title, icon, action button, left and right
 * panels, a nested avatar item, and footer and bottom panels. inflate builds
 * LayoutIds.messageView, optionally attaches it and passes the root to bind. bind checks each
 * child in turn and binds the avatar item through AvatarItemBinding, which in turn binds the
 * item's status block. It throws naming the first missing view at any of these levels. The root
 * ScrollView is exposed through getRoot and also through scrollContent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import app.concurrency.LayoutIds;
import app.concurrency.ViewIds;
import com.minonia.messaging.whitelabelmail.ui.widget.webview.MessageWebView;

public final class MessageViewBinding {
    private final ScrollView rootScroll;

    public final ImageView iconImage;
    public final TextView titleText;
    public final MessageWebView webView;
    public final Button actionButton;
    public final LinearLayout leftPanel;
    public final LinearLayout rightPanel;
    /**
     * Holds the same ScrollView object as the root, because bind passes rootView for both this
     * field and rootScroll.
     */
    public final ScrollView scrollContent;
    /**
     * Nested binding whose lookups searched only the avatar item subview, not the whole screen.
     */
    public final AvatarItemBinding avatarItem;
    public final LinearLayout footerPanel;
    public final LinearLayout bottomPanel;

    private MessageViewBinding(
            ScrollView rootScroll,
            MessageWebView webView,
            TextView titleText,
            ImageView iconImage,
            Button actionButton,
            LinearLayout leftPanel,
            LinearLayout rightPanel,
            ScrollView scrollContent,
            AvatarItemBinding avatarItem,
            LinearLayout footerPanel,
            LinearLayout bottomPanel) {
        this.rootScroll = rootScroll;
        this.webView = webView;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.actionButton = actionButton;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.scrollContent = scrollContent;
        this.avatarItem = avatarItem;
        this.footerPanel = footerPanel;
        this.bottomPanel = bottomPanel;
    }

    /**
     * inflatedView must be a ScrollView whose descendants include every required id. Lookups go
     * web view, title, icon, button, left panel, right panel, avatar item, footer, bottom.
     */
    public static MessageViewBinding bind(View inflatedView) {
        int id = ViewIds.MESSAGE_WEB_VIEW;
        MessageWebView webView = (MessageWebView) ViewBindings.findChildViewById(inflatedView, id);
        if (webView != null) {
            id = ViewIds.messageTitleText;
            TextView titleText = (TextView) ViewBindings.findChildViewById(inflatedView, id);
            if (titleText != null) {
                id = ViewIds.messageIconImage;
                ImageView iconImage = (ImageView) ViewBindings.findChildViewById(inflatedView, id);
                if (iconImage != null) {
                    id = ViewIds.messageActionButton;
                    Button actionButton = (Button) ViewBindings.findChildViewById(inflatedView, id);
                    if (actionButton != null) {
                        id = ViewIds.messageLeftPanel;
                        LinearLayout leftPanel = (LinearLayout) ViewBindings.findChildViewById(inflatedView, id);
                        if (leftPanel != null) {
                            id = ViewIds.messageRightPanel;
                            LinearLayout rightPanel = (LinearLayout) ViewBindings.findChildViewById(inflatedView, id);
                            if (rightPanel != null) {
                                // The root is cast after the first six children are found but
                                // before the avatar item lookup. A root that is not a ScrollView
                                // therefore throws ClassCastException here, and the later children
                                // are never checked.
                                ScrollView rootView = (ScrollView) inflatedView;
                                id = ViewIds.messageAvatarItem;
                                // Taken as a plain View only to confirm it exists before handing
                                // it to the nested binding.
                                View avatarItemView = ViewBindings.findChildViewById(inflatedView, id);
                                if (avatarItemView != null) {
                                    // Any child missing inside the avatar item, or inside its
                                    // status block, throws from this call with that child's id.
                                    // Only after this call returns are the footer and bottom
                                    // panels searched.
                                    AvatarItemBinding avatarItem =
                                            AvatarItemBinding.bind(avatarItemView);
                                    id = ViewIds.messageFooterPanel;
                                    LinearLayout footerPanel =
                                            (LinearLayout) ViewBindings.findChildViewById(inflatedView, id);
                                    if (footerPanel != null) {
                                        id = ViewIds.messageBottomPanel;
                                        LinearLayout bottomPanel =
                                                (LinearLayout) ViewBindings.findChildViewById(inflatedView, id);
                                        if (bottomPanel != null) {
                                            // All views are found at this point; the cast root
                                            // fills both the rootScroll and scrollContent
                                            // parameters.
                                            return new MessageViewBinding(
                                                    rootView,
                                                    webView,
                                                    titleText,
                                                    iconImage,
                                                    actionButton,
                                                    leftPanel,
                                                    rightPanel,
                                                    rootView,
                                                    avatarItem,
                                                    footerPanel,
                                                    bottomPanel);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the failed lookup of this method, because failures inside nested bindings have
        // already thrown with their own ids.
        String missingId = inflatedView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static MessageViewBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the ScrollView root, not the parent, is what bind receives; parent
        // must be non-null when attachToParent is true.
        View inflatedView =
                inflater.inflate(LayoutIds.messageView, parent, false);
        if (attachToParent) {
            parent.addView(inflatedView);
        }
        return bind(inflatedView);
    }

    public ScrollView getRoot() {
        return rootScroll;
    }
}
