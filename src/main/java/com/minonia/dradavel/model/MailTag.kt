/*
 * Holds one tag with its id, name and colour as an immutable AutoValue value; the generated Gson
 * adapter reads and writes the "id", "name" and "color" keys, and MailTags collects these values
 * in its results list.
 */
package com.minonia.dradavel.model

import com.google.auto.value.AutoValue
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@AutoValue
abstract class MailTag : Serializable {
    companion object {
        @JvmStatic
        fun getTypeAdapter(gson: Gson): TypeAdapter<MailTag> {
            return AutoValue_MailTag.GsonTypeAdapter(gson)
        }

        @JvmStatic
        fun builder(): Builder {
            return `$AutoValue_MailTag`.Builder()
        }
    }

    @get:SerializedName("id")
    abstract val id: String?

    @get:SerializedName("name")
    abstract val name: String?

    @get:SerializedName("color")
    abstract val color: String?

    abstract fun toBuilder(): Builder

    /**
     * All three setters are optional, since every property is nullable.
     */
    @AutoValue.Builder
    interface Builder {
        fun id(id: String?): Builder
        fun name(name: String?): Builder
        fun color(color: String?): Builder
        fun build(): MailTag
    }
}
