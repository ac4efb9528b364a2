/*
 * Binds a progress bar and status text inside a LinearLayout root. bind requires both children and
 * throws naming the first missing one. inflate builds LayoutIds.progressText and passes its root
 * to bind, and a one-argument form covers use without a parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import app.concurrency.LayoutIds;
import app.concurrency.ViewIds;

public final class ProgressTextBinding {
  private final LinearLayout rootLayout;

  public final ProgressBar progressBar;
  public final TextView statusText;

  private ProgressTextBinding(LinearLayout rootLayout, ProgressBar progressBar, TextView statusText) {
    this.rootLayout = rootLayout;
    this.progressBar = progressBar;
    this.statusText = statusText;
  }

  /**
   * Checks the progress bar first, then the status text.
   */
  public static ProgressTextBinding bind(View rootView) {
    int id = ViewIds.progressTextProgressBar;
    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
    if (progressBar != null) {
      id = ViewIds.progressTextStatusText;
      TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText != null) {
        return new ProgressTextBinding((LinearLayout) rootView, progressBar, statusText);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Passes a null parent and false for attachToParent, so the view gets no parent layout params
   * and addView is never reached.
   */
  public static ProgressTextBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ProgressTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent may be null here only when attachToParent is false.
    View root = inflater.inflate(LayoutIds.progressText, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public LinearLayout getRoot() {
    return rootLayout;
  }
}
