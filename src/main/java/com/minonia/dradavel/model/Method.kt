/*
 * Holds a named property with a string value, a calendarProperty flag and a ParameterList, as an
 * immutable AutoValue value read and written by its generated Gson adapter under the "name",
 * "value", "calendarProperty" and "parameters" keys. The nested ParameterList is serialized
 * through the same Gson instance.
 */
package com.minonia.dradavel.model

import com.google.auto.value.AutoValue
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@AutoValue
abstract class Method : Serializable {
    companion object {
        @JvmStatic
        fun getTypeAdapter(gson: Gson): TypeAdapter<Method> {
            return AutoValue_Method.GsonTypeAdapter(gson)
        }

        @JvmStatic
        fun builder(): Builder {
            return `$AutoValue_Method`.Builder()
        }
    }

    @get:SerializedName("name")
    abstract val name: String?

    @get:SerializedName("value")
    abstract val value: String?

    @get:SerializedName("calendarProperty")
    abstract val calendarProperty: Boolean?

    @get:SerializedName("parameters")
    abstract val parameters: ParameterList?

    abstract fun toBuilder(): Builder

    /**
     * Each setter returns the builder for chaining, and build() returns a value even if no setter
     * was called.
     */
    @AutoValue.Builder
    interface Builder {
        fun name(name: String?): Builder
        fun value(value: String?): Builder
        fun calendarProperty(calendarProperty: Boolean?): Builder
        fun parameters(parameters: ParameterList?): Builder
        fun build(): Method
    }
}
