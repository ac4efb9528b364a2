/*
 * Binds the toolbar list layout, whose root is a ConstraintLayout. inflate builds the tree from
 * LayoutIds.toolbar_list and passes it to bind. bind requires seven views, checked in order, and
 * throws naming the first missing id. The divider and the toolbar are looked up without a check,
 * so either can be null in the finished binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.concurrency.LayoutIds;
import app.concurrency.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class ToolbarListBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView leadingIcon;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RelativeLayout mainLayout;

  /**
   * This field is nullable because bind stores the divider lookup's result without a check.
   * Callers must handle null before use.
   */
  @Nullable
  public final View dividerView;

  @NonNull
  public final ImageView trailingIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final RecyclerView itemList;

  /**
   * This field is nullable for the same reason as dividerView. The toolbar lookup happens after
   * every required check has passed.
   */
  @Nullable
  public final Toolbar toolbar;

  private ToolbarListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView leadingIcon,
      @NonNull LinearLayout contentLayout, @NonNull RelativeLayout mainLayout,
      @Nullable View dividerView, @NonNull ImageView trailingIcon, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull RecyclerView itemList, @Nullable Toolbar toolbar) {
    this.rootView = rootView;
    this.leadingIcon = leadingIcon;
    this.contentLayout = contentLayout;
    this.mainLayout = mainLayout;
    this.dividerView = dividerView;
    this.trailingIcon = trailingIcon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.itemList = itemList;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached so that the inflater returns the new root. It is attached only
    // on request, and attaching with a null parent throws NullPointerException from addView.
    View root = inflater.inflate(LayoutIds.toolbar_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.leading_icon;
      ImageView leadingIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (leadingIcon == null) {
        break missingId;
      }

      id = ViewIds.list_content_layout;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.main_layout;
      RelativeLayout mainLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      // Optional: may be absent in some layout variants
      View dividerView = ViewBindings.findChildViewById(rootView, ViewIds.list_divider);

      // The optional divider lookup above did not assign id, so it is set again here. If
      // trailing_icon is missing, the message names trailing_icon and not the divider.
      id = ViewIds.trailing_icon;
      ImageView trailingIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (trailingIcon == null) {
        break missingId;
      }

      id = ViewIds.list_title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.list_subtitle_text;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.item_list;
      RecyclerView itemList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      // Optional: may be absent in some layout variants
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, ViewIds.toolbar);

      // The two optional views pass through as possibly null. The root cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new ToolbarListBinding((ConstraintLayout) rootView, leadingIcon, contentLayout,
          mainLayout, dividerView, trailingIcon, titleText, subtitleText, itemList, toolbar);
    }
    // Only required ids reach this point, because neither optional lookup breaks out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
