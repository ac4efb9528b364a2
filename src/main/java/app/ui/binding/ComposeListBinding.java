/*
 * Binds the six children of a titled list layout (a text input, a ListView, an action button and
 * footer text among them) into one object. bind checks each child in order and throws on the first
 * absent one. inflate builds the layout from LayoutIds.composeList, optionally adds it to a
 * parent, then hands the new root to bind. getRoot returns that root as a LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import app.concurrency.LayoutIds;
import app.concurrency.ViewIds;

public final class ComposeListBinding {
    private final LinearLayout rootLayout;

    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView footerText;
    public final EditText inputField;
    public final ListView listView;
    public final Button actionButton;

    private ComposeListBinding(
            LinearLayout rootLayout,
            TextView titleText,
            TextView subtitleText,
            EditText inputField,
            ListView listView,
            Button actionButton,
            TextView footerText) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.inputField = inputField;
        this.listView = listView;
        this.actionButton = actionButton;
        this.footerText = footerText;
    }

    /**
     * Searches rootView's descendants for six ids in the fixed order title, subtitle, input, list,
     * button, footer. A missing child stops the chain, and its id reaches the error below.
     */
    public static ComposeListBinding bind(View rootView) {
        // id is overwritten before each lookup, so after a failed check it still identifies the
        // missing view.
        int id = ViewIds.composeListTitleText;
        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
            id = ViewIds.composeListSubtitleText;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText != null) {
                id = ViewIds.composeListInputField;
                EditText inputField = (EditText) ViewBindings.findChildViewById(rootView, id);
                if (inputField != null) {
                    id = ViewIds.composeListListView;
                    ListView listView = (ListView) ViewBindings.findChildViewById(rootView, id);
                    if (listView != null) {
                        id = ViewIds.composeListActionButton;
                        Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
                        if (actionButton != null) {
                            id = ViewIds.composeListFooterText;
                            TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (footerText != null) {
                                // Only reached when all six views were found; the root itself must
                                // be a LinearLayout or this cast throws.
                                return new ComposeListBinding(
                                        (LinearLayout) rootView,
                                        titleText,
                                        subtitleText,
                                        inputField,
                                        listView,
                                        actionButton,
                                        footerText);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName converts the numeric id of the first missing view into its resource name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * parent may be null only when attachToParent is false, because addView is called on it
     * otherwise.
     */
    public static ComposeListBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the new layout root rather than the parent, while the
        // parent still lets the inflater build suitable layout params. Attaching separately below
        // keeps bind working on the layout's own root.
        View inflatedView =
                inflater.inflate(LayoutIds.composeList, parent, false);
        if (attachToParent) {
            parent.addView(inflatedView);
        }
        return bind(inflatedView);
    }

    /**
     * Returns the root that bind cast, which is the same view that inflate created or that was
     * passed to bind.
     */
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
