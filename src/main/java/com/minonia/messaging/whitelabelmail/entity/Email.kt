/*
 * Holds one email as an immutable AutoValue value that extends Message with email-only state:
 * reply headers, a pending local move, pending flag changes, download status and send status.
 * Instances come from EmailFactory.create, which hands a fixed subset of fields to builder(), or
 * from builder() directly, which presets the ids, two counters and most boolean flags. A change is
 * made by calling toBuilder(), then the setters for the new values, then build(). That yields a
 * new Email and leaves the old one as it was. Several read-only getters give inherited Message
 * values, such as serverId and snippet, a second name.
 */
package com.minonia.messaging.whitelabelmail.entity

import com.google.auto.value.AutoValue
import com.google.common.collect.ImmutableList

/**
 * An email, a [Message] with the parameters specific to email.
 */
@AutoValue
abstract class Email : Message {
    /**
     * AutoValue implements this: the returned builder starts with every value of this email, so
     * only the properties that change need setting before build().
     */
    abstract fun toBuilder(): EmailBuilder
    abstract val isPinned: Boolean
    abstract val category: String?
    abstract val inReplyTo: String?
    abstract val phishing: Boolean?
    abstract val bimiLocations: ImmutableList<String>?
    abstract val references: String?

    /** Where the message was on the server before a local move that is not sent yet. */
    abstract val originalFolderId: Long?
    abstract val originalServerId: Long?

    /** The flags the server last had, kept while a local flag change waits (flagsChanged). */
    abstract val serverFlags: MessageFlags?
    abstract val flagsChanged: Boolean

    /** The whole message, body included, is stored. */
    abstract val isComplete: Boolean
    abstract val isSearchResult: Boolean
    abstract val sendAttempts: Int
    abstract val saveInSent: Boolean
    /**
     * edited is a nullable Boolean, so null stays distinct from false; isSearchResult,
     * sendAttempts and saveInSent are primitives and can never be null.
     */
    abstract val edited: Boolean?

    /** The server's message when the last send failed. */
    abstract val errorMessage: String?
    val receivedDate: Long? get() = receivedTime
    val preview: String? get() = snippet
    val tags: ImmutableList<String?>? get() = labels

    /** The server's uid of the message, which serverId holds. */
    val uid: Long? get() = serverId
    /**
     * Reads isComplete, so the two can never disagree.
     */
    val isDownloaded: Boolean get() = isComplete
    /**
     * Every setter returns the builder for chaining; the read, seen, answered, deleted and valid
     * flags use set-prefixed setters, while the other booleans use bare names such as pinned and
     * complete.
     */
    @AutoValue.Builder
    interface EmailBuilder {
        fun id(id: Long): EmailBuilder
        fun serverId(serverId: Long?): EmailBuilder
        fun subject(subject: String?): EmailBuilder
        fun from(from: Address?): EmailBuilder
        fun replyTo(replyTo: Address?): EmailBuilder
        fun sentDate(sentDate: Long?): EmailBuilder
        fun receivedDate(receivedDate: Long?): EmailBuilder
        fun priority(priority: Priority?): EmailBuilder
        fun to(to: ImmutableList<Address?>?): EmailBuilder
        fun cc(cc: ImmutableList<Address?>?): EmailBuilder
        fun bcc(bcc: ImmutableList<Address?>?): EmailBuilder
        fun flags(flags: MessageFlags?): EmailBuilder
        fun preview(preview: String?): EmailBuilder
        fun updatedTime(updatedTime: String?): EmailBuilder
        fun tags(tags: ImmutableList<String?>?): EmailBuilder
        fun folderId(folderId: Long): EmailBuilder
        fun reference(reference: MessageReference?): EmailBuilder
        /**
         * These are two separate setters: sendState takes a raw Int and state takes a SendState,
         * and create passes a value to each.
         */
        fun sendState(sendState: Int?): EmailBuilder
        fun state(state: SendState?): EmailBuilder
        fun messageId(messageId: String?): EmailBuilder
        fun inReplyTo(inReplyTo: String?): EmailBuilder
        fun references(references: String?): EmailBuilder
        fun body(body: String?): EmailBuilder
        fun contentType(contentType: String?): EmailBuilder
        fun sizeInBytes(sizeInBytes: Long): EmailBuilder
        fun setSeen(isSeen: Boolean): EmailBuilder
        fun hasAttachments(hasAttachments: Boolean): EmailBuilder
        fun archiveFolder(archiveFolder: String?): EmailBuilder
        fun setRead(isRead: Boolean): EmailBuilder
        fun setAnswered(isAnswered: Boolean): EmailBuilder
        fun setDeleted(isDeleted: Boolean): EmailBuilder
        fun phishing(phishing: Boolean?): EmailBuilder
        fun setValid(isValid: Boolean): EmailBuilder
        fun expires(expires: Long?): EmailBuilder
        fun due(due: Long?): EmailBuilder
        fun labelFlags(labelFlags: MessageFlags?): EmailBuilder
        fun attachmentCount(attachmentCount: Int): EmailBuilder
        fun threadId(threadId: String?): EmailBuilder
        fun pinned(pinned: Boolean): EmailBuilder
        fun category(category: String?): EmailBuilder
        fun bimiLocations(bimiLocations: ImmutableList<String?>?): EmailBuilder
        fun draftInfo(draftInfo: String?): EmailBuilder
        fun originalFolderId(originalFolderId: Long?): EmailBuilder
        fun originalServerId(originalServerId: Long?): EmailBuilder
        fun serverFlags(serverFlags: MessageFlags?): EmailBuilder
        fun flagsChanged(flagsChanged: Boolean): EmailBuilder
        fun complete(complete: Boolean): EmailBuilder
        fun searchResult(searchResult: Boolean): EmailBuilder
        fun sendAttempts(sendAttempts: Int): EmailBuilder
        fun saveInSent(saveInSent: Boolean): EmailBuilder
        fun edited(edited: Boolean?): EmailBuilder
        fun errorMessage(errorMessage: String?): EmailBuilder
        fun extras(extras: String?): EmailBuilder
        fun deleted(deleted: Boolean): EmailBuilder
        fun build(): Email
    }

    companion object EmailFactory {
        /**
         * Create Email instance
         */
        @JvmStatic
        fun create(id: Long, threadId: String?,
                   folderId: Long, reference: MessageReference?, subject: String?,
                   from: Address?, replyTo: Address?, sentDate: Long?, receivedDate: Long?,
                   priority: Priority?, messageId: String?, inReplyTo: String?, references: String?,
                   to: ImmutableList<Address?>?, cc: ImmutableList<Address?>?,
                   bcc: ImmutableList<Address?>?, contentType: String?, flags: MessageFlags?,
                   preview: String?, sizeInBytes: Long, draftInfo: String?, isRead: Boolean,
                   isSeen: Boolean, isAnswered: Boolean, expires: Long?,
                   due: Long?, archiveFolder: String?,
                   labelFlags: MessageFlags?, sendState: Int?, state: SendState?,
                   attachmentCount: Int, hasAttachments: Boolean, isDeleted: Boolean,
                   body: String?, isValid: Boolean, updatedTime: String?,
                   bimiLocations: ImmutableList<String?>?, tags: ImmutableList<String?>?, phishing: Boolean?): Email {
            // Each argument goes to the setter of the same name, so isRead=true and isSeen=false
            // become setRead(true) and setSeen(false). Properties with no argument here, such as
            // category, errorMessage and the originalFolderId pair, keep the builder() presets or
            // stay unset. Java callers pass arguments by position in this list's order, which
            // differs from the setter order in EmailBuilder.
            return builder()
                    .id(id)
                    .threadId(threadId)
                    .folderId(folderId)
                    .reference(reference)
                    .subject(subject)
                    .from(from)
                    .replyTo(replyTo)
                    .sentDate(sentDate)
                    .receivedDate(receivedDate)
                    .priority(priority)
                    .messageId(messageId)
                    .inReplyTo(inReplyTo)
                    .references(references)
                    .to(to)
                    .cc(cc)
                    .bcc(bcc)
                    .contentType(contentType)
                    .flags(flags)
                    .preview(preview)
                    .sizeInBytes(sizeInBytes)
                    .draftInfo(draftInfo)
                    .setRead(isRead)
                    .setSeen(isSeen)
                    .setAnswered(isAnswered)
                    .expires(expires)
                    .due(due)
                    .archiveFolder(archiveFolder)
                    .labelFlags(labelFlags)
                    .sendState(sendState)
                    .state(state)
                    .attachmentCount(attachmentCount)
                    .hasAttachments(hasAttachments)
                    .setDeleted(isDeleted)
                    .body(body)
                    .setValid(isValid)
                    .updatedTime(updatedTime)
                    .bimiLocations(bimiLocations)
                    .tags(tags)
                    .phishing(phishing)
                    .build()
        }
        /**
         * Presets id and folderId to 0, the read, seen, answered, deleted, hasAttachments and
         * pinned flags to false, sizeInBytes and attachmentCount to 0, and valid to true. So a
         * chain that never calls setValid keeps true for it, and one that never calls setRead
         * keeps false.
         */
        @JvmStatic
        fun builder(): EmailBuilder {
            // The presets are applied before the caller's setters run, so any later call such as
            // setValid(false) replaces them.
            return AutoValue_Email.EmailImplBuilder()
                    .id(0L)
                    .folderId(0L)
                    .setRead(false)
                    .setSeen(false)
                    .setAnswered(false)
                    .sizeInBytes(0L)
                    .attachmentCount(0)
                    .hasAttachments(false)
                    .setDeleted(false)
                    .setValid(true)
                    .pinned(false)
        }
    }
}
