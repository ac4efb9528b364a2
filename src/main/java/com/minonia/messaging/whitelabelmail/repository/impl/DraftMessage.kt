package com.minonia.messaging.whitelabelmail.repository.impl

import com.google.auto.value.AutoValue
import com.google.common.collect.ImmutableList
import com.minonia.messaging.whitelabelmail.entity.Attachment
import com.minonia.messaging.whitelabelmail.entity.Email

/**
 * Immutable value type whose equals, hashCode and builder come from AutoValue. build() throws if
 * sender or attachments was never set; body is null for a message built from a summary.
 */
@AutoValue
abstract class DraftMessage {

    abstract val sender: Email

    abstract val attachments: ImmutableList<Attachment>

    abstract val body: String?

    companion object {
        fun builder(): Builder = AutoValue_DraftMessage.Builder()
    }

    abstract fun toBuilder(): Builder

    @AutoValue.Builder
    interface Builder {
        fun sender(sender: Email): Builder
        fun attachments(attachments: ImmutableList<Attachment>): Builder
        fun body(body: String?): Builder
        fun build(): DraftMessage
    }

}
