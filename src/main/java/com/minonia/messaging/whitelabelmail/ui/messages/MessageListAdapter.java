/*
 * A paging RecyclerView adapter for a message list that mixes message summaries, native ad slots,
 * load-more footers and attachments. getItemViewType maps each item to a layout id, and
 * onCreateViewHolder and onBindViewHolder use that id to choose the holder and the bind.
 * DIFF_CALLBACK pairs old and new items by a key for each kind and then compares them with equals.
 * The swipe flag that the selection action mode toggles is applied to each summary row when it
 * binds.
 */
package com.minonia.messaging.whitelabelmail.ui.messages;

import android.annotation.SuppressLint;
import android.graphics.drawable.PictureDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import advertising.NativeAd;
import account.preferences.AccountPreferences;
import app.concurrency.LayoutIds;

import com.bumptech.glide.RequestBuilder;

import kotlinx.coroutines.Dispatchers;

public class MessageListAdapter extends PagingDataAdapter<MessageBase, RecyclerView.ViewHolder> {

    private final boolean threadMode;
    private final boolean showPreview;
    private final MessageListActionListener listener;
    /**
     * Asked for each summary row whether its message is selected or current, keyed by the
     * message's received time.
     */
    private final MessageStateChecker labelSource;
    private final ViewHolderFactory messageRenderer;
    private final AccountPreferences avatarProvider;
    private final String footerText;
    /**
     * Passed to each footer bind together with footerText and the listener's load state.
     */
    private final boolean showFooter;
    private final boolean showAvatars;
    private final boolean showFlags;
    /**
     * Given to each ad holder when the holder is created.
     */
    private final NativeAd nativeAd;

    private final RequestBuilder<PictureDrawable> imageRequests;

    /**
     * Starts true and is applied only in onBindViewHolder, so a change needs a rebind to show.
     */
    private boolean swipeEnabled;

    private static final DiffUtil.ItemCallback<MessageBase> DIFF_CALLBACK
        = new DiffUtil.ItemCallback<MessageBase>() {

        // Two items match only when both are the same kind and share that kind's key: received
        // time for summaries, getValue for MessageKey, attachment id, or a load-more state that is
        // equal. For example, two summaries with the same received time count as one item even if
        // their text differs, and areContentsTheSame then decides whether to rebind.
        @Override
        public boolean areItemsTheSame(MessageBase oldItem, MessageBase newItem) {

            boolean contentSame = oldItem instanceof MessageSummaryUIItem
                && newItem instanceof MessageSummaryUIItem
                && ((MessageSummaryUIItem) oldItem).getReceivedTime()
                == ((MessageSummaryUIItem) newItem).getReceivedTime();

            boolean keySame = oldItem instanceof MessageKey
                && newItem instanceof MessageKey
                && ((MessageKey) oldItem).getValue() == ((MessageKey) newItem).getValue();

            boolean attachmentSame = oldItem instanceof AttachmentUIItem
                && newItem instanceof AttachmentUIItem
                && ((AttachmentUIItem) oldItem).getAttachment().getId()
                == ((AttachmentUIItem) newItem).getAttachment().getId();

            boolean moreSame = oldItem instanceof LoadMoreItem
                && newItem instanceof LoadMoreItem
                && ((LoadMoreItem) oldItem).getLoadMoreState()
                .equals(((LoadMoreItem) newItem).getLoadMoreState());

            return (contentSame || keySame || moreSame || attachmentSame);
        }

        // The outcome rests entirely on each item class's equals, because the lint check on this
        // use of equals is switched off.
        @SuppressLint("DiffUtilEquals")
        @Override
        public boolean areContentsTheSame(
            @NonNull MessageBase oldConversation, MessageBase newConversation) {
            return oldConversation.equals(newConversation);
        }
    };

    public MessageListAdapter(ViewHolderFactory messageRenderer,
                              MessageListActionListener listener,
                              MessageStateChecker labelSource,
                              boolean threadMode,
                              String footerText,
                              boolean showPreview,
                              NativeAd nativeAd,
                              RequestBuilder<PictureDrawable> imageRequests,
                              boolean showFooter,
                              AccountPreferences avatarProvider,
                              boolean showAvatars,
                              boolean showFlags) {

        // The diff runs on the main thread too: diffed in the background, a newer page list that
        // arrives meanwhile cancels it after the adapter already holds the new items, untold.
        super(DIFF_CALLBACK, Dispatchers.getMain(), Dispatchers.getMain());
        this.messageRenderer = messageRenderer;
        this.listener = listener;
        this.labelSource = labelSource;
        this.threadMode = threadMode;
        this.footerText = footerText;
        this.showPreview = showPreview;
        this.imageRequests = imageRequests;
        this.showFooter = showFooter;
        this.avatarProvider = avatarProvider;
        this.showAvatars = showAvatars;
        this.showFlags = showFlags;
        this.nativeAd = nativeAd;
        swipeEnabled = true;
    }

    /**
     * A null summary item is a paging placeholder and gets the placeholder bind. A null attachment
     * leaves the holder untouched. Footers ignore the item and bind from the listener's load
     * state, and ad rows get only the placeholder bind.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MessageSummaryViewHolder) {
            final MessageSummaryViewHolder summaryHolder = (MessageSummaryViewHolder) holder;
            // Set before the null check, so placeholder rows follow the swipe flag too.
            summaryHolder.getSwipeLayout().setSwipeEnable(swipeEnabled);
            // The cast relies on getItemViewType giving the summary layout only to null items and
            // MessageSummaryUIItem.
            MessageSummaryUIItem summaryItem = (MessageSummaryUIItem) getItem(position);
            if (summaryItem != null) {
                summaryHolder.bind(
                    summaryItem,
                    labelSource.isSelected(summaryItem.getReceivedTime()),
                    labelSource.isCurrentMessage(summaryItem.getReceivedTime()),
                    showPreview,
                    avatarProvider.getSwipeLeftActions(),
                    avatarProvider.getSwipeRightActions(),
                    showAvatars,
                    showFlags,
                    listener.getTagProvider());
            } else {
                summaryHolder.bindPlaceholder();
            }
        } else if (holder instanceof AttachmentViewHolder) {
            AttachmentViewHolder attachmentHolder = (AttachmentViewHolder) holder;
            AttachmentUIItem attachmentItem = (AttachmentUIItem) getItem(position);
            if (attachmentItem != null) {
                attachmentHolder.bind(attachmentItem, position);
            }
        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            footerViewHolder.bind(listener.getLoadState(), footerText, showFooter);
        } else if (holder instanceof NativeAdViewHolder) {
            NativeAdViewHolder adViewHolder = (NativeAdViewHolder) holder;
            MessageKey adItem = (MessageKey) getItem(position);
            adViewHolder.bindPlaceholder();
        }
    }

    /**
     * viewType is the layout id from getItemViewType, and any other value throws.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == LayoutIds.item_footer) {
            View footerLayout = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.item_footer, parent, false);
            return new FooterViewHolder(footerLayout, listener);
        } else if (viewType == LayoutIds.item_message_summary) {

            View messageLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.item_message_summary, parent, false);

            return messageRenderer.create(messageLayoutView, listener, imageRequests);
        } else if (viewType == LayoutIds.item_native_ad) {

            View nativeAdView = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.item_native_ad, parent, false);
            NativeAdViewHolder holder =
                new NativeAdViewHolder(nativeAdView, nativeAd, parent);
            // The ad view is attached once, when the holder is created, and not again on each
            // bind.
            holder.attachAdView();
            return holder;
        } else if (viewType == LayoutIds.item_attachment) {
            View attachmentLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.item_attachment, parent, false);
            return new AttachmentViewHolder(
                attachmentLayoutView,
                parent.getContext(),
                listener);
        } else {
            throw new IllegalStateException("Unknown view");
        }
    }

    /**
     * A public form of getItem. It returns null for a row whose page is not loaded yet, and like
     * getItem it counts as an access that can trigger more page loads.
     */
    @Nullable
    public MessageBase getMessageAt(int index) {
        return getItem(index);
    }

    /**
     * Rebinds every row, since the flag reaches existing summary rows only through
     * onBindViewHolder.
     */
    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
        notifyDataSetChanged();
    }


    /**
     * The type is the item's layout id. A null placeholder gets the summary layout. Any other item
     * outside the four classes throws.
     */
    @Override
    public int getItemViewType(int position) {
        MessageBase messageBase = getItem(position);
        if (messageBase == null || messageBase instanceof MessageSummaryUIItem) {
            return LayoutIds.item_message_summary;
        } else if (messageBase instanceof MessageKey) {
            return LayoutIds.item_native_ad;
        } else if (messageBase instanceof LoadMoreItem) {
            return LayoutIds.item_footer;
        } else if (messageBase instanceof AttachmentUIItem) {
            return LayoutIds.item_attachment;
        } else {
            throw new IllegalStateException("Unknown view");
        }
    }

}
