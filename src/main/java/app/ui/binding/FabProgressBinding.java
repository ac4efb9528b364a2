/*
 * Binds a progress bar, floating action button, title, RecyclerView and toolbar from a
 * ConstraintLayout screen. inflate builds LayoutIds.fabProgress detached, optionally adds it to
 * the parent and calls bind. bind insists on four children and throws naming the first missing
 * one, while the toolbar is looked up without a check.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.concurrency.LayoutIds;
import app.concurrency.ViewIds;

public final class FabProgressBinding {
  private final ConstraintLayout rootLayout;

  public final FloatingActionButton fab;
  public final ProgressBar progressBar;
  public final RecyclerView recyclerList;
  public final TextView titleText;
  /**
   * May be null: bind stores the toolbar lookup result without testing it, so code using this
   * field has to handle its absence.
   */
  public final Toolbar toolbar;

  private FabProgressBinding(ConstraintLayout rootLayout, ProgressBar progressBar,
      FloatingActionButton fab, TextView titleText, RecyclerView recyclerList, Toolbar toolbar) {
    this.rootLayout = rootLayout;
    this.progressBar = progressBar;
    this.fab = fab;
    this.titleText = titleText;
    this.recyclerList = recyclerList;
    this.toolbar = toolbar;
  }

  /**
   * Required children are checked in the order progress bar, fab, title, list; only these four can
   * raise the missing-view error.
   */
  public static FabProgressBinding bind(View rootView) {
    int id = ViewIds.fabProgressProgressBar;
    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
    if (progressBar != null) {
      id = ViewIds.fabProgressFab;
      FloatingActionButton fab = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (fab != null) {
        id = ViewIds.fabProgressTitleText;
        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
          id = ViewIds.fabProgressRecyclerList;
          RecyclerView recyclerList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
          if (recyclerList != null) {
            id = ViewIds.toolbar;
            // The result goes straight into the binding, null or not, though a toolbar of another
            // class still fails the cast.
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            return new FabProgressBinding((ConstraintLayout) rootView, progressBar, fab, titleText,
                recyclerList, toolbar);
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FabProgressBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching so bind receives the layout's own root; parent must be non-null
    // if attachToParent is true.
    View root = inflater.inflate(LayoutIds.fabProgress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns the ConstraintLayout root that bind cast.
   */
  public ConstraintLayout getRoot() {
    return rootLayout;
  }
}
