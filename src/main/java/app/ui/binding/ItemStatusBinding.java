/*
 * Gives typed access to a status block's title, lead panel, three icons, detail text and footer
 * panel. With only bind and no inflate, it works on a subview that already sits in an inflated
 * tree. AvatarItemBinding passes its status block here, and a child missing here throws out
 * through that caller.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import app.concurrency.ViewIds;

public final class ItemStatusBinding {
  private final RelativeLayout rootLayout;

  public final ImageView iconA;
  public final ImageView iconB;
  public final ImageView iconC;
  public final RelativeLayout footerPanel;
  public final RelativeLayout leadPanel;
  public final TextView detailText;
  public final TextView titleText;

  private ItemStatusBinding(RelativeLayout rootLayout, TextView titleText,
      RelativeLayout leadPanel, ImageView iconA, ImageView iconB, ImageView iconC,
      TextView detailText, RelativeLayout footerPanel) {
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.leadPanel = leadPanel;
    this.iconA = iconA;
    this.iconB = iconB;
    this.iconC = iconC;
    this.detailText = detailText;
    this.footerPanel = footerPanel;
  }

  /**
   * rootView is the status block itself, so lookups search only its descendants; the block's own
   * presence is checked by the caller.
   */
  public static ItemStatusBinding bind(View rootView) {
    // The order is title, lead panel, iconA to iconC, detail text, footer panel, and id tracks the
    // current one.
    int id = ViewIds.itemStatusTitleText;
    TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (titleText != null) {
      id = ViewIds.itemStatusLeadPanel;
      RelativeLayout leadPanel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (leadPanel != null) {
        id = ViewIds.itemStatusIconA;
        ImageView iconA = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (iconA != null) {
          id = ViewIds.itemStatusIconB;
          ImageView iconB = (ImageView) ViewBindings.findChildViewById(rootView, id);
          if (iconB != null) {
            id = ViewIds.itemStatusIconC;
            ImageView iconC = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconC != null) {
              id = ViewIds.itemStatusDetailText;
              TextView detailText = (TextView) ViewBindings.findChildViewById(rootView, id);
              if (detailText != null) {
                id = ViewIds.itemStatusFooterPanel;
                RelativeLayout footerPanel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                if (footerPanel != null) {
                  // Reached only after all seven children are found; the status block must itself
                  // be a RelativeLayout for this cast.
                  return new ItemStatusBinding((RelativeLayout) rootView, titleText, leadPanel,
                      iconA, iconB, iconC, detailText, footerPanel);
                }
              }
            }
          }
        }
      }
    }
    // Names the first missing child by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
