/*
 * Binds a filter sheet whose root is a CoordinatorLayout: positive and negative buttons, a
 * RecyclerView list, a search field and a second text field with their TextInputLayouts, a footer
 * row and a button toggle group. Instances come only from bind; in these files
 * ComposeScreenBinding calls it after finding the sheet's root by ViewIds.filterSheet. bind
 * requires all nine children and either returns them together or throws naming the first one it
 * could not find, so a sheet binding never exists with a null field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.concurrency.ViewIds;

/**
 * All nine public fields are final and set once in the private constructor, so they stay tied to
 * the views under the one root passed to bind.
 */
public final class FilterSheetBinding {
    private final CoordinatorLayout rootView;
    public final MaterialButton positiveButton;
    public final MaterialButton negativeButton;
    public final RecyclerView itemList;
    public final TextInputLayout searchLayout;
    public final MaterialAutoCompleteTextView searchInput;
    public final LinearLayout footerLayout;
    public final TextInputLayout filterLayout;
    public final MaterialButtonToggleGroup toggleGroup;
    public final TextInputEditText queryInput;

    private FilterSheetBinding(CoordinatorLayout rootView, MaterialButton positiveButton, MaterialButton negativeButton, RecyclerView itemList, TextInputLayout searchLayout, MaterialAutoCompleteTextView searchInput, LinearLayout footerLayout, TextInputLayout filterLayout, MaterialButtonToggleGroup toggleGroup, TextInputEditText queryInput) {
        this.rootView = rootView;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.itemList = itemList;
        this.searchLayout = searchLayout;
        this.searchInput = searchInput;
        this.footerLayout = footerLayout;
        this.filterLayout = filterLayout;
        this.toggleGroup = toggleGroup;
        this.queryInput = queryInput;
    }

    /**
     * rootView must be the sheet's own root rather than the whole screen's root. The lookups
     * search beneath it, and the cast at the end requires a CoordinatorLayout.
     */
    public static FilterSheetBinding bind(View rootView) {
        int id;
        // Check order decides the error message. With both buttons missing, the checks stop at the
        // first one, so the message names filterPositiveButton and says nothing about the negative
        // button.
        id = ViewIds.filterPositiveButton; MaterialButton positiveButton = ViewBindings.findChildViewById(rootView, id);
        if (positiveButton != null) {
            id = ViewIds.filterNegativeButton; MaterialButton negativeButton = ViewBindings.findChildViewById(rootView, id);
            if (negativeButton != null) {
                id = ViewIds.filterItemList; RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
                if (itemList != null) {
                    id = ViewIds.filterSearchLayout; TextInputLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
                    if (searchLayout != null) {
                        id = ViewIds.filterSearchInput; MaterialAutoCompleteTextView searchInput = ViewBindings.findChildViewById(rootView, id);
                        if (searchInput != null) {
                            id = ViewIds.filterFooter; LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
                            if (footerLayout != null) {
                                // filterLayout and searchLayout are separate TextInputLayouts,
                                // each checked on its own. Having one does not satisfy the other.
                                id = ViewIds.filterLayout; TextInputLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
                                if (filterLayout != null) {
                                    id = ViewIds.filterToggleGroup; MaterialButtonToggleGroup toggleGroup = ViewBindings.findChildViewById(rootView, id);
                                    if (toggleGroup != null) {
                                        id = ViewIds.filterQueryInput; TextInputEditText queryInput = ViewBindings.findChildViewById(rootView, id);
                                        if (queryInput != null) {
                                            // Reached only when all nine lookups succeeded. A root
                                            // of another type fails the cast with
                                            // ClassCastException instead of producing the
                                            // missing-view message.
                                            return new FilterSheetBinding((CoordinatorLayout) rootView, positiveButton, negativeButton, itemList, searchLayout, searchInput, footerLayout, filterLayout, toggleGroup, queryInput);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the ID of the failed lookup, so its resource name identifies the missing
        // child. When called from ComposeScreenBinding, this exception passes straight out through
        // that method's bind.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
