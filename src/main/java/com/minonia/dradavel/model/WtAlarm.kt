/*
 * Immutable calendar alarm of eight nullable values, among them an action, offsetMinutes,
 * relativeTo and a map of extra string properties, each mapped to JSON under the key on its
 * getter. WtEvent nests one under alarm, and toBuilder() copies all eight values into a new
 * builder, so one value can change while the rest carry over and the original stays as it was.
 */
package com.minonia.dradavel.model

import com.google.auto.value.AutoValue
import com.google.common.collect.ImmutableMap
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@AutoValue
abstract class WtAlarm : Serializable {
    @SerializedName("action")
    abstract fun getAction(): WtAlarmAction?

    @SerializedName("address")
    abstract fun getAddress(): String?

    @SerializedName("description")
    abstract fun getDescription(): String?

    @SerializedName("lastTriggered")
    abstract fun getLastTriggered(): Long?

    @SerializedName("offsetMinutes")
    abstract fun getOffsetMinutes(): Long?

    @SerializedName("relativeTo")
    abstract fun getRelativeTo(): WtAlarmRelativeTo?

    @SerializedName("summary")
    abstract fun getSummary(): String?

    @SerializedName("xproperties")
    abstract fun getXproperties(): ImmutableMap<String, String>?

    abstract fun toBuilder(): Builder

    @AutoValue.Builder
    interface Builder {
        fun action(action: WtAlarmAction?): Builder
        fun address(address: String?): Builder
        fun description(description: String?): Builder
        fun lastTriggered(lastTriggered: Long?): Builder
        fun offsetMinutes(offsetMinutes: Long?): Builder
        fun relativeTo(relativeTo: WtAlarmRelativeTo?): Builder
        fun summary(summary: String?): Builder
        /**
         * Unlike the other setters this one takes a non-null map from Kotlin, so an alarm ends up
         * with null xproperties only when this is never called.
         */
        fun xproperties(xproperties: ImmutableMap<String, String>): Builder
        fun build(): WtAlarm
    }

    companion object {
        @JvmStatic
        fun builder(): Builder {
            return `$AutoValue_WtAlarm`.Builder()
        }

        @JvmStatic
        fun getTypeAdapter(gson: Gson): TypeAdapter<WtAlarm> {
            return AutoValue_WtAlarm.GsonTypeAdapter(gson)
        }
    }
}
