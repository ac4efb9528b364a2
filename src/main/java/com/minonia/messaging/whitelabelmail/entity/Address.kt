/*
 * Holds an immutable address and name pair, created through builder() and passed between Android
 * components as a Parcelable or converted to and from JSON with Gson. Writing and reading must
 * mirror each other: writeToParcel emits address and then name, and fromParcel reads the two
 * strings back in that same order into a new builder.
 */
package com.minonia.messaging.whitelabelmail.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.auto.value.AutoValue
import com.google.gson.Gson
import com.google.gson.TypeAdapter

@Keep
@AutoValue
abstract class Address : Parcelable {
    /**
     * No file descriptors are written, so the contents bitmask is 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    abstract val address: String?

    abstract val name: String?

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Either string may be null, and writeString and readString carry a null through the
        // Parcel unchanged.
        dest.writeString(address)
        dest.writeString(name)
    }

    @AutoValue.Builder
    interface Builder {
        fun address(address: String?): Builder

        fun name(name: String?): Builder

        fun build(): Address
    }

    companion object {
        @JvmStatic
        fun builder(): Builder {
            val builder = AbstractAddress.AddressBuilderImpl()
            return builder
        }

        @JvmStatic
        fun typeAdapter(gson: Gson): TypeAdapter<Address> {
            return AutoValue_Address.GsonTypeAdapter(gson)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Address> = object : Parcelable.Creator<Address> {
            override fun createFromParcel(source: Parcel): Address {
                return fromParcel(source)
            }

            override fun newArray(size: Int): Array<Address?> {
                return arrayOfNulls(size)
            }
        }

        private fun fromParcel(parcel: Parcel): Address {
            return builder().address(parcel.readString()).name(parcel.readString()).build()
        }
    }
}
