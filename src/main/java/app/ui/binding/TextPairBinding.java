/*
 * Binds a layout with three text views around an embedded item whose own views are bound by
 * TwoButtonBinding.bind. The nested result is stored as a binding object rather than a raw view.
 * Checks run in order, and the first missing id is reported by name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.concurrency.LayoutIds;
import app.concurrency.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class TextPairBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  /**
   * This field holds the nested binding rather than the included view. Reach that view and its
   * children through this object.
   */
  @NonNull
  public final TwoButtonBinding nestedItem;

  @NonNull
  public final TextView thirdText;

  private TextPairBinding(@NonNull LinearLayout rootView, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull TwoButtonBinding nestedItem,
      @NonNull TextView thirdText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.nestedItem = nestedItem;
    this.thirdText = thirdText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.text_pair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextPairBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.first_text;
      TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = ViewIds.second_text;
      TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = ViewIds.nested_item;
      View nestedItem = ViewBindings.findChildViewById(rootView, id);
      if (nestedItem == null) {
        break missingId;
      }
      // The nested tree is bound as soon as it is found and before third_text is checked. Anything
      // thrown by TwoButtonBinding.bind leaves this method before third_text is ever looked up.
      TwoButtonBinding binding_nestedItem = TwoButtonBinding.bind(nestedItem);

      id = ViewIds.third_text;
      TextView thirdText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all the
      // lookups have passed.
      return new TextPairBinding((LinearLayout) rootView, firstText, secondText,
          binding_nestedItem, thirdText);
    }
    // Only ids checked in this method can reach here. An exception from the nested bind propagates
    // unchanged instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
