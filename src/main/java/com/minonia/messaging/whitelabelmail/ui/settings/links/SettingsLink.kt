/*
 * Holds a settings entry as a label and a link, and moves it across Android parcels and Gson JSON.
 * Both strings are written to a parcel in a fixed order, and CREATOR rebuilds the value by reading
 * them back in that order through the builder.
 */
package com.minonia.messaging.whitelabelmail.ui.settings.links

import com.google.common.base.Strings
import android.os.Parcel
import android.os.Parcelable
import com.google.auto.value.AutoValue
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.annotations.SerializedName as JsonFieldName

@AutoValue
abstract class SettingsLink : Parcelable {

    @JsonFieldName("label")
    abstract fun label(): String

    @JsonFieldName("link")
    abstract fun link(): String

    /**
     * Returns 0 because the parcel holds only the two strings and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order here must match createFromParcel, which reads label first and link second;
     * swapping either side would swap the two fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(label())
        dest.writeString(link())
    }

    @AutoValue.Builder
    interface Builder {

        fun label(label: String): Builder

        fun setLink(link: String): Builder

        fun build(): SettingsLink
    }

    companion object {

        @JvmStatic
        fun builder(): Builder = `$AutoValue_SettingsLink`.Builder()

        @JvmField
        val CREATOR: Parcelable.Creator<SettingsLink> = object : Parcelable.Creator<SettingsLink> {
            override fun createFromParcel(`in`: Parcel): SettingsLink {
                // Missing strings are read back as empty values
                return SettingsLink.builder()
                        .label(Strings.nullToEmpty(`in`.readString()))
                        .setLink(Strings.nullToEmpty(`in`.readString()))
                        .build()
            }

            override fun newArray(size: Int): Array<SettingsLink?> = arrayOfNulls(size)
        }

        /**
         * The JSON keys are the "label" and "link" names annotated on the accessors.
         */
        @JvmStatic
        fun typeAdapter(gson: Gson): TypeAdapter<SettingsLink> = AutoValue_SettingsLink.GsonTypeAdapter(gson)

    }
}
