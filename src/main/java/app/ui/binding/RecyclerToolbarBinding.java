/*
 * Binds two buttons, a panel, a title, a RecyclerView, a progress bar and a toolbar from a layout
 * whose root is kept as a plain View. inflate builds LayoutIds.recyclerToolbar, optionally
 * attaches it and calls bind. bind requires the first six children in order and throws naming the
 * first one missing, then takes the toolbar without a check.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.concurrency.LayoutIds;
import app.concurrency.ViewIds;

public final class RecyclerToolbarBinding {
    /**
     * No cast is applied to this root, so bind accepts any root view type and getRoot returns a
     * plain View.
     */
    private final View rootView;

    public final Button firstButton;
    public final Button secondButton;
    public final LinearLayout panelLayout;
    public final RecyclerView recyclerList;
    public final TextView titleText;
    public final ProgressBar progressBar;
    /**
     * May be null, since its lookup result is not tested before construction.
     */
    public final Toolbar toolbar;

    private RecyclerToolbarBinding(View rootView, Button firstButton, Button secondButton,
            LinearLayout panelLayout, TextView titleText, RecyclerView recyclerList,
            ProgressBar progressBar, Toolbar toolbar) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.panelLayout = panelLayout;
        this.titleText = titleText;
        this.recyclerList = recyclerList;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
    }

    /**
     * Order: first button, second button, panel, title, list, progress bar. For example, with the
     * panel absent, id holds recyclerToolbarPanelLayout and the error names it.
     */
    public static RecyclerToolbarBinding bind(View rootView) {
        int id = ViewIds.recyclerToolbarFirstButton;
        Button firstButton = (Button) ViewBindings.findChildViewById(rootView, id);
        if (firstButton != null) {
            id = ViewIds.recyclerToolbarSecondButton;
            Button secondButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (secondButton != null) {
                id = ViewIds.recyclerToolbarPanelLayout;
                LinearLayout panelLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (panelLayout != null) {
                    id = ViewIds.recyclerToolbarTitleText;
                    TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (titleText != null) {
                        id = ViewIds.recyclerToolbarRecyclerList;
                        RecyclerView recyclerList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                        if (recyclerList != null) {
                            id = ViewIds.recyclerToolbarProgressBar;
                            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                            if (progressBar != null) {
                                id = ViewIds.toolbar;
                                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
                                // Reached once the six required children are found, and stores
                                // whatever the toolbar lookup returned.
                                return new RecyclerToolbarBinding(rootView, firstButton, secondButton,
                                        panelLayout, titleText, recyclerList, progressBar, toolbar);
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static RecyclerToolbarBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached so bind gets the layout root; parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(LayoutIds.recyclerToolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns the uncast root passed to bind.
     */
    public View getRoot() {
        return rootView;
    }
}
