/*
 * Gives typed, null-checked access to the views of the main screen layout, whose root is a
 * CoordinatorLayout. inflate builds the view tree from LayoutIds.main_screen and passes it to
 * bind. bind looks up each required child by id in a fixed order. It then either fills every
 * public field through the private constructor or throws, naming the first id it could not find.
 * Both entry points end in bind, so an inflated tree and an already existing tree go through the
 * same checks. The finished object only holds view references, and getRoot hands back the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import app.R;
import app.concurrency.LayoutIds;
import app.concurrency.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class MainScreenBinding {
  /**
   * Root of the bound tree, kept private and handed out through getRoot. bind stores the same
   * object in coordinatorLayout as well.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * This is the first view bind checks. Its lookup runs before the root is cast, so a missing
   * content_layout is reported even when the root has the wrong type.
   */
  @NonNull
  public final LinearLayout contentLayout;

  /**
   * This is not a child lookup. bind casts the root view itself and stores it here, so this field
   * and getRoot() return one object.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final LinearLayout bodyLayout;

  @NonNull
  public final RelativeLayout footerLayout;

  @NonNull
  public final LinearLayout sectionLayout;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final RelativeLayout overlayLayout;

  @NonNull
  public final RelativeLayout panelLayout;

  @NonNull
  public final RelativeLayout dialogLayout;

  /**
   * The field type is TextView, so the cast in bind also accepts any TextView subclass the layout
   * declares at this id.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout toolbarLayout;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final LinearLayout listHeaderLayout;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final ImageView flagImage;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final ImageView emblemImage;

  @NonNull
  public final RelativeLayout searchLayout;

  @NonNull
  public final LinearLayout filterLayout;

  @NonNull
  public final TextView counterText;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final RecyclerView primaryList;

  @NonNull
  public final RelativeLayout secondaryLayout;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final RecyclerView secondaryList;

  @NonNull
  public final LinearLayout tabLayout;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final RelativeLayout bannerLayout;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final ImageView startIcon;

  @NonNull
  public final ImageView endIcon;

  @NonNull
  public final LinearLayout tailLayout;

  @NonNull
  public final ImageView statusIcon;

  /**
   * This field is typed MaterialTextView, which is stricter than the TextView fields. A plain
   * TextView at this id makes bind throw ClassCastException rather than the missing-view message.
   */
  @NonNull
  public final MaterialTextView primaryLabel;

  @NonNull
  public final ProgressBar spinner;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final MaterialTextView actionLabel;

  @NonNull
  public final ProgressBar refreshBar;

  @NonNull
  public final LinearLayout cardLayout;

  @NonNull
  public final RelativeLayout rowLayout;

  @NonNull
  public final MaterialTextView footerLabel;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final ImageView helpIcon;

  @NonNull
  public final LinearLayout rootFooterLayout;

  /**
   * This field starts the group whose ids bind reads from R.id rather than ViewIds. The lookup and
   * null check work the same way for both groups.
   */
  @NonNull
  public final LinearLayout aIAssistantItems;

  @NonNull
  public final LinearLayout aiSmartCompose;

  @NonNull
  public final LinearLayout aiSummarize;

  @NonNull
  public final ImageView bottomSheetExpand;

  @NonNull
  public final ImageView emptytranslateIcon;

  @NonNull
  public final ImageView expandSummarize;

  @NonNull
  public final LinearLayout googleTranslate;

  @NonNull
  public final LinearLayout googleTranslateView;

  @NonNull
  public final LinearLayout quickReplyAction;

  @NonNull
  public final RecyclerView quickReplyRecycler;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout resultLayout;

  @NonNull
  public final ImageView smartReplyExpand;

  @NonNull
  public final ProgressBar translateAnimation;

  @NonNull
  public final ImageView translateIcon;

  @NonNull
  public final TextView translatedText;

  /**
   * The constructor is private, so instances only come from bind, which has already null-checked
   * every argument. Arguments are matched by position, and many neighbours share a type (for
   * example runs of LinearLayout and ImageView). If the call in bind and this list fall out of
   * step, the code still compiles but the fields point at the wrong views.
   */
  private MainScreenBinding(@NonNull CoordinatorLayout rootView, @NonNull LinearLayout contentLayout,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull ImageView logoImage,
      @NonNull LinearLayout headerLayout, @NonNull LinearLayout bodyLayout,
      @NonNull RelativeLayout footerLayout, @NonNull LinearLayout sectionLayout,
      @NonNull LinearLayout detailsLayout, @NonNull RelativeLayout overlayLayout,
      @NonNull RelativeLayout panelLayout, @NonNull RelativeLayout dialogLayout,
      @NonNull TextView titleText, @NonNull LinearLayout actionsLayout,
      @NonNull ImageView iconImage, @NonNull LinearLayout toolbarLayout,
      @NonNull ImageView closeImage, @NonNull TextView subtitleText,
      @NonNull ImageView avatarImage, @NonNull ImageView thumbnailImage,
      @NonNull ImageView badgeImage, @NonNull TextView captionText,
      @NonNull LinearLayout listHeaderLayout, @NonNull ImageView arrowImage,
      @NonNull LinearLayout infoLayout, @NonNull ImageView flagImage,
      @NonNull TextView messageText, @NonNull ImageView emblemImage,
      @NonNull RelativeLayout searchLayout, @NonNull LinearLayout filterLayout,
      @NonNull TextView counterText, @NonNull ProgressBar loadingBar,
      @NonNull LinearLayout emptyLayout, @NonNull RecyclerView primaryList,
      @NonNull RelativeLayout secondaryLayout, @NonNull TextView hintText,
      @NonNull RecyclerView secondaryList, @NonNull LinearLayout tabLayout,
      @NonNull TextView errorText, @NonNull RelativeLayout bannerLayout,
      @NonNull LinearLayout buttonLayout, @NonNull ImageView startIcon,
      @NonNull ImageView endIcon, @NonNull LinearLayout tailLayout,
      @NonNull ImageView statusIcon, @NonNull MaterialTextView primaryLabel,
      @NonNull ProgressBar spinner, @NonNull TextView noteText, @NonNull ImageView checkIcon,
      @NonNull MaterialTextView actionLabel, @NonNull ProgressBar refreshBar,
      @NonNull LinearLayout cardLayout, @NonNull RelativeLayout rowLayout,
      @NonNull MaterialTextView footerLabel, @NonNull ImageView menuIcon,
      @NonNull ImageView helpIcon, @NonNull LinearLayout rootFooterLayout,
      @NonNull LinearLayout aIAssistantItems,
      @NonNull LinearLayout aiSmartCompose,
      @NonNull LinearLayout aiSummarize,
      @NonNull ImageView bottomSheetExpand,
      @NonNull ImageView emptytranslateIcon,
      @NonNull ImageView expandSummarize,
      @NonNull LinearLayout googleTranslate,
      @NonNull LinearLayout googleTranslateView,
      @NonNull LinearLayout quickReplyAction,
      @NonNull RecyclerView quickReplyRecycler,
      @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout resultLayout,
      @NonNull ImageView smartReplyExpand,
      @NonNull ProgressBar translateAnimation,
      @NonNull ImageView translateIcon,
      @NonNull TextView translatedText) {
    // The assignments only store references. No view is measured, modified or given listeners
    // here.
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.logoImage = logoImage;
    this.headerLayout = headerLayout;
    this.bodyLayout = bodyLayout;
    this.footerLayout = footerLayout;
    this.sectionLayout = sectionLayout;
    this.detailsLayout = detailsLayout;
    this.overlayLayout = overlayLayout;
    this.panelLayout = panelLayout;
    this.dialogLayout = dialogLayout;
    this.titleText = titleText;
    this.actionsLayout = actionsLayout;
    this.iconImage = iconImage;
    this.toolbarLayout = toolbarLayout;
    this.closeImage = closeImage;
    this.subtitleText = subtitleText;
    this.avatarImage = avatarImage;
    this.thumbnailImage = thumbnailImage;
    this.badgeImage = badgeImage;
    this.captionText = captionText;
    this.listHeaderLayout = listHeaderLayout;
    this.arrowImage = arrowImage;
    this.infoLayout = infoLayout;
    this.flagImage = flagImage;
    this.messageText = messageText;
    this.emblemImage = emblemImage;
    this.searchLayout = searchLayout;
    this.filterLayout = filterLayout;
    this.counterText = counterText;
    this.loadingBar = loadingBar;
    this.emptyLayout = emptyLayout;
    this.primaryList = primaryList;
    this.secondaryLayout = secondaryLayout;
    this.hintText = hintText;
    this.secondaryList = secondaryList;
    this.tabLayout = tabLayout;
    this.errorText = errorText;
    this.bannerLayout = bannerLayout;
    this.buttonLayout = buttonLayout;
    this.startIcon = startIcon;
    this.endIcon = endIcon;
    this.tailLayout = tailLayout;
    this.statusIcon = statusIcon;
    this.primaryLabel = primaryLabel;
    this.spinner = spinner;
    this.noteText = noteText;
    this.checkIcon = checkIcon;
    this.actionLabel = actionLabel;
    this.refreshBar = refreshBar;
    this.cardLayout = cardLayout;
    this.rowLayout = rowLayout;
    this.footerLabel = footerLabel;
    this.menuIcon = menuIcon;
    this.helpIcon = helpIcon;
    this.rootFooterLayout = rootFooterLayout;
    this.aIAssistantItems = aIAssistantItems;
    this.aiSmartCompose = aiSmartCompose;
    this.aiSummarize = aiSummarize;
    this.bottomSheetExpand = bottomSheetExpand;
    this.emptytranslateIcon = emptytranslateIcon;
    this.expandSummarize = expandSummarize;
    this.googleTranslate = googleTranslate;
    this.googleTranslateView = googleTranslateView;
    this.quickReplyAction = quickReplyAction;
    this.quickReplyRecycler = quickReplyRecycler;
    this.recyclerView = recyclerView;
    this.resultLayout = resultLayout;
    this.smartReplyExpand = smartReplyExpand;
    this.translateAnimation = translateAnimation;
    this.translateIcon = translateIcon;
    this.translatedText = translatedText;
  }

  /**
   * Returns the CoordinatorLayout that bind received. It is the same instance as coordinatorLayout
   * and is never null for an instance built by bind.
   */
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Creates a new tree from LayoutIds.main_screen and binds it. parent may be null only when
   * attachToParent is false.
   */
  @NonNull
  public static MainScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is always inflated with attachToRoot false, so the inflater uses parent only to
    // build layout params and returns the new root. With true it would return parent, and bind
    // would then search and cast the wrong view.
    View root = inflater.inflate(LayoutIds.main_screen, parent, false);
    // Attaching happens after inflation and before binding. When attachToParent is true, a null
    // parent makes this addView call throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was attached. The lookups search the new tree,
    // not parent.
    return bind(root);
  }

  /**
   * Binds a tree that already exists. The loop checks each required id in declaration order, and
   * the first one that is not found stops the work and goes to the throw at the end. The caller
   * gets either a fully populated instance or an exception, never a binding with null fields.
   */
  @NonNull
  public static MainScreenBinding bind(@NonNull View rootView) {
    // Holds the id currently being checked. After a break it still holds the id that failed, which
    // the code after the block turns into the error message.
    int id;
    // Each failed check breaks out of this labeled block. Only a pass in which every lookup
    // succeeds reaches the return inside it.
    missingId: {
      id = ViewIds.content_layout;
      // ViewBindings.findChildViewById searches the root's descendants, not the root itself.
      // content_layout therefore has to sit below the root, and a view of a different class at
      // this id throws ClassCastException from the cast.
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The root is cast without any lookup. If the root is not a CoordinatorLayout, a
      // ClassCastException leaves bind here, after content_layout has been checked but before
      // anything else.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = ViewIds.logo_image;
      ImageView logoImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = ViewIds.header_layout;
      // Worked case: if header_layout is absent, this lookup returns null and id is still
      // ViewIds.header_layout when the break fires. The message names header_layout, even if later
      // views such as body_layout are missing too, because none of them is checked.
      LinearLayout headerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = ViewIds.body_layout;
      LinearLayout bodyLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = ViewIds.footer_layout;
      RelativeLayout footerLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = ViewIds.section_layout;
      LinearLayout sectionLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (sectionLayout == null) {
        break missingId;
      }

      id = ViewIds.details_layout;
      LinearLayout detailsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = ViewIds.overlay_layout;
      RelativeLayout overlayLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (overlayLayout == null) {
        break missingId;
      }

      id = ViewIds.panel_layout;
      RelativeLayout panelLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (panelLayout == null) {
        break missingId;
      }

      id = ViewIds.dialog_layout;
      RelativeLayout dialogLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (dialogLayout == null) {
        break missingId;
      }

      id = ViewIds.title_text;
      // Lookups are independent of one another. Finding title_text does not depend on which layout
      // the earlier views were found in, only on it being somewhere under the root.
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.actions_layout;
      LinearLayout actionsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }

      id = ViewIds.icon_image;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ViewIds.toolbar_layout;
      LinearLayout toolbarLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = ViewIds.close_image;
      ImageView closeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = ViewIds.subtitle_text;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.avatar_image;
      ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = ViewIds.thumbnail_image;
      ImageView thumbnailImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      id = ViewIds.badge_image;
      ImageView badgeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = ViewIds.caption_text;
      TextView captionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = ViewIds.list_header_layout;
      // Each lookup walks the tree again from the root, so the cost grows with the number of
      // required ids times the size of the tree. This runs once per bind.
      LinearLayout listHeaderLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (listHeaderLayout == null) {
        break missingId;
      }

      id = ViewIds.arrow_image;
      ImageView arrowImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = ViewIds.info_layout;
      LinearLayout infoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = ViewIds.flag_image;
      ImageView flagImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (flagImage == null) {
        break missingId;
      }

      id = ViewIds.message_text;
      TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = ViewIds.emblem_image;
      ImageView emblemImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (emblemImage == null) {
        break missingId;
      }

      id = ViewIds.search_layout;
      RelativeLayout searchLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = ViewIds.filter_layout;
      LinearLayout filterLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = ViewIds.counter_text;
      TextView counterText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      id = ViewIds.loading_bar;
      // A ProgressBar subclass declared in the layout also satisfies this cast. Only the id and a
      // compatible class matter.
      ProgressBar loadingBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = ViewIds.empty_layout;
      LinearLayout emptyLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = ViewIds.primary_list;
      // The binding only locates the RecyclerView. Setting an adapter or layout manager is left to
      // the caller.
      RecyclerView primaryList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (primaryList == null) {
        break missingId;
      }

      id = ViewIds.secondary_layout;
      RelativeLayout secondaryLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (secondaryLayout == null) {
        break missingId;
      }

      id = ViewIds.hint_text;
      TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = ViewIds.secondary_list;
      RecyclerView secondaryList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (secondaryList == null) {
        break missingId;
      }

      id = ViewIds.tab_layout;
      LinearLayout tabLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = ViewIds.error_text;
      TextView errorText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = ViewIds.banner_layout;
      RelativeLayout bannerLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = ViewIds.button_layout;
      LinearLayout buttonLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = ViewIds.start_icon;
      ImageView startIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (startIcon == null) {
        break missingId;
      }

      id = ViewIds.end_icon;
      ImageView endIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (endIcon == null) {
        break missingId;
      }

      id = ViewIds.tail_layout;
      LinearLayout tailLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tailLayout == null) {
        break missingId;
      }

      id = ViewIds.status_icon;
      ImageView statusIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = ViewIds.primary_label;
      // The first of three MaterialTextView casts; actionLabel and footerLabel follow the same
      // rule. These ids need a MaterialTextView or a subclass in the layout.
      MaterialTextView primaryLabel = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (primaryLabel == null) {
        break missingId;
      }

      id = ViewIds.spinner;
      ProgressBar spinner = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = ViewIds.note_text;
      TextView noteText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = ViewIds.check_icon;
      ImageView checkIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      id = ViewIds.action_label;
      MaterialTextView actionLabel = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (actionLabel == null) {
        break missingId;
      }

      id = ViewIds.refresh_bar;
      ProgressBar refreshBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (refreshBar == null) {
        break missingId;
      }

      id = ViewIds.card_layout;
      LinearLayout cardLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = ViewIds.row_layout;
      RelativeLayout rowLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rowLayout == null) {
        break missingId;
      }

      id = ViewIds.footer_label;
      MaterialTextView footerLabel = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (footerLabel == null) {
        break missingId;
      }

      id = ViewIds.menu_icon;
      ImageView menuIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (menuIcon == null) {
        break missingId;
      }

      id = ViewIds.help_icon;
      ImageView helpIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (helpIcon == null) {
        break missingId;
      }

      id = ViewIds.root_footer_layout;
      // This is the last lookup keyed by ViewIds. From the next check on, ids come from R.id, but
      // a missing view is still reported the same way.
      LinearLayout rootFooterLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rootFooterLayout == null) {
        break missingId;
      }

      id = R.id.ai_assistant_items;
      // The id comes from R.id.ai_assistant_items, and the field name differs in case from the id.
      // Matching is done only by the numeric id, never by name.
      LinearLayout aIAssistantItems = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (aIAssistantItems == null) {
        break missingId;
      }

      id = R.id.ai_smart_compose;
      LinearLayout aiSmartCompose = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (aiSmartCompose == null) {
        break missingId;
      }

      id = R.id.ai_summarize;
      LinearLayout aiSummarize = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (aiSummarize == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_expand;
      ImageView bottomSheetExpand = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetExpand == null) {
        break missingId;
      }

      id = R.id.empty_translate_icon;
      // The local and field name emptytranslateIcon is bound to R.id.empty_translate_icon.
      // Renaming either side does not change which view is found, as long as the id constant stays
      // the same.
      ImageView emptytranslateIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (emptytranslateIcon == null) {
        break missingId;
      }

      id = R.id.expand_summarize;
      ImageView expandSummarize = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (expandSummarize == null) {
        break missingId;
      }

      id = R.id.google_translate;
      LinearLayout googleTranslate = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (googleTranslate == null) {
        break missingId;
      }

      id = R.id.google_translate_view;
      LinearLayout googleTranslateView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (googleTranslateView == null) {
        break missingId;
      }

      id = R.id.quick_reply_action;
      LinearLayout quickReplyAction = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (quickReplyAction == null) {
        break missingId;
      }

      id = R.id.quick_reply_recycler;
      RecyclerView quickReplyRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (quickReplyRecycler == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // This RecyclerView is separate from primaryList, secondaryList and quickReplyRecycler. Each
      // is found by its own id, so two of them never resolve to the same view unless the layout
      // reuses an id.
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.result_layout;
      LinearLayout resultLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (resultLayout == null) {
        break missingId;
      }

      id = R.id.smart_reply_expand;
      ImageView smartReplyExpand = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (smartReplyExpand == null) {
        break missingId;
      }

      id = R.id.translate_animation;
      ProgressBar translateAnimation = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (translateAnimation == null) {
        break missingId;
      }

      id = R.id.translate_icon;
      ImageView translateIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (translateIcon == null) {
        break missingId;
      }

      id = R.id.translated_text;
      // This is the last required check. Passing it means every field of the binding has a
      // non-null view.
      TextView translatedText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (translatedText == null) {
        break missingId;
      }

      // The root cast repeats the one stored in coordinatorLayout and cannot fail here, because a
      // wrong root type already threw earlier. The argument list must match the constructor's
      // parameter order exactly.
      return new MainScreenBinding((CoordinatorLayout) rootView, contentLayout, coordinatorLayout,
          logoImage, headerLayout, bodyLayout, footerLayout, sectionLayout, detailsLayout,
          overlayLayout, panelLayout, dialogLayout, titleText, actionsLayout, iconImage,
          toolbarLayout, closeImage, subtitleText, avatarImage, thumbnailImage, badgeImage,
          captionText, listHeaderLayout, arrowImage, infoLayout, flagImage, messageText, emblemImage,
          searchLayout, filterLayout, counterText, loadingBar, emptyLayout, primaryList,
          secondaryLayout, hintText, secondaryList, tabLayout, errorText, bannerLayout,
          buttonLayout, startIcon, endIcon, tailLayout, statusIcon, primaryLabel, spinner, noteText,
          checkIcon, actionLabel, refreshBar, cardLayout, rowLayout, footerLabel, menuIcon,
          helpIcon, rootFooterLayout, aIAssistantItems, aiSmartCompose, aiSummarize, bottomSheetExpand, emptytranslateIcon, expandSummarize, googleTranslate, googleTranslateView, quickReplyAction, quickReplyRecycler, recyclerView, resultLayout, smartReplyExpand, translateAnimation, translateIcon, translatedText);
    }
    // getResourceName turns the failing numeric id into a name in the form package:id/entry for
    // the message. If the id is not in the resources, it throws Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is reported as a NullPointerException that carries the resource
    // name, so the caller learns which id the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
