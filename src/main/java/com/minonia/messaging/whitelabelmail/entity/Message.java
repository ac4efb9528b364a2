/*
 * Declares read-only access to one mail message: ids, folder, timestamps, send state, subject,
 * sender and recipient addresses, attachments, labels, body, priority and status flags. Recipient,
 * attachment-name and label lists come back as Guava ImmutableList, so callers cannot change them
 * through this view.
 */
package com.minonia.messaging.whitelabelmail.entity;

import com.google.auto.value.AutoValue;
import com.google.common.collect.ImmutableList;

public interface Message {
    @AutoValue.CopyAnnotations
    long getId();

    @AutoValue.CopyAnnotations
    long getFolderId();

    /**
     * Boxed return types such as this Long can yield null when a value is absent, while primitive
     * getters such as getId always return a number.
     */
    @AutoValue.CopyAnnotations
    Long getServerId();

    String getMessageId();

    String getContentId();

    @AutoValue.CopyAnnotations
    String getThreadId();

    @AutoValue.CopyAnnotations
    long getTimestamp();

    Long getScheduledTime();

    SendState getSendState();

    @AutoValue.CopyAnnotations
    MessageFlags getFolder();

    MessageFlags getFlags();

    String getSubject();

    String getSenderName();

    @AutoValue.CopyAnnotations
    Address getFrom();

    ImmutableList<Address> getTo();

    @AutoValue.CopyAnnotations
    ImmutableList<Address> getCc();

    ImmutableList<Address> getBcc();

    Address getReplyTo();

    Boolean getReadReceipt();

    String getSnippet();

    Integer getAttachmentCount();

    ImmutableList<String> getAttachmentNames();

    ImmutableList<String> getLabels();

    Long getSizeBytes();

    String getBodyText();

    Long getExpiryTime();

    long getUpdatedTime();

    @AutoValue.CopyAnnotations
    Long getReceivedTime();

    @AutoValue.CopyAnnotations
    Long getSentTime();

    Priority getPriority();

    String getExtras();

    /**
     * These is and has flags are primitives, so every message gives a definite true or false.
     */
    @AutoValue.CopyAnnotations
    boolean isSeen();

    @AutoValue.CopyAnnotations
    boolean isDeleted();

    @AutoValue.CopyAnnotations
    boolean isFlagged();

    boolean isAnswered();

    boolean isDraft();

    boolean hasAttachments();

    @AutoValue.CopyAnnotations
    MessageFlags getArchiveFolder();

    @AutoValue.CopyAnnotations
    MessageReference getMessageReference();
}
