/*
 * Describes one message row as an AutoValue abstract class extending MessageBase: abstract getters
 * expose the row's text, flags, lists and tag, and a nested Builder sets them. builder() starts
 * from MessageSummaryUIItemValue's builder, callers chain setters, and build() returns the item.
 * Two nested enums give the row's folder direction and its state.
 */
package com.minonia.messaging.whitelabelmail.ui.messages;

import com.google.auto.value.AutoValue;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.minonia.messaging.whitelabelmail.entity.Folder;
import com.minonia.messaging.whitelabelmail.entity.Priority;

/**
 * Display model for one message row, built only through builder().
 */
@AutoValue
public abstract class MessageSummaryUIItem extends MessageBase {

  /**
   * Two directions a row can take, set through Builder.folderDirection and read by
   * getFolderDirection.
   */
  public enum FolderDirection {
    IN,
    OUT
  }
  /**
   * Three states a row can carry, set through Builder.messageState and read by getMessageState.
   */
  public enum MessageState {
    PENDING,
    SENDING,
    FAILED
  }

  /**
   * Presets the boolean flags to false and avatarColor to 0, so callers only need to supply the
   * remaining properties before build().
   */
  public static Builder builder() {
    return new MessageSummaryUIItemValue.MessageSummaryUIItemBuilder()
        .draft(false)
        .outgoing(false)
        .avatarColor(0)
        .flagged(false)
        .pinned(false)
        .pending(false)
        .seen(false)
        .hasAttachments(false)
        .previewEnabled(false);
  }

  /**
   * Every setter returns the builder, which lets builder() chain its presets and lets callers
   * chain the rest.
   */
  @AutoValue.Builder
  public interface Builder {

    Builder id(long value);

    Builder messageKey(String value);

    Builder folderDirection(FolderDirection direction);

    Builder senderAddress(String value);

    Builder recipientAddress(String value);

    Builder from(String value);

    Builder recipients(String value);

    Builder date(String value);

    Builder sentDate(String value);

    Builder displayName(String value);

    Builder avatarColor(int value);

    Builder flagged(boolean value);

    Builder seen(boolean value);

    Builder hasAttachments(boolean value);

    Builder subject(String subject);

    Builder preview(String value);

    /**
     * Boxed Integer, so it is not preset by builder(); null hides the count.
     */
    Builder threadCount(Integer value);

    /**
     * Boxed like threadCount, so builder() leaves it unset as well.
     */
    Builder statusIcon(Integer value);

    Builder folderId(long value);

    Builder folderType(Folder.Type folderType);

    /**
     * An ImmutableSet, so a repeated option counts once and iteration keeps insertion order.
     */
    Builder displayOptions(ImmutableSet<displayOptions> value);

    Builder previewEnabled(boolean value);

    Builder draft(boolean draft);

    Builder outgoing(boolean value);

    Builder pending(boolean value);

    Builder messageState(MessageState value);

    Builder priority(Priority value);

    Builder pinned(boolean value);

    /**
     * Takes Guava's immutable list, so no one can add or remove locations after build().
     */
    Builder bimiLocations(ImmutableList<String> value);

    Builder attachments(ImmutableList<AttachmentUIItem> value);

    Builder tags(ImmutableList<String> value);

    /**
     * Takes one TagItem from the settings tag package, separate from the plain strings passed to
     * tags().
     */
    Builder tag(com.minonia.messaging.whitelabelmail.ui.settings.tag.TagItem tag);

    MessageSummaryUIItem build();

  }

  /**
   * The message id; the tablet list keeps it as the selection under this name too.
   */
  public abstract long getReceivedTime();
  public abstract long getId();
  public abstract String getMessageKey();
  public abstract FolderDirection getFolderDirection();
  public abstract String getSenderKey();
  /** The first recipient's address. */
  public abstract String getFolderName();
  public abstract String getFrom();
  /** The formatted recipients. */
  public abstract String getConversation();
  /** The formatted received date. */
  public abstract String getTagName();
  public abstract String getSentDate();
  public abstract String getInitials();
  public abstract int getAvatarColor();
  /**
   * isFlagged, isSeen and hasAttachments start false through builder() and change only if a setter
   * overrides them.
   */
  public abstract boolean isFlagged();
  public abstract boolean isSeen();
  public abstract boolean hasAttachments();
  public abstract String getSubject();
  public abstract String getPreview();
  public abstract Integer getThreadCount();
  public abstract Integer getUnreadIcon();
  public abstract long getPosition();
  public abstract Folder.Type getFolderType();
  public abstract ImmutableSet<displayOptions> getDisplayOptions();
  public abstract boolean isReadIconVisible();
  public abstract boolean isDraft();
  public abstract boolean isOutgoing();
  /** True for a pending item (local outbox or drafts). */
  public abstract boolean isThreadMode();
  public abstract MessageState getMessageState();
  public abstract Priority getPriority();
  public abstract boolean isPinned();
  public abstract ImmutableList<String> getBimiLocations();
  /**
   * Holds AttachmentUIItem entries in the order the caller's ImmutableList gave them.
   */
  public abstract ImmutableList<AttachmentUIItem> getAttachments();
  public abstract ImmutableList<String> getTags();
  public abstract com.minonia.messaging.whitelabelmail.ui.settings.tag.TagItem getTag();

}
