/*
 * Declares the message-details value type as an AutoValue abstract class, with a read-only
 * accessor per property, a Builder interface with one setter per property plus build(), and a
 * builder() entry point. AutoValueMessageDetailsItem supplies both the concrete value class and
 * the Builder implementation that builder() returns.
 */
package app.message.detail;

import com.google.auto.value.AutoValue;
import com.google.common.collect.ImmutableList;
import com.minonia.messaging.whitelabelmail.entity.Address;
import com.minonia.messaging.whitelabelmail.entity.Attachment;
import com.minonia.messaging.whitelabelmail.entity.Folder;
import com.minonia.messaging.whitelabelmail.entity.MessageFlags;
import com.minonia.messaging.whitelabelmail.entity.Priority;
import com.minonia.messaging.whitelabelmail.ui.folder.FolderId;
import com.minonia.messaging.whitelabelmail.ui.settings.tag.TagItem;

import contacts.RecipientInfo;

@AutoValue
public abstract class MessageDetailsItem {

    public abstract ImmutableList<Address> bccAddresses();

    public abstract Integer messageTypeIconId();

    public abstract boolean isJunk();

    public abstract String displayDate();

    /**
     * Primitive long, so a built item never has a null id.
     */
    public abstract long messageId();

    public abstract ImmutableList<Attachment> attachments2();

    public abstract Priority priority();

    public abstract ImmutableList<String> bimiLocations2();

    public abstract boolean isPinned();

    public abstract MessageFlags flags();

    public abstract String category();

    public abstract String receivedDate();

    public abstract boolean isShowAvatar();

    public abstract ImmutableList<TagItem> tagList();

    public abstract ImmutableList<Address> toAddresses();

    public abstract RecipientInfo avatar();

    public abstract String snippet();

    public abstract Folder folder();

    /**
     * Redeclared abstract so the implementation must supply it; that implementation compares every
     * property and accepts any MessageDetailsItem.
     */
    @Override
    public abstract boolean equals(Object o);

    public abstract Address fromAddress();

    public abstract String collapsedDisplayName();

    public abstract Address replyToAddress();

    public abstract String bodyString();

    public abstract String subject2();

    public abstract FolderId folderId();

    public abstract Integer priorityIconId();

    public abstract ImmutableList<Address> ccAddresses();


    /**
     * Presets showAvatar to true and junk and pinned to false. Of the five properties build()
     * requires, only messageId and folderId then still need setting, and calling one of those
     * three setters again overrides its preset.
     */
    public static MessageDetailsItem.Builder builder() {

        return new AutoValueMessageDetailsItem.Builder()

                .setShowAvatar(true)
                .setJunk(false)
                .setPinned(false);
    }

    @AutoValue.Builder
    public interface Builder {

        /**
         * The implementation stores this list as the value returned by ccAddresses(), and no other
         * setter in this interface fills that property.
         */
        Builder setGroupedAddresses(ImmutableList<Address> ccAddresses);

        Builder setMessageTypeIconId(Integer messageTypeIconId);

        Builder setJunk(boolean isJunk);

        Builder setDisplayDate(String displayDate);

        Builder setMessageId(long messageId);

        Builder attachments(ImmutableList<Attachment> attachments);

        Builder setPriority(Priority priority);

        Builder bimiLocations(ImmutableList<String> bimiLocations);

        Builder setPinned(boolean isPinned);

        Builder setFlags(MessageFlags flags);

        Builder setCategory(String category);

        Builder setReceivedDate(String receivedDate);

        Builder setShowAvatar(boolean showAvatar);

        Builder setTagList(ImmutableList<TagItem> tagList);

        Builder setToAddresses(ImmutableList<Address> toAddresses);

        Builder setAvatar(RecipientInfo avatar);

        Builder setSnippet(String snippet);

        Builder setFolder(Folder folder);

        Builder setFromAddress(Address fromAddress);

        Builder setCollapsedDisplayName(String collapsedDisplayName );

        Builder setReplyToAddress(Address replyToAddress);

        Builder setBodyString(String bodyString);

        /**
         * The implementation throws NullPointerException for null, and build() requires folderId
         * to have been set.
         */
        Builder setFolderId(FolderId folderId);

        Builder setPriorityIconId(Integer priorityIconId);

        Builder setBccAddresses(ImmutableList<Address> bccAddresses);

        Builder subject(String subject);

        /**
         * Throws IllegalStateException naming every required property that is still unset.
         */
        MessageDetailsItem build();
    }


}
