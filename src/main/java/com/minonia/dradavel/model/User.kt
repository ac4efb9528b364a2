/*
 * Immutable account record of id, user name, email and display name, created only through
 * builder() and mapped to JSON by its Gson adapter.
 */
package com.minonia.dradavel.model

import com.google.auto.value.AutoValue
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.annotations.SerializedName

@AutoValue
abstract class User {
    abstract fun getId(): String?

    @SerializedName("username")
    abstract fun getUserName(): String?

    abstract fun getEmail(): String?

    abstract fun getDisplayName(): String?

    @AutoValue.Builder
    interface Builder {
        fun id(id: String?): Builder
        // The JSON key for this value is username, all lowercase, per the getter's
        // @SerializedName; id, email and displayName have no such annotation.
        fun userName(userName: String?): Builder
        fun email(email: String?): Builder
        fun displayName(displayName: String?): Builder
        fun build(): User
    }

    companion object {
        @JvmStatic
        fun builder(): Builder {
            return `$AutoValue_User`.Builder()
        }

        @JvmStatic
        fun typeAdapter(gson: Gson): TypeAdapter<User> {
            return AutoValue_User.GsonTypeAdapter(gson)
        }
    }
}
