/*
 * Holds the link from a message to another one as an immutable AutoValue value: the kind, REPLY or
 * FORWARD, a path and a timestamp. create takes a non-null type and path, while the properties and
 * builder setters accept null, so only code that uses builder() directly can leave them null.
 */
package com.minonia.messaging.whitelabelmail.entity

import com.google.auto.value.AutoValue

/**
 * The information about the message to which the current one is related.
 */
@AutoValue
abstract class MessageReference internal constructor() {
    abstract val type: Type?
    abstract val path: String?
    abstract val timestamp: Long

    enum class Type {
        REPLY, FORWARD
    }

    @AutoValue.Builder
    interface MessageReferenceBuilder {
        fun type(type: Type?): MessageReferenceBuilder
        fun path(path: String?): MessageReferenceBuilder
        fun timestamp(timestamp: Long): MessageReferenceBuilder
        fun build(): MessageReference
    }

    companion object {
        /**
         * Create MessageReference instance
         */
        @JvmStatic
        fun create(type: Type, path: String, timestamp: Long): MessageReference {
            return builder()
                    .type(type)
                    .path(path)
                    .timestamp(timestamp)
                    .build()
        }
        /**
         * Unlike the other builders in this package, this one presets nothing, so the caller sets
         * timestamp itself.
         */
        @JvmStatic
        fun builder(): MessageReferenceBuilder {
            return AutoValue_MessageReference.MessageReferenceImplBuilder()
        }
    }
}
