/*
 * Binds a contact editing layout: name and phone inputs with their TextInputLayouts, label and
 * hint texts, two icons, a circular avatar image, a content container, a status text and a
 * toolbar. bind checks eleven views in sequence, and the toolbar is the one view it does not
 * check. inflate creates the layout from LayoutIds.contactEdit and hands the new root to bind. The
 * root is stored as a plain View with no cast, so unlike the CoordinatorLayout-based bindings, any
 * root type is accepted.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.minonia.messaging.whitelabelmail.ui.widget.EditTextEx;

import de.hdodenhof.circleimageview.CircleImageView;

import app.concurrency.LayoutIds;
import app.concurrency.ViewIds;

/**
 * All public fields except toolbar are guaranteed non-null once bind returns, because the
 * constructor is private and bind checks each one first.
 */
public final class ContactEditBinding {
    /**
     * Kept as View because bind never casts it; getRoot returns it unchanged.
     */
    private final View rootView;
    public final TextInputLayout nameLayout;
    public final TextInputLayout phoneLayout;
    public final TextView labelView;
    public final TextView hintView;
    public final ImageView firstIcon;
    public final ImageView secondIcon;
    public final EditTextEx nameInput;
    public final CircleImageView avatarImage;
    public final RelativeLayout contentLayout;
    public final EditTextEx phoneInput;
    public final TextView statusText;
    public final Toolbar toolbar;

    private ContactEditBinding(View rootView, TextInputLayout nameLayout, TextInputLayout phoneLayout, TextView labelView, TextView hintView, ImageView firstIcon, ImageView secondIcon, EditTextEx nameInput, CircleImageView avatarImage, RelativeLayout contentLayout, EditTextEx phoneInput, TextView statusText, Toolbar toolbar) {
        this.rootView = rootView;
        this.nameLayout = nameLayout;
        this.phoneLayout = phoneLayout;
        this.labelView = labelView;
        this.hintView = hintView;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.nameInput = nameInput;
        this.avatarImage = avatarImage;
        this.contentLayout = contentLayout;
        this.phoneInput = phoneInput;
        this.statusText = statusText;
        this.toolbar = toolbar;
    }

    public View getRoot() {
        return rootView;
    }

    /**
     * Lookups run in the order of the nested ifs and stop at the first null, leaving id set to
     * that view's ID for the error message. For example, with every view present but the avatar,
     * id is contactAvatar at the throw, and contentLayout, phoneInput and statusText are never
     * looked up.
     */
    public static ContactEditBinding bind(View rootView) {
        int id;
        id = ViewIds.contactNameLayout; TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
        if (nameLayout != null) {
            id = ViewIds.contactPhoneLayout; TextInputLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
            if (phoneLayout != null) {
                id = ViewIds.contactLabel; TextView labelView = ViewBindings.findChildViewById(rootView, id);
                if (labelView != null) {
                    id = ViewIds.contactHint; TextView hintView = ViewBindings.findChildViewById(rootView, id);
                    if (hintView != null) {
                        id = ViewIds.contactFirstIcon; ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
                        if (firstIcon != null) {
                            id = ViewIds.contactSecondIcon; ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
                            if (secondIcon != null) {
                                id = ViewIds.contactNameInput; EditTextEx nameInput = ViewBindings.findChildViewById(rootView, id);
                                if (nameInput != null) {
                                    id = ViewIds.contactAvatar; CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
                                    if (avatarImage != null) {
                                        id = ViewIds.contactContent; RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
                                        if (contentLayout != null) {
                                            id = ViewIds.contactPhoneInput; EditTextEx phoneInput = ViewBindings.findChildViewById(rootView, id);
                                            if (phoneInput != null) {
                                                id = ViewIds.contactStatus; TextView statusText = ViewBindings.findChildViewById(rootView, id);
                                                if (statusText != null) {
                                                    // The toolbar is optional and may be null
                                                    id = ViewIds.toolbar; Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                                                    // The toolbar's ID overwrote id just above, but no
                                                    // exception can follow it, so error messages only
                                                    // ever name required views. toolbar is passed
                                                    // through possibly null, and callers must check it
                                                    // before use.
                                                    return new ContactEditBinding(rootView, nameLayout, phoneLayout, labelView, hintView, firstIcon, secondIcon, nameInput, avatarImage, contentLayout, phoneInput, statusText, toolbar);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Fires only for a missing required view; the message is built from the resource name of
        // the last ID tried.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * The layout is inflated without attaching, so the parent only supplies layout parameters. The
     * root is then added by hand when attachToParent is true. A null parent is acceptable only
     * when attachToParent is false.
     */
    public static ContactEditBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(LayoutIds.contactEdit, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

}
