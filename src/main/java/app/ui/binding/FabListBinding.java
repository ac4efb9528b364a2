/*
 * Collects a floating action button, title and subtitle, a RecyclerView, a ScrollView and an
 * empty-state layout from a ConstraintLayout screen. inflate creates the layout from
 * LayoutIds.fabList, attaches it to the parent on request and passes the new root to bind. bind
 * requires every child and throws naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.concurrency.LayoutIds;
import app.concurrency.ViewIds;

public final class FabListBinding {
    private final ConstraintLayout rootLayout;

    public final FloatingActionButton fab;
    /**
     * bind only stores this layout and changes no visibility, so choosing when it shows instead of
     * recyclerList is up to the caller.
     */
    public final LinearLayout emptyLayout;
    public final RecyclerView recyclerList;
    public final ScrollView scrollPanel;
    public final TextView subtitleText;
    public final TextView titleText;

    private FabListBinding(ConstraintLayout rootLayout, FloatingActionButton fab,
            TextView titleText, TextView subtitleText, RecyclerView recyclerList,
            ScrollView scrollPanel, LinearLayout emptyLayout) {
        this.rootLayout = rootLayout;
        this.fab = fab;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.recyclerList = recyclerList;
        this.scrollPanel = scrollPanel;
        this.emptyLayout = emptyLayout;
    }

    /**
     * Lookups run fab, title, subtitle, list, scroll panel, empty layout. For example, if only
     * scrollPanel is absent, the first four succeed, id holds fabListScrollPanel, and the error
     * names it.
     */
    public static FabListBinding bind(View rootView) {
        int id = ViewIds.fabListFab;
        FloatingActionButton fab = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
        if (fab != null) {
            id = ViewIds.fabListTitleText;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = ViewIds.fabListSubtitleText;
                TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (subtitleText != null) {
                    id = ViewIds.fabListRecyclerList;
                    RecyclerView recyclerList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                    if (recyclerList != null) {
                        id = ViewIds.fabListScrollPanel;
                        ScrollView scrollPanel = (ScrollView) ViewBindings.findChildViewById(rootView, id);
                        if (scrollPanel != null) {
                            id = ViewIds.fabListEmptyLayout;
                            LinearLayout emptyLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                            if (emptyLayout != null) {
                                // All six children exist here; rootView must be a ConstraintLayout
                                // for the cast to succeed.
                                return new FabListBinding((ConstraintLayout) rootView, fab,
                                        titleText, subtitleText, recyclerList, scrollPanel,
                                        emptyLayout);
                            }
                        }
                    }
                }
            }
        }
        // id is the lookup that failed, resolved to its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * When attachToParent is true, parent must be non-null, since addView is called on it.
     */
    public static FabListBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the returned view is the layout root, which bind needs. Attaching,
        // if requested, happens next, with the parent's layout params already applied.
        View root = inflater.inflate(LayoutIds.fabList, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The same ConstraintLayout that bind received.
     */
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
