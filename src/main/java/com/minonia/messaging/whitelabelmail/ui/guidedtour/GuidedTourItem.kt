package com.minonia.messaging.whitelabelmail.ui.guidedtour

import android.os.Parcel
import android.os.Parcelable
import com.google.auto.value.AutoValue
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.annotations.SerializedName as JsonFieldName
import com.google.common.base.Strings

/**
 * A single item of the guided tour, readable from JSON with Gson.
 */
@AutoValue
abstract class GuidedTourItem : Parcelable {

  /** Headline for a single page */
  @JsonFieldName("title") abstract fun title(): String

  /** Descriptive text for a single page */
  @JsonFieldName("desc") abstract fun desc(): String

  /** The ID used to find media resource */
  @JsonFieldName("mediaId") abstract fun mediaId(): String

  /**
   * The number of this item, for use in displaying pages horizontally.
   */
  @JsonFieldName("order") abstract fun order(): Int

  /**
   * The version code associated with this pager item.
   */
  @JsonFieldName("versionCode") abstract fun versionCode(): Int

  /** Builder for this item */
  @AutoValue.Builder
  interface GuidedTourItemBuilder {
    fun setTitle(title: String): GuidedTourItemBuilder

    fun setDesc(desc: String): GuidedTourItemBuilder

    fun setMediaId(mediaId: String): GuidedTourItemBuilder

    fun setOrder(order: Int): GuidedTourItemBuilder

    fun setVersionCode(versionCode: Int): GuidedTourItemBuilder

    fun build(): GuidedTourItem
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * The write order is three strings followed by two ints, and it must match readItem exactly.
   * Changing one side without the other shifts every field read back.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(title())
    dest.writeString(desc())
    dest.writeString(mediaId())
    dest.writeInt(order())
    dest.writeInt(versionCode())
  }

  companion object {

    @JvmField val CREATOR: Parcelable.Creator<GuidedTourItem> =
        object : Parcelable.Creator<GuidedTourItem> {
          // Unparceling is delegated to readItem so that the AutoValue builder enforces its usual
          // checks.
          override fun createFromParcel(`in`: Parcel): GuidedTourItem? {
            return readItem(`in`)
          }

          override fun newArray(size: Int): Array<GuidedTourItem?> {
            return arrayOfNulls(size)
          }
        }

    /** Factory method to create the AutoValue builder used to set fields */
    @JvmStatic
    fun builder(): GuidedTourItemBuilder {
      // builder() and newBuilder() return the same generated builder. This one is exposed as a
      // static method to Java callers.
      return newBuilder()
    }

    /** Create AutoValue builder instance */
    fun newBuilder(): GuidedTourItemBuilder {
      return AutoValue_GuidedTourItem.Builder()
    }

    /**
     * Read a guided tour item from the given parcel.
     *
     * @param parcel Parcel to read from
     * @return Item with all fields read
     */
    private fun readItem(parcel: Parcel): GuidedTourItem {
      return newBuilder()
          .setTitle(Strings.nullToEmpty(parcel.readString()))
          .setDesc(Strings.nullToEmpty(parcel.readString()))
          .setMediaId(Strings.nullToEmpty(parcel.readString()))
          .setOrder(parcel.readInt())
          .setVersionCode(parcel.readInt())
          .build()
    }

    /**
     * Factory method to create a TypeAdapter for reading this object type from JSON, using GSON.
     */
    @JvmStatic
    fun typeAdapter(gson: Gson): TypeAdapter<GuidedTourItem> {
      return createTypeAdapter(gson)
    }

    /** Creates the type adapter for this type. */
    fun createTypeAdapter(gson: Gson): TypeAdapter<GuidedTourItem> {
      // The generated Gson adapter is the JSON entry point for this type; field names follow the
      // JsonFieldName annotations.
      return AutoValue_GuidedTourItem.GsonTypeAdapter(gson)
    }
  }
}
