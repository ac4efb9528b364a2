/*
 * Holds the list-level details of a message as an immutable AutoValue value: ids, subject,
 * addresses, dates, flags, preview, and category, pinned, bimiLocations, tags and phishing. It is
 * made through create, which sets all eighteen of its properties, or through builder(), which
 * presets only id, folderId and pinned. Unlike Email, it has no toBuilder, so changing one field
 * means building a new instance from all the old values. The CopyAnnotations marks on from, bcc
 * and flags make AutoValue copy those getters' annotations onto the generated class.
 */
package com.minonia.messaging.whitelabelmail.entity

import com.google.auto.value.AutoValue
import com.google.common.collect.ImmutableList

/**
 * The basic information about a message.
 */
@AutoValue
abstract class MessageInfo internal constructor() {
    /**
     * id and folderId are primitives preset to 0 by builder(), so an instance built without
     * setting them carries 0, not null.
     */
    abstract val id: Long
    abstract val folderId: Long
    abstract val subject: String?
    @get:AutoValue.CopyAnnotations
    abstract val from: Address?
    abstract val replyTo: Address?
    abstract val sentDate: Long?
    abstract val receivedDate: Long?
    abstract val priority: Priority?
    abstract val to: ImmutableList<Address?>?
    abstract val cc: ImmutableList<Address?>?

    @get:AutoValue.CopyAnnotations
    abstract val bcc: ImmutableList<Address?>?

    @get:AutoValue.CopyAnnotations
    abstract val flags: MessageFlags?
    abstract val preview: String?
    abstract val category: String?
    abstract val pinned: Boolean
    /**
     * Both the lists and their elements are nullable, so readers must check for a null list and
     * for null entries.
     */
    abstract val bimiLocations: ImmutableList<String?>?
    abstract val tags: ImmutableList<String?>?
    abstract val phishing: Boolean?

    @AutoValue.Builder
    interface MessageInfoBuilder {
        fun folderId(folderId: Long): MessageInfoBuilder
        fun id(id: Long): MessageInfoBuilder
        fun subject(subject: String?): MessageInfoBuilder
        fun from(from: Address?): MessageInfoBuilder
        fun replyTo(replyTo: Address?): MessageInfoBuilder
        fun sentDate(sentDate: Long?): MessageInfoBuilder
        fun receivedDate(receivedDate: Long?): MessageInfoBuilder
        fun priority(priority: Priority?): MessageInfoBuilder
        fun to(to: ImmutableList<Address?>?): MessageInfoBuilder
        fun cc(cc: ImmutableList<Address?>?): MessageInfoBuilder
        fun bcc(bcc: ImmutableList<Address?>?): MessageInfoBuilder
        fun flags(flags: MessageFlags?): MessageInfoBuilder
        fun preview(preview: String?): MessageInfoBuilder
        fun category(category: String?): MessageInfoBuilder
        fun pinned(pinned: Boolean): MessageInfoBuilder
        fun bimiLocations(bimiLocations: ImmutableList<String?>?): MessageInfoBuilder
        fun tags(tags: ImmutableList<String?>?): MessageInfoBuilder
        fun phishing(phishing: Boolean?): MessageInfoBuilder
        fun build(): MessageInfo
    }

    companion object MessageInfoFactory {
        /**
         * Create MessageInfo instance
         */
        @JvmStatic
        fun create(id: Long, folderId: Long, subject: String?, from: Address?,
                   replyTo: Address?, sentDate: Long?, receivedDate: Long?, priority: Priority?,
                   to: ImmutableList<Address?>?, cc: ImmutableList<Address?>?, bcc: ImmutableList<Address?>?, flags: MessageFlags?, preview: String?,
                   category: String?, pinned: Boolean, bimiLocations: ImmutableList<String?>?, tags: ImmutableList<String?>?, phishing: Boolean?): MessageInfo {
            // Each argument goes to the setter of the same name, so the result matches the
            // arguments one for one; the pinned argument replaces the false that builder() preset.
            return builder()
                    .id(id)
                    .folderId(folderId)
                    .subject(subject)
                    .from(from)
                    .replyTo(replyTo)
                    .sentDate(sentDate)
                    .receivedDate(receivedDate)
                    .priority(priority)
                    .to(to)
                    .cc(cc)
                    .bcc(bcc)
                    .flags(flags)
                    .preview(preview)
                    .category(category)
                    .pinned(pinned)
                    .bimiLocations(bimiLocations)
                    .tags(tags)
                    .phishing(phishing)
                    .build()
        }
        /**
         * Presets id and folderId to 0 and pinned to false on the MessageDetailsSummaryValue
         * builder; every other property is left for the caller to set.
         */
        fun builder(): MessageInfoBuilder {
            return MessageDetailsSummaryValue.MessageDetailsSummaryValueBuilder()
                    .id(0L)
                    .folderId(0L)
                    .pinned(false)
        }
    }
}
