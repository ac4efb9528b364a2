/*
 * Holds typed references to the children of the inbox layout. inflate() creates the layout and
 * delegates to bind(), which looks up thirteen child views by ID in a fixed order. Nine of them
 * are required, and the first one absent stops the search with a NullPointerException naming it.
 * icon, listContainer, footerText and toolbar are optional and stay null when the layout lacks
 * them. The root is cast to CoordinatorLayout only once every required view has been found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.concurrency.LayoutIds;
import app.concurrency.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class InboxBinding {
    private final CoordinatorLayout rootView;

    public final RelativeLayout emptyContainer;
    public final TextView emptyTitle;
    public final Button retryButton;
    public final View separator;
    public final TextView subtitle;
    /**
     * This field, listContainer, footerText and toolbar may hold null, so callers must check them
     * before use.
     */
    public final ImageView icon;
    public final RelativeLayout listContainer;
    public final TextView headerText;
    public final TextView footerText;
    public final FloatingActionButton addButton;
    public final RecyclerView recyclerView;
    public final ProgressBar progressBar;
    public final Toolbar toolbar;

    private InboxBinding(
        @NonNull CoordinatorLayout rootView,
        @NonNull RelativeLayout emptyContainer,
        @NonNull TextView emptyTitle,
        @NonNull Button retryButton,
        @NonNull View separator,
        @NonNull TextView subtitle,
        @Nullable ImageView icon,
        @Nullable RelativeLayout listContainer,
        @NonNull TextView headerText,
        @Nullable TextView footerText,
        @NonNull FloatingActionButton addButton,
        @NonNull RecyclerView recyclerView,
        @NonNull ProgressBar progressBar,
        @Nullable Toolbar toolbar
    ) {
        this.rootView = rootView;
        this.emptyContainer = emptyContainer;
        this.emptyTitle = emptyTitle;
        this.retryButton = retryButton;
        this.separator = separator;
        this.subtitle = subtitle;
        this.icon = icon;
        this.listContainer = listContainer;
        this.headerText = headerText;
        this.footerText = footerText;
        this.addButton = addButton;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
    }

    @NonNull
    public CoordinatorLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static InboxBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Passing the parent lets it supply layout parameters, while attachToParent false leaves
        // the add to the next lines. The parent must be non-null whenever attachToParent is true.
        @NonNull View root = inflater.inflate(LayoutIds.inbox, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InboxBinding bind(@NonNull View rootView) {
        // Records the most recent required ID searched, which the error path after the block
        // reports.
        int id;
        missingId: {
            id = ViewIds.emptyContainer;
            @Nullable RelativeLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
            if (emptyContainer == null) {
                break missingId;
            }

            id = ViewIds.emptyTitle;
            @Nullable TextView emptyTitle = ViewBindings.findChildViewById(rootView, id);
            if (emptyTitle == null) {
                break missingId;
            }

            id = ViewIds.retryButton;
            @Nullable Button retryButton = ViewBindings.findChildViewById(rootView, id);
            if (retryButton == null) {
                break missingId;
            }

            id = ViewIds.separator;
            @Nullable View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            id = ViewIds.subtitle;
            @Nullable TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            // Optional views: may be absent from some layout variants
            @Nullable ImageView icon = ViewBindings.findChildViewById(rootView, ViewIds.icon);
            // The optional lookups pass their IDs directly and never assign id. A null result
            // therefore neither ends the block nor shows up in the error message.
            @Nullable RelativeLayout listContainer = ViewBindings.findChildViewById(rootView, ViewIds.listContainer);

            id = ViewIds.headerText;
            @Nullable TextView headerText = ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) {
                break missingId;
            }

            // This optional lookup sits between two required checks without affecting them: if
            // addButton is missing next, id is set to ViewIds.addButton before the break.
            @Nullable TextView footerText = ViewBindings.findChildViewById(rootView, ViewIds.footerText);

            id = ViewIds.addButton;
            @Nullable FloatingActionButton addButton = ViewBindings.findChildViewById(rootView, id);
            if (addButton == null) {
                break missingId;
            }

            id = ViewIds.recyclerView;
            @Nullable RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The progressBar field is filled from the ViewIds.listProgressBar ID. This is the
            // last required view, so reaching the toolbar lookup means every required check
            // passed.
            id = ViewIds.listProgressBar;
            @Nullable ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            @Nullable Toolbar toolbar = ViewBindings.findChildViewById(rootView, ViewIds.toolbar);

            // The CoordinatorLayout cast happens only here, after all required views are found. A
            // root of another type then fails with ClassCastException instead of the missing-view
            // message.
            return new InboxBinding((CoordinatorLayout) rootView, emptyContainer, emptyTitle, retryButton, separator, subtitle, icon, listContainer, headerText, footerText, addButton, recyclerView, progressBar, toolbar);
        }
        // Example: if subtitle is found but headerText is not, the icon and listContainer lookups
        // in between leave id untouched. It still equals ViewIds.headerText, so the message names
        // that resource.
        @NonNull String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
