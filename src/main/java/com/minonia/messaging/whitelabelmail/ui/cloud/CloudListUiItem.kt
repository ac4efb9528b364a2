/*
 * Immutable value for one row of the cloud list: identifier, icon drawable, content type, name,
 * optional size and thumbnail, and a folder flag. Instances come from the Builder returned by
 * newBuilder, and CloudListViewHolder.bind reads them to fill a row.
 */
package com.minonia.messaging.whitelabelmail.ui.cloud

import androidx.annotation.DrawableRes
import com.google.auto.value.AutoValue
import com.minonia.messaging.whitelabelmail.entity.Attachment

@AutoValue
abstract class CloudListUiItem {

    abstract val id: String

    @get:DrawableRes
    abstract val iconRes: Int

    abstract val contentType: String

    abstract val name: String

    /**
     * AutoValue generates this as value equality over every property listed here.
     */
    abstract override fun equals(other: Any?): Boolean

    /**
     * Null means unknown: the view holder then shows the size-unavailable text, and for folders it
     * hides the size altogether.
     */
    abstract val size: Long?

    abstract val thumbnail: Attachment?

    abstract val isFolder: Boolean

    @AutoValue.Builder
    interface Builder {

        fun id(id: String?): Builder

        fun iconRes(@DrawableRes resId: Int): Builder

        fun contentType(contentType: String?): Builder

        fun name(name: String?): Builder

        fun size(size: Long?): Builder

        fun thumbnail(thumbnail: Attachment?): Builder

        fun folder(isFolder: Boolean): Builder

        fun build(): CloudListUiItem
    }

    internal companion object {
        @JvmStatic
        fun newBuilder(): Builder {
            return AutoValue_CloudListUIItem.Builder()
        }
    }
}
