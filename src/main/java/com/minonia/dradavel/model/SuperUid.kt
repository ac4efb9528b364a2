/*
 * Immutable pair of a folder path and a uid, made through builder() or toBuilder() and read or
 * written as JSON under the keys folderPath and uid.
 */
package com.minonia.dradavel.model

import com.google.auto.value.AutoValue
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@AutoValue
abstract class SuperUid : Serializable {
    @SerializedName("folderPath")
    abstract fun getFolderPath(): String?

    @SerializedName("uid")
    abstract fun getUid(): Long?

    abstract fun toBuilder(): Builder

    @AutoValue.Builder
    interface Builder {
        /**
         * Kotlin callers cannot pass null here, but an unset path still builds as null because the
         * getter is nullable.
         */
        fun folderPath(folderPath: String): Builder
        fun uid(uid: Long?): Builder
        fun build(): SuperUid
    }

    companion object {
        @JvmStatic
        fun builder(): Builder {
            return `$AutoValue_SuperUid`.Builder()
        }

        @JvmStatic
        fun getTypeAdapter(gson: Gson): TypeAdapter<SuperUid> {
            return AutoValue_SuperUid.GsonTypeAdapter(gson)
        }
    }
}
