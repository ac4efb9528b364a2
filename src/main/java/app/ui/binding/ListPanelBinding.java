/*
 * Binds a list panel with a LinearLayout root. It holds a nested header bound through
 * TwoButtonBinding, a RecyclerView, an empty-state text, a divider, a footer text and a spacer.
 * inflate creates the layout from LayoutIds.listPanel and passes it to bind. bind resolves the
 * header first, then the remaining five views, and throws naming the first panel view that is
 * missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.concurrency.LayoutIds;
import app.concurrency.ViewIds;

public final class ListPanelBinding {
    private final LinearLayout rootView;
    /**
     * Holds a nested binding rather than a view. It is built from the header's own root view, not
     * from this panel's root.
     */
    public final TwoButtonBinding header;
    public final RecyclerView recyclerList;
    public final TextView emptyText;
    public final View divider;
    public final TextView footerText;
    public final View spacer;

    private ListPanelBinding(LinearLayout rootView, TwoButtonBinding header, RecyclerView recyclerList, TextView emptyText, View divider, TextView footerText, View spacer) {
        this.rootView = rootView;
        this.header = header;
        this.recyclerList = recyclerList;
        this.emptyText = emptyText;
        this.divider = divider;
        this.footerText = footerText;
        this.spacer = spacer;
    }

    public static ListPanelBinding bind(View rootView) {
        int id;
        id = ViewIds.listHeader; View headerView = ViewBindings.findChildViewById(rootView, id);
        if (headerView != null) {
            // The header is bound by TwoButtonBinding.bind before any other lookup here. Any
            // exception that call throws therefore propagates from this method ahead of this
            // panel's own checks.
            TwoButtonBinding header = TwoButtonBinding.bind(headerView);
            id = ViewIds.listRecycler; RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
            if (recyclerList != null) {
                id = ViewIds.listEmptyText; TextView emptyText = ViewBindings.findChildViewById(rootView, id);
                if (emptyText != null) {
                    id = ViewIds.listDivider; View divider = ViewBindings.findChildViewById(rootView, id);
                    if (divider != null) {
                        id = ViewIds.listFooterText; TextView footerText = ViewBindings.findChildViewById(rootView, id);
                        if (footerText != null) {
                            // divider and spacer are typed as plain View, so these lookups accept
                            // any view type that carries the matching ID.
                            id = ViewIds.listSpacer; View spacer = ViewBindings.findChildViewById(rootView, id);
                            if (spacer != null) {
                                return new ListPanelBinding((LinearLayout) rootView, header, recyclerList, emptyText, divider, footerText, spacer);
                            }
                        }
                    }
                }
            }
        }
        // Only the panel's own missing views end up here; the message uses the resource name of
        // the last ID tried.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * The layout is inflated detached, with parent used only for layout parameters, then added by
     * hand when attachToParent is true. parent must be non-null in that case.
     */
    public static ListPanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(LayoutIds.listPanel, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

}
