/*
 * Binds the full compose screen: a CoordinatorLayout root with a title, a bottom panel holding
 * left and right texts, an action panel, and two nested sections handed to ComposeFormBinding and
 * FilterSheetBinding. inflate creates the layout from LayoutIds.composeScreen and delegates to
 * bind. bind looks up each required view in order and builds the nested bindings from those
 * sections' own root views. A failure anywhere, including inside a nested bind, ends in a
 * NullPointerException that names the missing view's resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import app.concurrency.LayoutIds;
import app.concurrency.ViewIds;

public final class ComposeScreenBinding {
    private final CoordinatorLayout rootView;
    public final TextView titleText;
    /**
     * Set from the root view itself, so mainLayout and getRoot return the same object.
     */
    public final CoordinatorLayout mainLayout;
    public final LinearLayout bottomPanel;
    public final TextView leftText;
    public final TextView rightText;
    public final LinearLayout actionPanel;
    public final ComposeFormBinding composeBinding;
    public final FilterSheetBinding filterBinding;

    private ComposeScreenBinding(CoordinatorLayout rootView, TextView titleText, CoordinatorLayout mainLayout, LinearLayout bottomPanel, TextView leftText, TextView rightText, LinearLayout actionPanel, ComposeFormBinding composeBinding, FilterSheetBinding filterBinding) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.mainLayout = mainLayout;
        this.bottomPanel = bottomPanel;
        this.leftText = leftText;
        this.rightText = rightText;
        this.actionPanel = actionPanel;
        this.composeBinding = composeBinding;
        this.filterBinding = filterBinding;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Lookups are nested so they stop at the first null, with id left on that view's ID. If the
     * bottom panel is missing, for instance, the message names composeBottomPanel and neither
     * nested section is bound.
     */
    public static ComposeScreenBinding bind(View rootView) {
        int id;
        id = ViewIds.composeTitle; TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
            // No lookup happens here, because the root doubles as mainLayout. The cast fails with
            // ClassCastException if the layout root is some other type.
            CoordinatorLayout mainLayout = (CoordinatorLayout) rootView;
            id = ViewIds.composeBottomPanel; LinearLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
            if (bottomPanel != null) {
                id = ViewIds.composeLeftText; TextView leftText = ViewBindings.findChildViewById(rootView, id);
                if (leftText != null) {
                    id = ViewIds.composeRightText; TextView rightText = ViewBindings.findChildViewById(rootView, id);
                    if (rightText != null) {
                        id = ViewIds.composeActionPanel; LinearLayout actionPanel = ViewBindings.findChildViewById(rootView, id);
                        if (actionPanel != null) {
                            id = ViewIds.composeForm; View composeBindingView = ViewBindings.findChildViewById(rootView, id);
                            if (composeBindingView != null) {
                                // The nested form is bound before the filter sheet is even looked
                                // up. If a view inside the form is missing, ComposeFormBinding
                                // throws its own exception naming that inner view, and the throw
                                // at the end of this method is never reached.
                                ComposeFormBinding composeBinding = ComposeFormBinding.bind(composeBindingView);
                                id = ViewIds.filterSheet; View filterBindingView = ViewBindings.findChildViewById(rootView, id);
                                if (filterBindingView != null) {
                                    // The filter sheet is bound from its own root. A missing child
                                    // inside it propagates from FilterSheetBinding.bind unchanged,
                                    // carrying that child's resource name.
                                    FilterSheetBinding filterBinding = FilterSheetBinding.bind(filterBindingView);
                                    return new ComposeScreenBinding((CoordinatorLayout) rootView, titleText, mainLayout, bottomPanel, leftText, rightText, actionPanel, composeBinding, filterBinding);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * The layout is inflated with parent so that LayoutInflater builds layout parameters from it,
     * but the view is not attached. Attaching is done by addView only when requested, and bind
     * runs on the new root in both cases.
     */
    public static ComposeScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(LayoutIds.composeScreen, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this call throws
            // NullPointerException before anything is bound.
            parent.addView(rootView);
        }
        return bind(rootView);
    }

}
