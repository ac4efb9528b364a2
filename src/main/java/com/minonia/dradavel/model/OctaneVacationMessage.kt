/*
 * Immutable vacation auto-reply setting made of an on/off flag, message text, a mode and a start
 * and end date. It is read from and written to JSON through the Gson adapter, or assembled with
 * the builder.
 */
package com.minonia.dradavel.model

import com.google.auto.value.AutoValue
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@AutoValue
abstract class OctaneVacationMessage : Serializable {
    /**
     * enabled is a nullable Boolean, so null must be handled apart from false. The dates stay
     * plain strings, and nothing here parses them or checks that startDate comes before endDate.
     */
    @SerializedName("enabled")
    abstract fun getEnabled(): Boolean?

    @SerializedName("endDate")
    abstract fun getEndDate(): String?

    @SerializedName("id")
    abstract fun getId(): String?

    @SerializedName("message")
    abstract fun getMessage(): String?

    @SerializedName("mode")
    abstract fun getMode(): OctaneVacationMessageMode?

    @SerializedName("startDate")
    abstract fun getStartDate(): String?

    abstract fun toBuilder(): Builder?

    @AutoValue.Builder
    interface Builder {
        fun enabled(enabled: Boolean?): Builder
        fun endDate(endDate: String?): Builder
        fun id(id: String?): Builder
        fun message(message: String?): Builder
        fun mode(mode: OctaneVacationMessageMode?): Builder
        fun startDate(startDate: String?): Builder
        fun build(): OctaneVacationMessage
    }

    companion object {
        @JvmStatic
        fun builder(): Builder {
            return `$AutoValue_OctaneVacationMessage`.Builder()
        }

        @JvmStatic
        fun getTypeAdapter(gson: Gson): TypeAdapter<OctaneVacationMessage> {
            return AutoValue_OctaneVacationMessage.GsonTypeAdapter(gson)
        }
    }
}
