package com.minonia.messaging.whitelabelmail.ui.messages;

import com.google.auto.value.AutoValue;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.minonia.messaging.whitelabelmail.entity.Folder;
import com.minonia.messaging.whitelabelmail.entity.Priority;

/**
 * Display model for one message row, built only through newBuilder().
 */
@AutoValue
public abstract class MessageSummaryUIItem extends MessageBase {

  public enum FolderDirection {
    IN,
    OUT
  }
  public enum MessageState {
    PENDING,
    SENDING,
    FAILED
  }

  /**
   * Presets the boolean flags to false and threadCount to 0, so callers only need to supply the
   * remaining properties before build().
   */
  public static Builder newBuilder() {
    return new MessageSummaryUIItemValue.MessageSummaryUIItemBuilder()
        .draft(false)
        .spam(false)
        .threadCount(0)
        .read(false)
        .pinned(false)
        .selectable(false)
        .encrypted(false)
        .flagged(false);
  }

  /**
   * Each setter returns the builder for chaining. A setter called twice keeps the last value.
   */
  @AutoValue.Builder
  public interface Builder {

    Builder messageKey(String value);

    Builder conversationId(String value);

    Builder senderName(String value);

    Builder from(String value);

    /**
     * Holds a timestamp as a long. The unit is whatever the caller supplies.
     */
    Builder receivedTime(long value);

    Builder pinned(boolean value);

    Builder read(boolean value);

    Builder spam(boolean spam);

    Builder draft(boolean draft);

    Builder subject(String subject);

    /**
     * Boxed Integer, unlike the int threadCount, so it is not preset by newBuilder().
     */
    Builder unreadCount(Integer unreadCount);

    Builder folderId(String folderId);

    Builder folderName(String folderName);

    Builder folderDirection(FolderDirection direction);

    Builder folderType(Folder.Type folderType);

    Builder threadCount(int value);

    Builder displayOptions(ImmutableSet<displayOptions> value);

    Builder recipients(ImmutableList<String> value);

    Builder preview(String value);

    Builder state(MessageState value);

    Builder selectable(boolean value);

    /**
     * Has no preset in newBuilder(), unlike the other boolean flags, so callers must set it
     * themselves.
     */
    Builder attachmentsPresent(boolean value);

    Builder attachmentCount (Integer value);

    Builder size(long value);

    Builder attachments(ImmutableList<AttachmentUIItem> value);

    Builder encrypted(boolean value);

    Builder flagged(boolean value);

    Builder priority(Priority value);

    Builder avatarUrl(String value);

    Builder tagName(String value);

    Builder bimiLocations(ImmutableList<String> value);

    Builder tag(com.minonia.messaging.whitelabelmail.ui.settings.tag.TagItem tag);

    MessageSummaryUIItem build();

  }

  public abstract String getMessageKey();
  public abstract String getConversationId();
  public abstract String getFrom();
  public abstract String getSenderName();
  public abstract long getReceivedTime();
  public abstract Priority getPriority();
  public abstract boolean isRead();
  public abstract boolean isSpam();
  public abstract String getSubject();
  public abstract ImmutableList<String> getRecipients();
  public abstract Integer getUnreadCount();
  public abstract String getFolderId();
  public abstract String getFolderName();
  public abstract FolderDirection getFolderDirection();
  public abstract Folder.Type getFolderType();
  public abstract int getThreadCount();
  public abstract boolean isSelectable();
  public abstract String getPreview();
  public abstract boolean isPinned();
  /**
   * Subset of displayOptions for this row. It is a set, so a duplicate option appears once.
   */
  public abstract ImmutableSet<displayOptions> getDisplayOptions();
  public abstract MessageState getState();
  public abstract boolean isDraft();
  public abstract boolean isAttachmentsPresent();
  public abstract Integer getAttachmentCount();
  public abstract long getSize();
  public abstract ImmutableList<AttachmentUIItem> getAttachments();
  public abstract boolean isEncrypted();
  public abstract boolean isFlagged();
  public abstract String getAvatarUrl();
  public abstract String getTagName();
  public abstract com.minonia.messaging.whitelabelmail.ui.settings.tag.TagItem getTag();
  public abstract ImmutableList<String> getBimiLocations();

}
