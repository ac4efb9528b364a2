/*
 * Binds one message-list row: it fills text, icons, avatar, tags, attachments and swipe-menu
 * actions from a MessageSummaryUIItem, and reports taps to a MessageListActionListener with the
 * row's adapter position. The constructor looks up all child views once, and bind() then runs a
 * fixed sequence of helpers. Their order matters because several helpers write the same background
 * or visibility, and the later write wins. Shared state links the steps: the swipe listener sets
 * isSwiped, which the click handlers read; hideUnavailableActions rebuilds the action-id lists
 * that moveActions reads; and the viewOptions map is refilled and drained on every bind. Rows are
 * reused for other items, so most helpers set both the shown and the hidden state of their views.
 */
package com.minonia.messaging.whitelabelmail.ui.messages;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.minonia.messaging.whitelabelmail.entity.Folder;
import com.minonia.messaging.whitelabelmail.entity.Priority;
import com.minonia.messaging.whitelabelmail.ui.settings.tag.TagItem;
import com.minonia.messaging.whitelabelmail.ui.widget.swipelayout.SwipeHorizontalMenuLayout;
import com.minonia.messaging.whitelabelmail.ui.widget.swipelayout.SwipeEvent;
import com.minonia.messaging.whitelabelmail.ui.widget.swipelayout.SwipeLayoutListener;

import account.preferences.BitmapCache;
import app.concurrency.ColorResources;
import app.concurrency.DimenRes;
import app.concurrency.DrawableIds;
import app.concurrency.Drawable2;
import app.concurrency.IconRes;
import app.concurrency.StringRes;
import app.concurrency.ViewIds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Handles the row's own click and long click, which the constructor registers on itemView; both
 * ignore the tap while isSwiped is set.
 */
public class MessageSummaryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
    private final TextView messageKeyView;
    private final TextView conversationView;
    private final TextView tagNameView;
    private final AppCompatTextView tagChip;
    private final TextView tagCountView;
    private final RelativeLayout tagContainer;
    private final TextView fromView;
    private final TextView subjectView;
    private final ImageView flagIcon;
    private final ImageView selectionCheck;
    private final ImageView selectionBadge;
    private final TextView senderNameView;
    private final ImageView avatarImage;
    private final ImageView avatarBadge;
    private final LinearLayout markReadButton;
    private final LinearLayout pinButton;
    private final TextView markReadText;
    private final TextView pinText;
    private final TextView deleteText;
    private final LinearLayout detailsButton;
    private final LinearLayout replyButton;
    private final LinearLayout replyAllButton;
    private final LinearLayout forwardButton;
    private final ImageView unreadIcon;
    /**
     * Strip shown by setSelectedBackground whenever it applies the swipe-open background.
     */
    private final View highlightView;
    private final ImageView readIcon;
    private final ImageView draftIcon;
    private final ImageView priorityIcon;
    private final TextView previewView;
    private final ImageView outboxStatusIcon;
    private final RelativeLayout attachmentLayout;
    private final TextView threadCountView;
    private final RelativeLayout previewLayout;
    private final RelativeLayout retryLayout;
    /**
     * Avatar bitmaps, looked up under the key that getAvatarKey chooses; a hit skips the Glide
     * load entirely.
     */
    private final BitmapCache bitmapCache;
    /**
     * Glide request builder for PictureDrawable results; bindAvatarImages loads the first avatar
     * location through it.
     */
    private final RequestBuilder<PictureDrawable> glideRequests;

    private FrameLayout attachmentFrame;
    private RecyclerView attachmentList;
    /**
     * The two swipe-menu action groups. moveActions can move action views between them, so a
     * view's parent may change from one bind to the next.
     */
    private LinearLayout leftActions;
    private LinearLayout rightActions;

    private final MessageListActionListener listener;
    private final SwipeHorizontalMenuLayout swipeLayout;
    /**
     * Holds item.isOutgoing() from the latest bind; getAvatarKey reads it to choose the folder
     * name over the sender key.
     */
    private boolean isSpam;
    /**
     * True while the swipe fraction is above zero; onClick and onLongClick do nothing for the row
     * while it is set.
     */
    private boolean isSwiped;
    private boolean isThreadMode;
    /**
     * From the latest bind: it makes onLongClick show a toast instead of notifying the listener,
     * and bind also passes it to bindTagGroup as that method's tablet-mode flag.
     */
    private boolean tbdEnabled;
    /**
     * Maps each toggleable view to the display option that makes it visible. initActionMap refills
     * the map and bindActionVisibility empties it on each bind.
     */
    private HashMap<View, displayOptions> viewOptions;
    /**
     * View ids of the reply-type and swipe-type actions still allowed for the current item;
     * moveActions uses them to decide which group an action belongs to.
     */
    ArrayList<Integer> replyActionIds;
    ArrayList<Integer> swipeActionIds;

    /**
     * Looks up every child view once, so binds need no further searches. It then registers the row
     * click handlers and a swipe-open listener.
     */
    public MessageSummaryViewHolder(
            BitmapCache bitmapCache,
            View itemView,
            MessageListActionListener listener,
            RequestBuilder<PictureDrawable> glideRequests) {

        super(itemView);

        // Starting contents of the two id lists; hideUnavailableActions resets them to the same
        // ids on every bind.
        replyActionIds = new ArrayList<>(Arrays.asList(ViewIds.replyAction, ViewIds.replyAllAction, ViewIds.forwardAction));
        swipeActionIds = new ArrayList<>(Arrays.asList(ViewIds.pinAction, ViewIds.markReadAction, ViewIds.detailsAction));
        this.listener = listener;
        this.bitmapCache = bitmapCache;
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
        messageKeyView = (TextView) itemView.findViewById(ViewIds.messageKey);
        conversationView = (TextView) itemView.findViewById(ViewIds.conversation);
        tagNameView = (TextView) itemView.findViewById(ViewIds.tagName);
        tagChip = (AppCompatTextView) itemView.findViewById(ViewIds.tagChip);
        tagCountView = (TextView) itemView.findViewById(ViewIds.tagCount);
        tagContainer = (RelativeLayout) itemView.findViewById(ViewIds.tagContainer);
        fromView = (TextView) itemView.findViewById(ViewIds.from);
        subjectView = (TextView) itemView.findViewById(ViewIds.subject);
        previewView = (TextView) itemView.findViewById(ViewIds.preview);
        flagIcon = (ImageView) itemView.findViewById(ViewIds.flagIcon);
        selectionCheck = (ImageView) itemView.findViewById(ViewIds.selectionCheck);
        selectionBadge = (ImageView) itemView.findViewById(ViewIds.selectionBadge);
        senderNameView = (TextView) itemView.findViewById(ViewIds.senderName);
        avatarImage = (ImageView) itemView.findViewById(ViewIds.avatarImage);
        avatarBadge = (ImageView) itemView.findViewById(ViewIds.avatarBadge);
        pinButton = (LinearLayout) itemView.findViewById(ViewIds.pinAction);
        markReadButton = (LinearLayout) itemView.findViewById(ViewIds.markReadAction);
        markReadText = (TextView) itemView.findViewById(ViewIds.markReadText);
        pinText = (TextView) itemView.findViewById(ViewIds.pinText);
        deleteText = (TextView) itemView.findViewById(ViewIds.deleteText);
        detailsButton = (LinearLayout) itemView.findViewById(ViewIds.detailsAction);
        replyButton = (LinearLayout) itemView.findViewById(ViewIds.replyAction);
        replyAllButton = (LinearLayout) itemView.findViewById(ViewIds.replyAllAction);
        forwardButton = (LinearLayout) itemView.findViewById(ViewIds.forwardAction);
        unreadIcon = (ImageView) itemView.findViewById(ViewIds.unreadIcon);
        swipeLayout = (SwipeHorizontalMenuLayout) itemView.findViewById(ViewIds.swipeLayout);
        readIcon = itemView.findViewById(ViewIds.readIcon);
        draftIcon = itemView.findViewById(ViewIds.draftIcon);
        priorityIcon = itemView.findViewById(ViewIds.priorityIcon);
        threadCountView = itemView.findViewById(ViewIds.threadCount);
        previewLayout = itemView.findViewById(ViewIds.previewLayout);
        attachmentLayout = itemView.findViewById(ViewIds.attachmentIndicator);
        outboxStatusIcon = itemView.findViewById(ViewIds.outboxStatusIcon);
        retryLayout = itemView.findViewById(ViewIds.retryLayout);
        highlightView = itemView.findViewById(ViewIds.highlight);
        leftActions = (LinearLayout) itemView.findViewById(ViewIds.leftActions);
        rightActions = itemView.findViewById(ViewIds.rightActions);
        attachmentFrame = (FrameLayout) itemView.findViewById(ViewIds.attachmentFrame);
        attachmentList = (RecyclerView) itemView.findViewById(ViewIds.attachmentList);
        this.glideRequests = glideRequests;
        // Forwards the open or closed state through notifySwipeOpen, which drops it when the
        // holder has no adapter position.
        swipeLayout.setMsgSwipeMenuOpenListener(isSwipeLayoutOpen -> notifySwipeOpen(listener, isSwipeLayoutOpen));
        // Fills viewOptions so the map exists before the first bind.
        initActionMap();
    }

    /**
     * Click on deleteText: closes the swipe menu, then reports onDeleteClick for this row. It does
     * nothing while the position is -1, as happens while the row is being removed.
     */
    private void handleCheckedChanged(View view) {
        if (hasValidPosition()) {
            swipeLayout.close();
            this.listener.onDeleteClick(this.itemView,
                    getAdapterPosition());
        }
    }

    /**
     * Click on replyButton: closes the swipe menu and reports onReplyClick with the row's current
     * adapter position.
     */
    private void handleLongClick(View view) {
        if (hasValidPosition()) {
            swipeLayout.close();
            this.listener.onReplyClick(this.itemView,
                    getAdapterPosition());
        }
    }

    /**
     * Click on replyAllButton: closes the swipe menu and reports onReplyAllClick, if the row still
     * has an adapter position.
     */
    private void handleFlagClick(View view) {
        if (hasValidPosition()) {
            swipeLayout.close();
            this.listener.onReplyAllClick(this.itemView,
                    getAdapterPosition());
        }
    }

    /**
     * Loads only the first entry of urls into avatarImage, showing placeholder until the result
     * arrives. A null list skips the load and leaves the initials view as bindAvatar set it.
     */
    private void bindAvatarImages(ImmutableList<String> urls, Drawable placeholder) {
        if (urls != null) {
            this.glideRequests.load(urls.get(0))
                    .placeholder(placeholder)
                    .listener(new RequestListener<PictureDrawable>() {
                        // Returning false keeps Glide's default failure handling, and the initials
                        // view stays visible.
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<PictureDrawable> target, boolean isFirstResource) {
                            return false;
                        }

                        // On success it hides the initials and shows the image and badge;
                        // returning false lets Glide still place the drawable into avatarImage.
                        @Override
                        public boolean onResourceReady(PictureDrawable resource, Object model, Target<PictureDrawable> target, DataSource dataSource, boolean isFirstResource) {
                            senderNameView.setVisibility(View.GONE);
                            avatarImage.setVisibility(View.VISIBLE);
                            avatarBadge.setVisibility(View.VISIBLE);
                            return false;
                        }
                    })
                    .into(this.avatarImage);
        }
    }

    /**
     * Uses a cached bitmap when one exists; otherwise it falls back to the initials view over a
     * background icon and starts a Glide load that may replace them. The icon is tinted with the
     * item's avatar color only when there are initials, or when an outgoing item has an empty
     * conversation.
     */
    private void bindAvatar(MessageSummaryUIItem item) {
        Bitmap bitmap = null;
        String cacheKey = getAvatarKey(item);

        if (cacheKey != null) {
            bitmap = bitmapCache.getBitmap(cacheKey);
        }
        // Cancels any Glide load still aimed at avatarImage, so a load started for this row's
        // earlier item cannot land on the new item.
        Glide.with(this.avatarImage).clear(this.avatarImage);

        if (bitmap != null) {
            this.avatarImage.setVisibility(View.VISIBLE);
            this.avatarBadge.setVisibility(View.VISIBLE);
            this.senderNameView.setVisibility(View.GONE);
            this.avatarImage.setImageBitmap(bitmap);
        } else {
            this.senderNameView.setVisibility(View.VISIBLE);
            // Clears the old image before the fallback, so a reused row never shows the previous
            // sender's bitmap; the badge stays hidden unless the Glide load succeeds.
            this.avatarImage.setImageDrawable(null);
            this.avatarBadge.setVisibility(View.GONE);
            Drawable avatarDefaultIcon  = ContextCompat.getDrawable(itemView.getContext(), DrawableIds.avatarBackground);

            // If this condition fails, avatarImage stays empty, but the untinted drawable is still
            // passed below as the Glide placeholder.
            if (avatarDefaultIcon != null && (!item.getInitials().isEmpty() || hasEmptyConversation(item))) {
                avatarDefaultIcon.setColorFilter(item.getAvatarColor(), PorterDuff.Mode.SRC_ATOP);
                this.avatarImage.setImageDrawable(avatarDefaultIcon);
            }

            bindAvatarImages(item.getBimiLocations(), avatarDefaultIcon);
        }
    }

    /**
     * Runs after bind has set conversationView from the item. An outgoing item with a null or
     * empty folder name gets the hint string instead.
     */
    private void bindConversationHint(MessageSummaryUIItem item) {
        if (item.isOutgoing() && hasNoFolderName(item)) {
            this.conversationView.setText(StringRes.conversationHint);
        }
    }

    /**
     * Runs after bindActionVisibility, so for outgoing items these calls override the IN/OUT
     * visibility it gave fromView and subjectView. Incoming rows keep what that step set.
     */
    private void bindSenderVisibility(MessageSummaryUIItem item) {
        if (item.isOutgoing()) {
            // An outgoing row names its recipients (conversationView); its subject-styled line holds the subject.
            this.fromView.setText(item.getSubject());
            this.fromView.setVisibility(View.VISIBLE);
            this.subjectView.setVisibility(View.GONE);
        }
    }

    /**
     * Both status views start hidden, so a reused row drops the previous item's status. In the
     * local outbox the row shows a state icon and possibly a retry area; elsewhere only an
     * outgoing PENDING item gets the pending icon.
     */
    private void bindOutboxStatus(MessageSummaryUIItem item) {
        this.outboxStatusIcon.setVisibility(View.GONE);
        this.retryLayout.setVisibility(View.GONE);
        MessageSummaryUIItem.MessageState msgState = item.getMessageState();
        if (item.getFolderType() == Folder.Type.LOCAL_OUTBOX){
            this.outboxStatusIcon.setVisibility(View.VISIBLE);
            bindOutboxIcon(msgState);
            bindRetry(msgState);
        } else if (item.isOutgoing() &&
                msgState == MessageSummaryUIItem.MessageState.PENDING) {
            this.outboxStatusIcon.setImageResource(DrawableIds.pendingIcon);
            this.outboxStatusIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A true flag gives the swipe-open background and shows the highlight strip; false gives the
     * default background and hides the strip.
     */
    private void setSelectedBackground(boolean isSwipeOpen) {
        if (isSwipeOpen) {
            itemView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), ColorResources.swipeOpenBackground));
            highlightView.setVisibility(View.VISIBLE);
        } else {
            itemView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), ColorResources.defaultBackground));
            highlightView.setVisibility(View.GONE);
        }
    }

    /**
     * Receives the item's seen flag from bind. The chosen icon sits above markReadText, and the
     * same drawable id is stored as markReadButton's tag, so the tag always matches the icon
     * shown.
     */
    private void bindMarkRead(boolean isEncrypted) {
        if (isEncrypted) {
            this.markReadText.setCompoundDrawablesWithIntrinsicBounds(0, Drawable2.markReadIconEnabled, 0, 0);
            this.markReadText.setText(StringRes.markReadEnabled);
            this.markReadButton.setTag(Drawable2.markReadIconEnabled);
        } else {
            this.markReadText.setCompoundDrawablesWithIntrinsicBounds(0, Drawable2.markReadIconDisabled, 0, 0);
            this.markReadText.setText(StringRes.markReadDisabled);
            this.markReadButton.setTag(Drawable2.markReadIconDisabled);
        }
    }

    /**
     * Only a FAILED message shows the retry area; tapping it goes to handleStarClick.
     */
    private void bindRetry(MessageSummaryUIItem.MessageState msgState) {
        if (msgState == MessageSummaryUIItem.MessageState.FAILED) {
            this.retryLayout.setVisibility(View.VISIBLE);
            this.retryLayout.setOnClickListener(msg_item -> handleStarClick(msg_item));
        } else {
            this.retryLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Called only from the LOCAL_OUTBOX branch of bindOutboxStatus, which has already made the
     * icon visible.
     */
    private void bindOutboxIcon(MessageSummaryUIItem.MessageState msgState) {
        this.outboxStatusIcon.setVisibility(View.VISIBLE);
        // For states other than SENDING and FAILED, the icon shows no image.
        if (msgState == MessageSummaryUIItem.MessageState.SENDING) {
            this.outboxStatusIcon.setImageResource(Drawable2.sendingIcon);
        } else if (msgState == MessageSummaryUIItem.MessageState.FAILED) {
            this.outboxStatusIcon.setImageResource(Drawable2.sendFailedIcon);
        } else {
            this.outboxStatusIcon.setImageDrawable(null);
        }
    }

    /**
     * A null icon id from the item hides the unread icon; any other id is shown as its image
     * resource.
     */
    private void bindUnreadIcon(MessageSummaryUIItem item) {
        Integer iconId = item.getUnreadIcon();
        if (iconId != null) {
            unreadIcon.setVisibility(View.VISIBLE);
            unreadIcon.setImageResource(iconId);
        } else {
            unreadIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Does for pinText what bindMarkRead does for markReadText, keyed on the draft flag;
     * pinButton's tag always holds the icon id shown.
     */
    private void bindPin(boolean isDraft) {
        if (isDraft) {
            this.pinText.setCompoundDrawablesWithIntrinsicBounds(0, Drawable2.pinIconEnabled, 0, 0);
            this.pinText.setText(StringRes.pinEnabled);
            this.pinButton.setTag(Drawable2.pinIconEnabled);
        } else {
            this.pinText.setCompoundDrawablesWithIntrinsicBounds(0, Drawable2.pinIconDisabled, 0, 0);
            this.pinText.setText(StringRes.pinDisabled);
            this.pinButton.setTag(Drawable2.pinIconDisabled);
        }
    }

    /**
     * Runs after bindSelection and can override its background. Only a draft row that is
     * highlighted, not selected and has a false mode flag (bind passes isSwipeSelected) gets the
     * highlighted color; a selected highlighted draft, for example, keeps the selected color.
     */
    private void bindRowHighlight(boolean isDraft, boolean isRowHighlighted, boolean isTabletMode, boolean isSelected) {
        if (isDraft && isRowHighlighted && !isTabletMode && !isSelected) {
            itemView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), ColorResources.highlightedBackground));
        }
    }

    /**
     * There are three cases. A null or empty preview shows previewLayout and hides the text. The
     * marker "no_preview_data", in any letter case, hides both. Any other text shows previewView
     * and hides previewLayout.
     */
    private void bindPreview(MessageSummaryUIItem item) {
        String preview = item.getPreview();
        if (preview != null && !preview.equals("")) {
            if (preview.equalsIgnoreCase("no_preview_data"))  {
                previewLayout.setVisibility(View.GONE);
                previewView.setVisibility(View.GONE);
            } else {
                previewLayout.setVisibility(View.GONE);
                previewView.setVisibility(View.VISIBLE);
            }
        } else {
            previewLayout.setVisibility(View.VISIBLE);
            previewView.setVisibility(View.GONE);
        }
    }

    /**
     * Unseen items outside thread mode get the primary sender, preview and subject styles; seen
     * items and thread mode get the Alt set. A null context leaves the styles unchanged.
     */
    private void bindTextAppearance(boolean isEncrypted) {

        Context context = itemView.getContext();
        if (context != null) {
            if (!(isEncrypted) && !isThreadMode) {
                applyTextAppearance(context, IconRes.senderStyle, IconRes.previewStyle, IconRes.subjectStyle);
            } else {
                applyTextAppearance(context, IconRes.senderStyleAlt, IconRes.previewStyleAlt, IconRes.subjectStyleAlt);
            }
        }
    }

    /**
     * In the selected branch, setSelectedBackground(false) first hides the strip, then the
     * selected color replaces its default color, and the initials are cleared so only the check
     * and badge show. Unselected rows get the initials back, and setSelectedBackground picks the
     * final background from the mode flag.
     */
    private void bindSelection(MessageSummaryUIItem item,
                               boolean isSelected,
                               boolean isTabletMode) {
        if (isSelected) {
            setSelectedBackground(false);
            itemView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), ColorResources.selectedBackground));
            this.selectionCheck.setVisibility(View.VISIBLE);
            this.selectionBadge.setVisibility(View.VISIBLE);
            this.senderNameView.setText(null);
        } else {
            itemView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), ColorResources.defaultBackground));
            this.selectionCheck.setVisibility(View.GONE);
            this.selectionBadge.setVisibility(View.GONE);
            this.senderNameView.setText(item.getInitials());
            setSelectedBackground(isTabletMode);

        }
    }

    /**
     * Registers new lambdas on each bind. Each handler reads the position at click time, so a row
     * that has moved since binding reports its current position.
     */
    private void setClickListeners() {
        this.deleteText.setOnClickListener(view -> handleCheckedChanged(view));
        this.replyButton.setOnClickListener(view -> handleLongClick(view));
        this.replyAllButton.setOnClickListener(view -> handleFlagClick(view));
        this.forwardButton.setOnClickListener(view -> handleDeleteClick(view));
        this.markReadText.setOnClickListener(view -> handleDetailsClick(view));
        this.pinText.setOnClickListener(view -> handlePositionSelected(view));
    }

    /**
     * Tags the reply-type and details buttons with their icon ids, then arranges the groups only
     * when both maps are given. The left map is applied first, treating reply ids as belonging to
     * leftActions; the right map follows, treating swipe ids as belonging to rightActions.
     */
    private void bindActionGroups(HashMap<Integer, Boolean> leftActionMap, HashMap<Integer, Boolean> rightActionsMap) {
        this.replyButton.setTag(Drawable2.replyIcon);
        this.replyAllButton.setTag(Drawable2.replyAllIcon);
        this.forwardButton.setTag(Drawable2.forwardIcon);
        this.detailsButton.setTag(Drawable2.detailsIcon);

        if (leftActionMap != null && rightActionsMap != null) {
            moveActions(leftActionMap, replyActionIds, swipeActionIds, leftActions, rightActions);
            moveActions(rightActionsMap, swipeActionIds, replyActionIds, rightActions, leftActions);
            leftActions.invalidate();
            rightActions.invalidate();
        }
    }

    /**
     * swipeActionIds and replyActionIds are refilled on each call, so an action dropped for one
     * item is present again in the lists that moveActions checks for later items.
     */
    private void hideUnavailableActions(MessageSummaryUIItem item) {
        this.replyActionIds.clear();
        this.replyActionIds.addAll(Arrays.asList(ViewIds.replyAction, ViewIds.replyAllAction, ViewIds.forwardAction));
        this.swipeActionIds.clear();
        this.swipeActionIds.addAll(Arrays.asList(ViewIds.pinAction, ViewIds.markReadAction, ViewIds.detailsAction));
        // A missing option both hides the button and drops its id, so moveActions matches the
        // action to neither group and leaves it hidden. For example, without PIN, a left-map entry
        // pinAction=true matches neither list and the pin view stays gone.
        if (!item.getDisplayOptions().contains(displayOptions.PIN)) {
            this.swipeActionIds.removeIf(s -> s == ViewIds.pinAction);
            this.pinButton.setVisibility(View.GONE);
        }
        if (!item.getDisplayOptions().contains(displayOptions.MARK_READ)) {
            this.swipeActionIds.removeIf(s -> s == ViewIds.markReadAction);
            this.markReadButton.setVisibility(View.GONE);
        }
        if (!item.getDisplayOptions().contains(displayOptions.REPLY)) {
            this.replyActionIds.removeIf(s -> s == ViewIds.replyAction);
            this.replyButton.setVisibility(View.GONE);
        }
        if (!item.getDisplayOptions().contains(displayOptions.REPLY_ALL)) {
            this.replyActionIds.removeIf(s -> s == ViewIds.replyAllAction);
            this.replyAllButton.setVisibility(View.GONE);
        }
        if (!item.getDisplayOptions().contains(displayOptions.FORWARD)) {
            this.replyActionIds.removeIf(s -> s == ViewIds.forwardAction);
            this.forwardButton.setVisibility(View.GONE);
        }
    }

    /**
     * The tag's color string must be in a form Color.parseColor accepts, or that call throws
     * IllegalArgumentException. A null tag hides the whole container; otherwise the container's
     * visibility is left as the caller set it.
     */
    private void bindTag(TagItem tagItem, int count) {
        if (tagItem != null) {
            ViewCompat.setBackgroundTintMode(tagChip, PorterDuff.Mode.SRC_IN);
            tagChip.setText(tagItem.getName());
            ColorStateList colorStateList = ColorStateList.valueOf(Color.parseColor(tagItem.getColor()) );
            ViewCompat.setBackgroundTintList(tagChip, colorStateList);
            // The chip shows one tag and the counter shows the rest; for example, 4 tags format
            // "3" into extraTagCount. The counter is hidden when count is 1 or less.
            if (count > 1) {
                Object[] args = new Object[]{String.valueOf(count - 1)};
                String extraCount = itemView.getContext().getResources().getString(StringRes.extraTagCount);
                tagCountView.setText(String.format(extraCount, args));
                tagCountView.setVisibility(View.VISIBLE);
            } else {
                tagCountView.setVisibility(View.GONE);
            }
        } else {
            tagContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the container only when the item has at least one tag and a primary tag. With a false
     * flag the item's own tag is shown and filteredTag is never read. With a true flag, a matching
     * filteredTag id shows filteredTag, while a different id sets the tag to null so bindTag hides
     * the container. The count passed on is the full tag-list size.
     */
    private void bindTagGroup(MessageSummaryUIItem item, TagItem filteredTag, Boolean isTabletMode) {
        TagItem tagItem =  item.getTag();
        if (item.getTags() != null && item.getTags().size() > 0 && tagItem != null) {
            tagContainer.setVisibility(View.VISIBLE);
            if (!(isTabletMode) || !(filteredTag.getId().equals(tagItem.getId()))) {
                if (isTabletMode) {
                    tagItem = null;
                }
            } else {
                tagItem = filteredTag;
            }
            bindTag(tagItem, item.getTags().size());

        } else {
            tagContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The sender style goes to the conversation, message-key and tag-name views; the preview style
     * to the preview; the subject style to both fromView and subjectView.
     */
    private void applyTextAppearance(Context context, int senderResId, int previewResId, int subjectResId) {
        conversationView.setTextAppearance(context, senderResId);
        messageKeyView.setTextAppearance(context, senderResId);
        tagNameView.setTextAppearance(context, senderResId);
        previewView.setTextAppearance(context, previewResId);
        fromView.setTextAppearance(context, subjectResId);
        subjectView.setTextAppearance(context, subjectResId);
    }

    /**
     * Depends only on hasAttachments(); bindAttachments builds the actual list separately.
     */
    private void bindAttachmentIndicator(MessageSummaryUIItem item) {
        if (item.hasAttachments()) {
            attachmentLayout.setVisibility(View.VISIBLE);
        } else {
            attachmentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Decides byKey's visibility completely: visible if the set holds byValue, gone otherwise.
     */
    private void setVisibilityFor(Set<displayOptions> displayOptions, View byKey, displayOptions byValue) {
        if (displayOptions.contains(byValue)) {
            byKey.setVisibility(View.VISIBLE);
        } else {
            byKey.setVisibility(View.GONE);
        }
    }

    /**
     * Shows each mapped view only when the item's options contain its option. For example, {IN,
     * REPLY} shows messageKeyView, fromView and replyButton and hides the other seven mapped
     * views.
     */
    private void bindActionVisibility(MessageSummaryUIItem item) {
        ImmutableSet<displayOptions> displayOptions = item.getDisplayOptions();
        initActionMap();
        Iterator<Map.Entry<View, displayOptions>> viewOptionsIterator = viewOptions.entrySet().iterator();
        while (viewOptionsIterator.hasNext()) {
            Map.Entry<View, displayOptions> viewId = viewOptionsIterator.next();
            setVisibilityFor(displayOptions, viewId.getKey(), viewId.getValue());
            // Each entry is removed once it has been applied, so viewOptions is empty after this
            // loop. initActionMap refills the map at the start of every bind.
            viewOptionsIterator.remove();
        }
    }

    /**
     * Skips a null view, as when findViewById found no such id in the layout; otherwise the flag
     * chooses between visible and gone.
     */
    private void setVisibilityOrGone(View view, Boolean isVisible) {
        if (view != null && isVisible) {
            view.setVisibility(View.VISIBLE);
        } else if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * HIGH and LOW each get their own icon; any other value, null included, hides it.
     */
    private void bindPriority(MessageSummaryUIItem item) {
        if (item.getPriority() == Priority.HIGH) {
            priorityIcon.setImageResource(Drawable2.highPriorityIcon);
            priorityIcon.setVisibility(View.VISIBLE);
        } else if (item.getPriority() == Priority.LOW) {
            priorityIcon.setImageResource(Drawable2.lowPriorityIcon);
            priorityIcon.setVisibility(View.VISIBLE);
        } else {
            priorityIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the count only when it is above 1: a thread of 3 shows "3", while null or 1 hides the
     * view.
     */
    private void bindThreadCount(MessageSummaryUIItem item) {
        if (item.getThreadCount() != null && item.getThreadCount() > 1) {
            this.threadCountView.setVisibility(View.VISIBLE);
            this.threadCountView.setText(String.valueOf(item.getThreadCount()));
        } else {
            this.threadCountView.setVisibility(View.GONE);
        }
    }

    /**
     * With attachments, the swipe layout and frame take the taller row height, and a horizontal
     * list gets a new NestedItemAdapter that holds the position from bind time. Without
     * attachments, both return to the normal height and the list is emptied and hidden.
     */
    private void bindAttachments(MessageSummaryUIItem item) {
        int attachmentSize = itemView.getContext().getResources().getDimensionPixelSize(DimenRes.rowHeightWithAttachments);
        int minAttachmentSize = itemView.getContext().getResources().getDimensionPixelSize(DimenRes.rowHeight);

        List attachmentItems = item.getAttachments();

        if (attachmentItems != null && attachmentItems.size() > 0) {
            swipeLayout.setMinimumHeight(attachmentSize);
            attachmentFrame.setMinimumHeight(attachmentSize);
            NestedItemAdapter attachmentAdapter = new NestedItemAdapter(
                    attachmentItems,
                    listener,
                    getAdapterPosition());
            attachmentList.setVisibility(View.VISIBLE);
            attachmentList.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
            attachmentList.setAdapter(attachmentAdapter);
        } else {
            swipeLayout.setMinimumHeight(minAttachmentSize);
            attachmentFrame.setMinimumHeight(minAttachmentSize);
            attachmentList.setAdapter(null);
            attachmentList.setVisibility(View.GONE);
        }
    }

    /**
     * An id listed in fromLocation is treated as part of fromLayout, and its view there is shown
     * or hidden by the map value. An id listed instead in toLocation with a true value is taken
     * from toLayout into fromLayout. For example, a left map {replyAction=false,
     * detailsAction=true} hides reply in leftActions and moves details over from rightActions. A
     * moved view is no longer found in its old group, so nothing here moves it back.
     */
    private void moveActions(HashMap<Integer, Boolean> actionMap,
                             ArrayList<Integer> fromLocation,
                             ArrayList<Integer> toLocation,
                             ViewGroup fromLayout,
                             ViewGroup toLayout) {
        Iterator<Map.Entry<Integer, Boolean>> actionIterator = actionMap.entrySet().iterator();

        while (actionIterator.hasNext()) {
            Map.Entry<Integer, Boolean> action = actionIterator.next();
            if (fromLocation.contains(action.getKey())) {
                setVisibilityOrGone(fromLayout.findViewById(action.getKey()), action.getValue());
            } else if (action.getValue() && toLocation.contains(action.getKey())) {
                moveView(toLayout, fromLayout, toLayout.findViewById(action.getKey()));
            }
        }
    }

    /**
     * Removes the view before adding it, since Android's addView throws for a child that already
     * has a parent. The view is appended after toLayout's existing children and made visible.
     */
    private void moveView(ViewGroup fromLayout, ViewGroup toLayout, View view) {
        fromLayout.removeView(view);
        if (view != null) {
            toLayout.addView(view);
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null result makes bindAvatar skip the cache lookup.
     */
    private String getAvatarKey(MessageSummaryUIItem item) {
        return isSpam ? item.getFolderName() : item.getSenderKey();
    }

    /**
     * Replaces the fraction listener on each bind. Both callbacks set isSwiped from the latest
     * fraction, so it is false only when the menu is fully closed at 0.
     */
    private void setupSwipeListener() {
        this.swipeLayout.setSwipeFractionListener(
                new SwipeLayoutListener() {
                    @Override
                    public void onSwipeChanged(SwipeEvent swipeEvent, float v) {
                        isSwiped = v > 0;
                    }

                    @Override
                    public void onSwipeSettled(SwipeEvent swipeEvent, float v) {
                        isSwiped = v > 0;
                    }
                }
        );
    }

    /**
     * Builds a new map instead of clearing the old one. The IN and OUT entries split the header
     * views between incoming and outgoing rows, and each action view maps to the option that
     * enables it.
     */
    private void initActionMap() {
        this.viewOptions = new HashMap<View, displayOptions>();
        this.viewOptions.put(messageKeyView, displayOptions.IN);
        this.viewOptions.put(fromView, displayOptions.IN);
        this.viewOptions.put(conversationView, displayOptions.OUT);
        this.viewOptions.put(subjectView, displayOptions.OUT);
        this.viewOptions.put(replyButton, displayOptions.REPLY);
        this.viewOptions.put(replyAllButton, displayOptions.REPLY_ALL);
        this.viewOptions.put(forwardButton, displayOptions.FORWARD);
        this.viewOptions.put(markReadButton, displayOptions.MARK_READ);
        this.viewOptions.put(deleteText, displayOptions.DELETE);
        this.viewOptions.put(pinButton, displayOptions.PIN);
    }

    /**
     * Calls isEmpty on getConversation(), so it expects a non-null string for outgoing items.
     */
    private boolean hasEmptyConversation(MessageSummaryUIItem item) {
        return item.isOutgoing() && item.getConversation().isEmpty();
    }

    private boolean hasNoFolderName(MessageSummaryUIItem item) {
        return item.getFolderName() == null || item.getFolderName().isEmpty();
    }

    /**
     * getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder has no current
     * item; the handlers check this before reporting a position.
     */
    private boolean hasValidPosition() {
        return getAdapterPosition() >= 0;
    }

    private void notifySwipeOpen(MessageListActionListener listener, boolean isSwipeLayoutOpen) {
        if (hasValidPosition()) {
            listener.onSwipeStateChanged(getAdapterPosition(), isSwipeLayoutOpen);
        }
    }

    /**
     * Retry-area click: reports onMoreClick with the layout position rather than the adapter
     * position, and leaves the swipe menu as it is.
     */
    private void handleStarClick(View v) {
        listener.onMoreClick(v, getLayoutPosition());
    }

    /**
     * Click on forwardButton: closes the swipe menu and reports onForwardClick for the row.
     */
    private void handleDeleteClick(View view) {
        if(hasValidPosition()) {
            swipeLayout.close();
            this.listener.onForwardClick(this.itemView, getAdapterPosition());
        }
    }

    /**
     * Click on markReadText: closes the swipe menu and reports onMarkClick, passing only the
     * position.
     */
    private void handleDetailsClick(View view) {
        if(hasValidPosition()) {
            swipeLayout.close();
            this.listener.onMarkClick(getAdapterPosition());
        }
    }

    /**
     * Click on pinText: closes the swipe menu and reports onFlagClick with itemView and the
     * position.
     */
    private void handlePositionSelected(View view) {
        if (hasValidPosition()) {
            swipeLayout.close();

            this.listener.onFlagClick(this.itemView, getAdapterPosition());

        }
    }

    /**
     * Binds {@link MessageSummaryUIItem} to the View.
     * @param item item to bind to this ViewHolder
     * @param viewChecked whether the row is checked
     */
    public void bind(MessageSummaryUIItem item,
                     boolean viewChecked,
                     boolean isSwipeSelected,
                     boolean isRowHighlighted,
                     HashMap<Integer, Boolean> leftActionMap,
                     HashMap<Integer, Boolean> rightActionMap,
                     Boolean attachmentViewReady,
                     boolean tbdEnabled,
                     TagItem tagItem) {

        // Set first, because the helpers below, getAvatarKey and onLongClick read these fields.
        this.tbdEnabled = tbdEnabled;
        this.isSpam = item.isOutgoing();
        this.isThreadMode = item.isThreadMode();
        // The seen flag drives both the text styles and the mark-read button state.
        boolean isEncrypted = item.isSeen();
        boolean isDraft = item.isDraft();

        itemView.setTag(item.getId());
        // messageKeyView and subjectView both get the subject; later helpers decide which of these
        // views stay visible.
        this.messageKeyView.setText(item.getSubject());
        this.conversationView.setText(item.getConversation());
        this.tagNameView.setText(item.getTagName());
        this.fromView.setText(item.getFrom());
        this.subjectView.setText(item.getSubject());
        this.previewView.setText(item.getPreview());

        this.flagIcon.setVisibility(item.isFlagged() ? View.VISIBLE : View.GONE);

        // Later helpers override earlier ones. bindRowHighlight can replace bindSelection's
        // background, and bindSenderVisibility and hideUnavailableActions can undo
        // bindActionVisibility. bindActionGroups must follow hideUnavailableActions so that it
        // uses the pruned id lists.
        bindAvatar(item);
        setClickListeners();
        bindTextAppearance(isEncrypted);
        this.readIcon.setVisibility(item.isReadIconVisible() ? View.VISIBLE : View.GONE);
        this.draftIcon.setVisibility(item.isDraft() ? View.VISIBLE : View.GONE);
        // isSwipeSelected fills bindSelection's tablet-mode flag, which gives unselected rows the
        // swipe-open background.
        bindSelection(item, viewChecked, isSwipeSelected);

        bindMarkRead(isEncrypted);
        bindPin(isDraft);
        setupSwipeListener();

        bindConversationHint(item);
        bindUnreadIcon(item);
        bindPriority(item);
        bindThreadCount(item);
        bindPreview(item);
        bindActionVisibility(item);
        bindAttachmentIndicator(item);
        bindRowHighlight(isDraft, isRowHighlighted, isSwipeSelected, viewChecked);
        bindSenderVisibility(item);
        bindOutboxStatus(item);
        hideUnavailableActions(item);
        bindActionGroups(leftActionMap, rightActionMap);

        // When this is false, the attachment list and minimum heights keep whatever the previous
        // bind set.
        if (attachmentViewReady) {
            bindAttachments(item);
        }
        // tbdEnabled serves as the tag group's tablet-mode flag, and tagItem is the filter tag
        // compared by id.
        bindTagGroup(item, tagItem, tbdEnabled);
    }

    /**
     * Fills the text views with placeholder text.
     */
    public void bindPlaceholder() {

        // Only these four text fields change; icons, avatar, visibility and actions keep the
        // previous bind's state.
        this.messageKeyView.setText(StringRes.placeholder);
        this.tagNameView.setText(StringRes.placeholder);
        this.fromView.setText(StringRes.placeholder);
        this.previewView.setText(StringRes.placeholder);
    }

    /**
     * Row tap: passes the tapped view and the adapter position to onItemClick, unless the listener
     * is null, the menu is partly open or the position is -1.
     */
    @Override
    public void onClick(View view) {
        if (this.listener != null && !isSwiped && hasValidPosition()){
            this.listener.onItemClick(view, getAdapterPosition());
        }
    }

    /**
     * Always returns true, so every long press is consumed. With tbdEnabled, a "TBD" toast shows
     * and the listener is skipped. Otherwise a listener, a closed menu and a valid position enable
     * haptic feedback and fire onItemLongClick; any other case turns haptic feedback off on the
     * view.
     */
    @Override
    public boolean onLongClick(View view) {
        if (tbdEnabled){
            Toast.makeText(view.getContext(), "TBD", Toast.LENGTH_LONG).show();
        }

        else if(this.listener != null && !isSwiped && hasValidPosition() && !tbdEnabled){
            view.setHapticFeedbackEnabled(true);
            this.listener.onItemLongClick(view, getAdapterPosition());

        } else {
            view.setHapticFeedbackEnabled(false);
        }

        return true;
    }

    /**
     * Gives code outside the holder access to this row's swipe menu.
     */
    public SwipeHorizontalMenuLayout getSwipeLayout(){
        return swipeLayout;
    }
}
