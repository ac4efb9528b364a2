/*
 * Holds a security choice for the account settings, with its description, display name and whether
 * it is secure, as a Parcelable value built through SecurityOptionBuilder. writeToParcel and parse
 * must keep the same field order, description, display name, then the secure flag, because the
 * parcel is read back by position and any change to one side alone would shift every value.
 */
package com.minonia.messaging.whitelabelmail.ui.settings.account

import android.os.Parcel
import android.os.Parcelable
import com.google.auto.value.AutoValue

@AutoValue
abstract class SecurityOption : Parcelable {

    abstract fun getDescription(): String

    abstract fun getDisplayName(): String

    abstract fun isSecure(): Boolean

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        parcel.writeString(getDescription())
        parcel.writeString(getDisplayName())
        // The flag is stored as one byte, 1 for secure and 0 otherwise.
        parcel.writeByte(if (isSecure()) 1.toByte() else 0.toByte())
    }

    @AutoValue.Builder
    interface SecurityOptionBuilder {
        /**
         * Sets the value of the {@link SecurityOption#getDescription()} property.
         */
        fun description(x: String?): SecurityOptionBuilder

        /**
         * Sets the value of the {@link SecurityOption#getDisplayName()} property.
         */
        fun displayName(x: String?): SecurityOptionBuilder

        /**
         * Sets the value of the {@link SecurityOption#isSecure()} property.
         */
        fun secure(x: Boolean): SecurityOptionBuilder

        fun build(): SecurityOption
    }

    companion object {
        fun newBuilder(): SecurityOptionBuilder = ExternalAccountSaveStateImpl.Builder()

        @JvmField
        val CREATOR = object : Parcelable.Creator<SecurityOption?> {
            override fun createFromParcel(parcel: Parcel): SecurityOption? = parse(parcel)

            override fun newArray(size: Int): Array<SecurityOption?> = arrayOfNulls(size)
        }

        /**
         * Any nonzero byte reads as secure, so a written 1 comes back true and a written 0 comes
         * back false.
         */
        private fun parse(
            parcel: Parcel
        ): SecurityOption = newBuilder()
            .description(parcel.readString())
            .displayName(parcel.readString())
            .secure(0.toByte() != parcel.readByte())
            .build()
    }
}
