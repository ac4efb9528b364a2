package app.model

import android.os.Parcel
import android.os.Parcelable

/** One row of a selection list: optional icon, a title, an optional subtitle, and whether it is chosen. */
open class ListItem(val iconRes: Int, val title: String?, val subtitle: String? = null) : Parcelable {
    var isSelected: Boolean = false

    constructor(title: String?) : this(0, title)

    /** The row's text, the same as its title. */
    val text: String? get() = title

    fun getDisplayName(): String? = title

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(iconRes)
        dest.writeString(title)
        dest.writeString(subtitle)
        dest.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ListItem> {
            override fun createFromParcel(source: Parcel): ListItem =
                ListItem(source.readInt(), source.readString(), source.readString()).also { it.isSelected = source.readInt() == 1 }

            override fun newArray(size: Int): Array<ListItem?> = arrayOfNulls(size)
        }
    }
}
