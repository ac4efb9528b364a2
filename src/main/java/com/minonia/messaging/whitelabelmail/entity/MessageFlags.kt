/*
 * Holds the five standard flags of one message and its list of user flags as an immutable value.
 * builder() starts every flag at false and userFlags at an empty list, and create sets all six
 * values at once. toBuilder copies an existing instance into a fresh builder, so one flag can be
 * changed without touching the others. isImagesAllowed and isSeen are read-only aliases of isDraft
 * and isRead.
 */
package com.minonia.messaging.whitelabelmail.entity

import com.google.auto.value.AutoValue
import com.google.common.collect.ImmutableList

/**
 * Flags set on a message.
 */
@AutoValue
abstract class MessageFlags internal constructor() {
    /**
     * builder() presets an empty list, so null appears here only when null is passed to
     * userFlags() or to create.
     */
    abstract val userFlags: ImmutableList<String?>?
    abstract val isRead: Boolean
    abstract val isFlagged: Boolean
    abstract val isAnswered: Boolean
    abstract val isDraft: Boolean
    abstract val isRecent: Boolean

    /** The server's allowImage flag, which DradavelConverter.toMailFlags sets through setDraft. */
    val isImagesAllowed: Boolean get() = isDraft
    /**
     * Reads the same stored value as isRead; there is no separate seen flag.
     */
    val isSeen: Boolean get() = isRead
    @AutoValue.Builder
    interface MessageFlagsBuilder {
        fun setRead(isRead: Boolean): MessageFlagsBuilder
        fun setFlagged(isFlagged: Boolean): MessageFlagsBuilder
        fun setAnswered(isAnswered: Boolean): MessageFlagsBuilder
        fun setDraft(isDraft: Boolean): MessageFlagsBuilder
        fun setRecent(isRecent: Boolean): MessageFlagsBuilder
        fun userFlags(userFlags: ImmutableList<String?>?): MessageFlagsBuilder
        fun build(): MessageFlags
    }

    /**
     * Copies each of the six values by hand into a new builder rather than using a generated
     * toBuilder, so any flag added to the class must also be copied here, or it is lost on every
     * toBuilder round trip.
     */
    fun toBuilder(): MessageFlagsBuilder {
        return FlagsValue.MessageFlagsBuilder()
                .setFlagged(isFlagged)
                .setAnswered(isAnswered)
                .setDraft(isDraft)
                .setRead(isRead)
                .setRecent(isRecent)
                .userFlags(userFlags)
    }

    companion object MessageFlagsFactory {
        /**
         * Create MessageFlags instance
         */
        @JvmStatic
        fun create(isFlagged: Boolean, isAnswered: Boolean, isDraft: Boolean, isRead: Boolean, isRecent: Boolean,
                   userFlags: ImmutableList<String?>?): MessageFlags {
            return builder()
                    .setFlagged(isFlagged)
                    .setAnswered(isAnswered)
                    .setDraft(isDraft)
                    .setRead(isRead)
                    .setRecent(isRecent)
                    .userFlags(userFlags)
                    .build()
        }
        fun builder(): MessageFlagsBuilder {
            return FlagsValue.MessageFlagsBuilder()
                    .setFlagged(false)
                    .setAnswered(false)
                    .setDraft(false)
                    .setRead(false)
                    .setRecent(false)
                    .userFlags(ImmutableList.of())
        }
    }
}
