/*
 * Holds typed references to the children of the drawer layout. inflate() creates the layout and
 * always hands it to bind(), which finds eight child views by ID in a fixed order and stores them,
 * with the root, in final fields. Every child is required: the first one not found ends the
 * search, and a NullPointerException names its resource. The root must be a DrawerLayout, because
 * bind() casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.concurrency.LayoutIds;
import app.concurrency.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class DrawerBinding {
    /**
     * Private and reachable only through getRootView(), which returns it already typed as
     * DrawerLayout.
     */
    private final DrawerLayout rootView;

    public final View overlay;
    public final FloatingActionButton fab;
    public final TextView labelOne;
    public final TextView labelTwo;
    public final TextView labelThree;
    public final TextView labelFour;
    public final RecyclerView recyclerView;
    public final TextView footer;

    private DrawerBinding(
        @NonNull DrawerLayout rootView,
        @NonNull View overlay,
        @NonNull FloatingActionButton fab,
        @NonNull TextView labelOne,
        @NonNull TextView labelTwo,
        @NonNull TextView labelThree,
        @NonNull TextView labelFour,
        @NonNull RecyclerView recyclerView,
        @NonNull TextView footer
    ) {
        this.rootView = rootView;
        this.overlay = overlay;
        this.fab = fab;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.recyclerView = recyclerView;
        this.footer = footer;
    }

    @NonNull
    public DrawerLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static DrawerBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // The parent is passed with attachToParent false so it can supply layout parameters for
        // the root without adding it. The add is done separately below, and it needs a non-null
        // parent whenever attachToParent is true.
        @NonNull View root = inflater.inflate(LayoutIds.drawer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DrawerBinding bind(@NonNull View rootView) {
        // Holds the ID being looked up, so that after a break the code below the block can name
        // the view that was missing.
        int id;
        // Each break leaves this labeled block and skips the return, falling through to the error
        // path. The return is reached only when all eight lookups succeed.
        missingId: {
            id = ViewIds.overlay;
            @Nullable View overlay = ViewBindings.findChildViewById(rootView, id);
            if (overlay == null) {
                break missingId;
            }

            id = ViewIds.fab;
            @Nullable FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
            if (fab == null) {
                break missingId;
            }

            id = ViewIds.labelOne;
            @Nullable TextView labelOne = ViewBindings.findChildViewById(rootView, id);
            if (labelOne == null) {
                break missingId;
            }

            id = ViewIds.labelTwo;
            @Nullable TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
            if (labelTwo == null) {
                break missingId;
            }

            id = ViewIds.labelThree;
            @Nullable TextView labelThree = ViewBindings.findChildViewById(rootView, id);
            if (labelThree == null) {
                break missingId;
            }

            id = ViewIds.labelFour;
            @Nullable TextView labelFour = ViewBindings.findChildViewById(rootView, id);
            if (labelFour == null) {
                break missingId;
            }

            id = ViewIds.drawerRecyclerView;
            @Nullable RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ViewIds.footer;
            @Nullable TextView footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            // The DrawerLayout cast runs only after all lookups pass. A root of another type that
            // has every child present therefore fails with ClassCastException, not with the
            // missing-view error.
            return new DrawerBinding((DrawerLayout) rootView, overlay, fab, labelOne, labelTwo, labelThree, labelFour, recyclerView, footer);
        }
        // Example: if overlay and fab are found but labelOne is not, id holds ViewIds.labelOne
        // here, and the message names that resource.
        @NonNull String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
