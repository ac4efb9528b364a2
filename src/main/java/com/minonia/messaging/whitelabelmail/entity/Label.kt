/*
 * Immutable label keyed by id and ownerId, with optional color, description and name. Instances
 * come from builder() or create(), and toBuilder() copies one so single fields can be changed.
 */
package com.minonia.messaging.whitelabelmail.entity

import com.google.auto.value.AutoValue

@AutoValue
abstract class Label internal constructor() {
    @get:AutoValue.CopyAnnotations
    abstract val id: Long

    abstract val color: String?

    @get:AutoValue.CopyAnnotations
    abstract val ownerId: Long

    abstract val description: String?

    abstract val name: String?

    abstract fun toBuilder(): LabelBuilder

    @AutoValue.Builder
    interface LabelBuilder {
        fun id(id: Long): LabelBuilder
        fun color(color: String?): LabelBuilder
        fun ownerId(ownerId: Long): LabelBuilder
        fun description(description: String?): LabelBuilder
        fun name(name: String?): LabelBuilder
        fun build(): Label
    }

    companion object {
        /**
         * Presets id to 0L so a caller may omit it; ownerId has no preset.
         */
        fun builder(): LabelBuilder = AutoValue_Tag.AutoValueTagBuilder().id(0L)

        /**
         * id and ownerId are both Long and the three strings are all String?, so swapped
         * positional arguments still compile.
         */
        @JvmStatic
        fun create(id: Long, ownerId: Long, color: String?, description: String?, name: String?): Label = builder().id(id).ownerId(ownerId).color(color).description(description).name(name).build()
    }
}
