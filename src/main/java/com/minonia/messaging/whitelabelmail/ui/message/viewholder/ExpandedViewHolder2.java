/*
 * RecyclerView row holder that shows one message in its collapsed form and turns a tap into an
 * expand request. bind() stores the item and lets the shared view model record its state. It then
 * looks up each child view, fills it from the item, and hides views whose data is absent.
 * applyTextAppearance styles subjectView, bodyView and previewView, so it must run after bind()
 * has assigned all three, which the current call order ensures. onClick() reads the item from the
 * latest bind(), so it relies on bind() having run first.
 */
package com.minonia.messaging.whitelabelmail.ui.message.viewholder;

import app.attachment.GlideCacheManager;
import app.concurrency.Drawable2;
import app.concurrency.IconRes;
import app.concurrency.ViewIds;
import app.message.detail.MessageDetailsItem;

import account.preferences.BitmapCache;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.common.collect.ImmutableList;
import com.minonia.messaging.whitelabelmail.entity.MessageFlags;
import com.minonia.messaging.whitelabelmail.entity.Priority;
import com.minonia.messaging.whitelabelmail.ui.message.adapter.ExpandedState;
import com.minonia.messaging.whitelabelmail.ui.message.viewholder.model.MessageDetailViewModel;
import com.minonia.messaging.whitelabelmail.ui.widget.AvatarView;

import contacts.RecipientInfo;

import listener.MessageListAdapter;

/**
 * A view holder implementation for configure message detail item is on the UI.
 */
public class ExpandedViewHolder2 extends BaseViewHolder
    implements View.OnClickListener {

  private final MessageDetailViewModel viewModel;
  private final MessageListAdapter listener;
  private final BitmapCache imageLoader;
  private final GlideCacheManager avatarFactory;

  /**
   * The last bound item and the child views found during bind(). A recycled holder overwrites all
   * of them on its next bind().
   */
  private MessageDetailsItem item;
  private TextView subjectView;
  private TextView bodyView;
  private TextView previewView;
  private View attachmentIndicator;
  private View details;

  ExpandedViewHolder2(final BitmapCache imageLoader,
      MessageDetailViewModel viewModel,
      View view,
      MessageListAdapter listener,
      GlideCacheManager avatarFactory) {
    super(view);
    this.viewModel = viewModel;
    this.listener = listener;
    this.imageLoader = imageLoader;
    this.avatarFactory = avatarFactory;
    view.setOnClickListener(this);
  }

  /**
   * Bind the view.
   */
  @Override
  public void bind(MessageDetailsItem item) {

    // Tags the row with the message id, so code holding only the View can tell which message it
    // shows.
    itemView.setTag(item.messageId());
    this.item = item;

    // Bind the global state.
    viewModel.bindMessageState(item);

    subjectView = (TextView) itemView.findViewById(
        ViewIds.subject);
    subjectView.setText(item.collapsedDisplayName());

    previewView = (TextView) itemView.findViewById(
        ViewIds.preview);
    previewView.setText(item.receivedDate());

    // Bind the UI details. View Item Binding
    bindBody();
    bindAvatar(itemView);
    bindStateIcon();
    // bindDetails reaches applyTextAppearance, which calls setTextAppearance on bodyView. Moving
    // it before bindBody would leave bodyView null on a holder's first bind and throw.
    bindDetails(itemView);
    bindAttachmentIndicator(itemView);
    bindPreview(itemView);
    bindPriority();
  }

  /**
   * Un-bind the view.
   */
  @Override
  public void unbind() {
    // Hides the row without clearing the stored item or views.
    if (itemView.getVisibility() == View.VISIBLE) {
      itemView.setVisibility(View.GONE);
    }
  }

  /**
   * Click action on the view for expanding the message.
   */
  @Override
  public void onClick(View view) {
    // Expand the message.
    listener.setExpandedState(item, ExpandedState.EXPANDED);
    // getBindingAdapterPosition() can be RecyclerView.NO_POSITION when the holder has no adapter
    // position, and that value is passed on as is.
    listener.onItemClicked(getBindingAdapterPosition());
  }

  private void bindAttachmentIndicator(View view) {
    attachmentIndicator = view.findViewById(ViewIds.attachmentIndicator);
    updateAttachmentVisibility();
  }

  private void updateAttachmentVisibility() {
    // The indicator's visibility follows isPinned(), and the null check tolerates layouts without
    // this view.
    final boolean pinState = item.isPinned();
    if (attachmentIndicator != null) {
      if (pinState) {
        attachmentIndicator.setVisibility(View.VISIBLE);
      } else {
        attachmentIndicator.setVisibility(View.GONE);
      }
    }
  }

  private void bindDetails(View view) {
    details = view.findViewById(ViewIds.details);
    bindExpandState();
  }

  private void bindExpandState() {
    final MessageFlags flags = item.flags();
    // With null flags, neither the details visibility nor the text styles are touched, so those
    // views keep whatever a previous bind set.
    if (flags != null) {

      setDetailsVisibility(flags);
      applyTextAppearance(flags);
    }
  }

  @SuppressLint("ResourceType")
  private void bindStateIcon() {
    final ImageView icon = (ImageView) itemView.findViewById(
        ViewIds.stateIcon);
    final MessageFlags flags = item.flags();
    // getLabelColor is called even when flags is null. Null flags or a null result hide the icon;
    // otherwise the returned id is shown as an image resource.
    Integer resId = viewModel.getLabelColor(flags);

    if (flags == null || resId == null) {
      icon.setVisibility(View.GONE);
    } else {
      // Set the image.
      icon.setImageResource(resId);
      icon.setVisibility(View.VISIBLE);
    }
  }

  private void bindAvatar(View view) {

    AvatarView avatar = (AvatarView) view.findViewById
        (ViewIds.avatar);
    // A hidden avatar returns early. When the avatar is shown but avatar() is null, neither show
    // method runs.
    if (!item.isShowAvatar()) {
      avatar.setVisibility(View.GONE);
      return;
    }

    avatar.setVisibility(View.VISIBLE);

    RecipientInfo sender = item.avatar();
    ImmutableList<String> bimiLocations = item.bimiLocations2();
    if (sender != null) {
      Bitmap bitmap = imageLoader.getBitmap(sender.address3());

      // A non-null list from bimiLocations2(), even an empty one, selects showAvatarWithBimi.
      if (bimiLocations != null) {
        avatar.showAvatarWithBimi(sender, bitmap, bimiLocations, avatarFactory);
      } else {
        avatar.showAvatar(sender, bitmap);
      }
    }
  }

  private void bindBody() {

    View placeHolder = itemView.findViewById(ViewIds.placeholder);
    bodyView = (TextView) itemView.findViewById(
        ViewIds.body);

    // A null or empty snippet shows the placeholder instead. Otherwise the snippet is parsed as
    // HTML, so its markup renders as styled text.
    final boolean hasPreview = item.snippet() != null && !item.snippet().isEmpty();
    if (hasPreview) {
      bodyView.setText(Html.fromHtml(item.snippet()));
      bodyView.setVisibility(View.VISIBLE);
      placeHolder.setVisibility(View.GONE);
    } else {
      bodyView.setVisibility(View.GONE);
      placeHolder.setVisibility(View.VISIBLE);
    }
  }

  private void applyTextAppearance(MessageFlags flags) {
    // Read messages get the read style trio and unread ones the unread trio, applied to subject,
    // body and preview together.
    if (itemView.getContext() != null) {

      if (flags.isRead()) {
        setTextAppearances(IconRes.subjectRead,
            IconRes.bodyRead,
            IconRes.previewRead);
      } else {
        setTextAppearances(IconRes.subjectUnread,
            IconRes.bodyUnread,
            IconRes.previewUnread);
      }
    }
  }

  private void setTextAppearances(int subject, int body, int preview) {
    subjectView.setTextAppearance(subject);
    bodyView.setTextAppearance(body);
    previewView.setTextAppearance(preview);
  }

  private void bindPreview(View view) {

    View previewLayout = view.findViewById(ViewIds.previewLayout);

    // The preview layout is shown only when attachments2() holds at least one entry.
    final boolean hasPreview = item.attachments2() != null && !item.attachments2().isEmpty();
    if (hasPreview) {
      previewLayout.setVisibility(View.VISIBLE);
    } else {
      previewLayout.setVisibility(View.GONE);
    }
  }

  private void setDetailsVisibility(MessageFlags flags) {
    if (details != null) {
      if (flags.isAnswered()) {
        details.setVisibility(View.VISIBLE);
      } else {
        details.setVisibility(View.GONE);
      }
    }
  }

  private void bindPriority() {
    final ImageView priority = (ImageView) itemView.findViewById(
        ViewIds.priority);
    // Any priority other than HIGH or LOW, including null, hides the icon. The == comparison keeps
    // a null priority from throwing.
    if (item.priority() == Priority.HIGH) {
      priority.setImageResource(Drawable2.priorityHigh);
      priority.setVisibility(View.VISIBLE);
    } else if (item.priority() == Priority.LOW) {
      priority.setImageResource(Drawable2.priorityLow);
      priority.setVisibility(View.VISIBLE);
    } else {
      priority.setVisibility(View.GONE);
    }
  }
}
