/*
 * Holds typed references to the child views of one avatar-style list item, gathered from a view
 * tree that is already inflated. The static bind method looks up each required child by its id in
 * a fixed order and builds the status block's own binding inside it. It creates the object only
 * after every lookup has succeeded. The first missing child ends the search with a
 * NullPointerException naming that id. The public final fields never change after construction, so
 * one instance can be kept per bound view and read repeatedly without searching the tree again.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.minonia.messaging.whitelabelmail.ui.widget.AvatarView;

import app.concurrency.ViewIds;

public final class AvatarItemBinding {
    /**
     * The root view given to bind, cast to RelativeLayout. The cast happens only after every child
     * lookup has succeeded, so a root of another type surfaces as a ClassCastException only when
     * all children exist.
     */
    private final RelativeLayout rootLayout;

    /**
     * The avatar is the first lookup in bind, so when it is absent the error names its id even if
     * other children are also absent.
     */
    public final AvatarView avatar;
    public final RelativeLayout actionPanel;
    public final RelativeLayout contentPanel;
    public final RelativeLayout detailPanel;
    public final RelativeLayout replyPanel;
    /**
     * Not a plain view but a nested binding built by ItemStatusBinding.bind on the status block
     * subview. Its fields (titleText, iconA and so on) were found by searching only that subtree,
     * not the whole item.
     */
    public final ItemStatusBinding statusBlock;
    public final ImageButton moreButton;
    public final ImageView clipIcon;
    public final ImageView flagIcon;
    public final ImageView starIcon;
    public final ImageView statusIcon;
    public final LinearLayout attachmentPanel;
    public final LinearLayout footerPanel;
    public final LinearLayout recipientPanel;
    /**
     * bind only finds this list and sets no adapter or layout manager on it.
     */
    public final RecyclerView attachmentList;
    public final TextView nameText;
    public final TextView recipientText;
    public final TextView subjectText;
    public final TextView timeText;

    /**
     * Private, so bind is the only way in this file to create an instance. The parameters follow
     * bind's lookup order, not the field declaration order, and each argument is stored as given.
     */
    private AvatarItemBinding(RelativeLayout rootLayout, AvatarView avatar, TextView nameText,
            ImageView statusIcon, TextView timeText, RelativeLayout contentPanel,
            ItemStatusBinding statusBlock, TextView subjectText, LinearLayout attachmentPanel,
            RelativeLayout replyPanel, ImageView flagIcon, RelativeLayout actionPanel,
            ImageButton moreButton, ImageView starIcon, ImageView clipIcon,
            RelativeLayout detailPanel, LinearLayout recipientPanel, TextView recipientText,
            LinearLayout footerPanel, RecyclerView attachmentList) {
        this.rootLayout = rootLayout;
        this.avatar = avatar;
        this.nameText = nameText;
        this.statusIcon = statusIcon;
        this.timeText = timeText;
        this.contentPanel = contentPanel;
        this.statusBlock = statusBlock;
        this.subjectText = subjectText;
        this.attachmentPanel = attachmentPanel;
        this.replyPanel = replyPanel;
        this.flagIcon = flagIcon;
        this.actionPanel = actionPanel;
        this.moreButton = moreButton;
        this.starIcon = starIcon;
        this.clipIcon = clipIcon;
        this.detailPanel = detailPanel;
        this.recipientPanel = recipientPanel;
        this.recipientText = recipientText;
        this.footerPanel = footerPanel;
        this.attachmentList = attachmentList;
    }

    /**
     * Expects rootView to be the item's inflated root and searches that view's descendants for
     * each id. It returns a binding only when all nineteen lookups succeed; otherwise it throws.
     */
    public static AvatarItemBinding bind(View rootView) {
        // id always holds the id of the lookup in progress, because each step overwrites it before
        // searching. When a null check fails and control falls out of the nested ifs, id still
        // names the missing child for the error at the end.
        int id = ViewIds.avatarItemAvatar;
        // findChildViewById returns null when no matching descendant exists. A view of the wrong
        // class is not null and fails this cast with ClassCastException instead of reaching the
        // missing-view error.
        AvatarView avatar = (AvatarView) ViewBindings.findChildViewById(rootView, id);
        // Each if guards the next lookup, so the search stops at the first missing child. For
        // example, if nameText is absent, the remaining seventeen lookups never run.
        if (avatar != null) {
            id = ViewIds.avatarItemNameText;
            TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nameText != null) {
                id = ViewIds.avatarItemStatusIcon;
                ImageView statusIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (statusIcon != null) {
                    id = ViewIds.avatarItemTimeText;
                    TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (timeText != null) {
                        id = ViewIds.avatarItemContentPanel;
                        RelativeLayout contentPanel =
                                (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                        if (contentPanel != null) {
                            id = ViewIds.avatarItemStatusBlock;
                            // Fetched as a plain View because only its existence is checked here;
                            // typed access comes from the nested binding built next.
                            View statusBlockView = ViewBindings.findChildViewById(rootView, id);
                            if (statusBlockView != null) {
                                // This call runs before subjectText is searched, and any child
                                // missing inside the status block throws from it with its own id,
                                // uncaught here. So if a status child and subjectText are both
                                // absent, the error names the status child.
                                ItemStatusBinding statusBlock =
                                        ItemStatusBinding.bind(statusBlockView);
                                id = ViewIds.avatarItemSubjectText;
                                TextView subjectText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (subjectText != null) {
                                    id = ViewIds.avatarItemAttachmentPanel;
                                    LinearLayout attachmentPanel =
                                            (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (attachmentPanel != null) {
                                        id = ViewIds.avatarItemReplyPanel;
                                        RelativeLayout replyPanel =
                                                (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (replyPanel != null) {
                                            id = ViewIds.avatarItemFlagIcon;
                                            ImageView flagIcon =
                                                    (ImageView) ViewBindings.findChildViewById(rootView, id);
                                            if (flagIcon != null) {
                                                id = ViewIds.avatarItemActionPanel;
                                                RelativeLayout actionPanel =
                                                        (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                if (actionPanel != null) {
                                                    id = ViewIds.avatarItemMoreButton;
                                                    ImageButton moreButton =
                                                            (ImageButton) ViewBindings.findChildViewById(rootView, id);
                                                    if (moreButton != null) {
                                                        id = ViewIds.avatarItemStarIcon;
                                                        ImageView starIcon =
                                                                (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                        if (starIcon != null) {
                                                            id = ViewIds.avatarItemClipIcon;
                                                            ImageView clipIcon =
                                                                    (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                            if (clipIcon != null) {
                                                                id = ViewIds.avatarItemDetailPanel;
                                                                RelativeLayout detailPanel =
                                                                        (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                if (detailPanel != null) {
                                                                    id = ViewIds.avatarItemRecipientPanel;
                                                                    LinearLayout recipientPanel =
                                                                            (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                    if (recipientPanel != null) {
                                                                        id = ViewIds.avatarItemRecipientText;
                                                                        TextView recipientText =
                                                                                (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (recipientText != null) {
                                                                            id = ViewIds.avatarItemFooterPanel;
                                                                            LinearLayout footerPanel =
                                                                                    (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                            if (footerPanel != null) {
                                                                                id = ViewIds.avatarItemAttachmentList;
                                                                                RecyclerView attachmentList =
                                                                                        (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                                                                if (attachmentList != null) {
                                                                                    // Reached only when all nineteen lookups returned
                                                                                    // non-null views. The root cast here is the last
                                                                                    // check, so every field of the new binding is
                                                                                    // non-null.
                                                                                    return new AvatarItemBinding((RelativeLayout) rootView,
                                                                                            avatar,
                                                                                            nameText,
                                                                                            statusIcon,
                                                                                            timeText,
                                                                                            contentPanel,
                                                                                            statusBlock,
                                                                                            subjectText,
                                                                                            attachmentPanel,
                                                                                            replyPanel,
                                                                                            flagIcon,
                                                                                            actionPanel,
                                                                                            moreButton,
                                                                                            starIcon,
                                                                                            clipIcon,
                                                                                            detailPanel,
                                                                                            recipientPanel,
                                                                                            recipientText,
                                                                                            footerPanel,
                                                                                            attachmentList);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached by falling through every unfinished if. getResourceName turns the stored int id
        // into its full resource name in package:type/entry form, and itself throws
        // Resources.NotFoundException if the id has no name.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing required view is reported as a NullPointerException, matching the null that
        // findChildViewById returned. The message is the fixed prefix followed by the resource
        // name from the line above.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
