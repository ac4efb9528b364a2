/*
 * An immutable width and height pair. AutoValue generates its implementation, AutoValue_ImageSize,
 * from the abstract accessors. Instances come from newBuilder, with both dimensions set before
 * build.
 */
package com.minonia.messaging.whitelabelmail.ui.messages

import com.google.auto.value.AutoValue

@AutoValue
abstract class ImageSize {
    abstract fun width(): Int

    abstract fun height(): Int

    @AutoValue.Builder
    interface Builder {
        fun setWidth(width: Int): Builder?
        fun setHeight(height: Int): Builder?
        fun build(): ImageSize?
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder {
            return AutoValue_ImageSize.Builder()
        }
    }
}
