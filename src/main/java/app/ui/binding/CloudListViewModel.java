/*
 * Binds the signature editor layout. inflate builds fragment_signature, and bind pulls the
 * rich-text field and its formatting toolbar out of it by id, keeping both and the root in final
 * fields. Both views are required, so bind throws before any instance exists if either one is
 * absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import org.wordpress.aztec.AztecText;
import org.wordpress.aztec.toolbar.AztecToolbar;

import app.R;

/**
 * Holds the signature editor screen (layout fragment_signature): the rich-text field and its format
 * bar, both required.
 */
public final class CloudListViewModel {
  private final LinearLayout rootLayout;

  public final AztecText signature;
  public final AztecToolbar aztecToolbar;

  private CloudListViewModel(LinearLayout rootLayout, AztecText signature, AztecToolbar aztecToolbar) {
    this.rootLayout = rootLayout;
    this.signature = signature;
    this.aztecToolbar = aztecToolbar;
  }

  /**
   * id is reassigned before each lookup, so the thrown message names the view that was missing:
   * signature if the field is absent, otherwise aztecToolbar.
   */
  public static CloudListViewModel bind(View rootView) {
    int id = R.id.signature;
    AztecText signature = ViewBindings.findChildViewById(rootView, id);
    if (signature != null) {
      id = R.id.aztecToolbar;
      AztecToolbar aztecToolbar = ViewBindings.findChildViewById(rootView, id);
      if (aztecToolbar != null) {
        return new CloudListViewModel((LinearLayout) rootView, signature, aztecToolbar);
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  public static CloudListViewModel inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_signature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public LinearLayout getRoot() {
    return rootLayout;
  }
}
