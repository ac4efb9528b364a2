/*
 * Immutable single sign-on reply carrying an auth token, a user id, an error flag and an error
 * message. It is read from JSON through the Gson adapter or built with the builder.
 */
package com.minonia.dradavel.model

import com.google.auto.value.AutoValue
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@AutoValue
abstract class SsoMobileResponse : Serializable {
    /**
     * error is a nullable Boolean, and nothing here ties it to the other fields, so callers decide
     * how null, false or true relate to authToken and errorMsg.
     */
    @SerializedName("authToken")
    abstract fun getAuthToken(): String?

    @SerializedName("error")
    abstract fun getError(): Boolean?

    @SerializedName("errorMsg")
    abstract fun getErrorMsg(): String?

    @SerializedName("userId")
    abstract fun getUserId(): String?

    abstract fun toBuilder(): Builder

    @AutoValue.Builder
    interface Builder {
        fun authToken(authToken: String?): Builder
        fun error(error: Boolean?): Builder
        fun errorMsg(errorMsg: String?): Builder
        fun userId(userId: String?): Builder
        fun build(): SsoMobileResponse
    }

    companion object {
        @JvmStatic
        fun builder(): Builder {
            return `$AutoValue_SsoMobileResponse`.Builder()
        }

        @JvmStatic
        fun getTypeAdapter(gson: Gson): TypeAdapter<SsoMobileResponse> {
            return AutoValue_SsoMobileResponse.GsonTypeAdapter(gson)
        }
    }
}
