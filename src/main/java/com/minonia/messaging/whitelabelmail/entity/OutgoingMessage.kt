/*
 * Holds a message composed on the device as an immutable AutoValue value: ids, addresses, dates,
 * flags, send state, a scheduled date and display hints. It is made through create, which sets
 * every property except attachmentCount and threadCount, or through builder() with the presets its
 * comment lists. After create, attachmentCount holds the preset 0 and threadCount has never been
 * set. There is no toBuilder, so a changed copy needs a full new build.
 */
package com.minonia.messaging.whitelabelmail.entity

import com.google.auto.value.AutoValue
import com.google.common.collect.ImmutableList

/**
 * A message that is sent from the device.
 */
@AutoValue
abstract class OutgoingMessage internal constructor() {
    abstract val id: Long
    abstract val sentDate: Long?
    abstract val folderId: Long
    /**
     * A primitive Long, so a message without a schedule stores 0, the builder() preset, never
     * null; create always passes a value.
     */
    abstract val scheduledDate: Long
    abstract val subject: String?
    @get:AutoValue.CopyAnnotations
    abstract val from: Address?
    abstract val replyTo: Int?
    abstract val receivedDate: Long?
    abstract val priority: Priority?
    abstract val to: ImmutableList<Address?>?
    abstract val cc: ImmutableList<Address?>?

    @get:AutoValue.CopyAnnotations
    abstract val bcc: ImmutableList<Address?>?
    abstract val pinned: Boolean

    /**
     * CopyAnnotations carries this getter's annotations onto the generated class, as it does for
     * from and bcc.
     */
    @get:AutoValue.CopyAnnotations
    abstract val flags: MessageFlags?
    abstract val preview: String?
    abstract val sendState: SendState?
    abstract val category: String?
    abstract val bimiLocations: ImmutableList<String?>?
    abstract val tags: ImmutableList<String?>?
    /** The Message row's attachmentCount and threadCount columns. */
    abstract val attachmentCount: Long
    /**
     * Nullable, and neither create nor builder() sets it, so it stays null unless threadCount() is
     * called on a builder.
     */
    abstract val threadCount: Int?

    @AutoValue.Builder
    interface OutgoingMessageBuilder {
        // Setters return the builder for chaining; attachmentCount and threadCount can be set only
        // through here, since create takes no arguments for them.
        fun id(id: Long): OutgoingMessageBuilder
        fun folderId(folderId: Long): OutgoingMessageBuilder
        fun scheduledDate(scheduledDate: Long): OutgoingMessageBuilder
        fun subject(subject: String?): OutgoingMessageBuilder
        fun from(from: Address?): OutgoingMessageBuilder
        fun replyTo(replyTo: Int?): OutgoingMessageBuilder
        fun sentDate(sentDate: Long?): OutgoingMessageBuilder
        fun receivedDate(receivedDate: Long?): OutgoingMessageBuilder
        fun priority(priority: Priority?): OutgoingMessageBuilder
        fun to(to: ImmutableList<Address?>?): OutgoingMessageBuilder
        fun cc(cc: ImmutableList<Address?>?): OutgoingMessageBuilder
        fun bcc(bcc: ImmutableList<Address?>?): OutgoingMessageBuilder
        fun flags(flags: MessageFlags?): OutgoingMessageBuilder
        fun preview(preview: String?): OutgoingMessageBuilder
        fun sendState(sendState: SendState?): OutgoingMessageBuilder
        fun category(category: String?): OutgoingMessageBuilder
        fun pinned(pinned: Boolean): OutgoingMessageBuilder
        fun bimiLocations(bimiLocations: ImmutableList<String?>?): OutgoingMessageBuilder
        fun tags(tags: ImmutableList<String?>?): OutgoingMessageBuilder
        fun attachmentCount(attachmentCount: Long): OutgoingMessageBuilder
        fun threadCount(threadCount: Int?): OutgoingMessageBuilder
        fun build(): OutgoingMessage
    }

    companion object OutgoingMessageFactory {
        /**
         * Create OutgoingMessage instance
         */
        @JvmStatic
        fun create(id: Long, subject: String?,
                   from: Address?, sentDate: Long?, receivedDate: Long?, priority: Priority?, to: ImmutableList<Address?>?, cc: ImmutableList<Address?>?, bcc: ImmutableList<Address?>?,
                   flags: MessageFlags?, preview: String?, folderId: Long, replyTo: Int?, sendState: SendState?,
                   pinned: Boolean, category: String?, scheduledDate: Long, bimiLocations: ImmutableList<String?>?, tags: ImmutableList<String?>?): OutgoingMessage {
            // The argument order does not follow the property order, so a positional call must
            // match this list exactly; for example, folderId is the twelfth argument and
            // scheduledDate the seventeenth.
            return builder()
                    .id(id)
                    .subject(subject)
                    .from(from)
                    .sentDate(sentDate)
                    .receivedDate(receivedDate)
                    .priority(priority)
                    .to(to)
                    .cc(cc)
                    .bcc(bcc)
                    .flags(flags)
                    .preview(preview)
                    .folderId(folderId)
                    .replyTo(replyTo)
                    .sendState(sendState)
                    .pinned(pinned)
                    .category(category)
                    .scheduledDate(scheduledDate)
                    .bimiLocations(bimiLocations)
                    .tags(tags)
                    .build()
        }
        /**
         * Presets id, folderId, scheduledDate and attachmentCount to 0 and pinned to false; these are primitives,
         * so without them build() would fail. A message built without a scheduledDate therefore
         * carries 0.
         */
        fun builder(): OutgoingMessageBuilder {
            // The presets run first, so a later scheduledDate(...) or attachmentCount(...) call
            // from the caller replaces the 0.
            return AutoValue_OutgoingMessage.OutgoingMessageImplBuilder()
                    .id(0L)
                    .folderId(0L)
                    .pinned(false)
                    .scheduledDate(0L)
                    .attachmentCount(0L)
        }
    }
}
