/*
 * Describes loading and saving an account's vacation message; both calls return a nullable
 * OctaneVacationMessage that callers must check for null. Loading takes a params object with no
 * fields, so between load calls only the account id varies. Saving wraps the message under the
 * JSON key object. Each params type is made through its companion newBuilder() and has a Gson
 * adapter from typeAdapter(gson).
 */
package com.minonia.dradavel.service

import com.google.gson.annotations.SerializedName
import com.google.auto.value.AutoValue
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.minonia.dradavel.model.OctaneVacationMessage

interface MailVacationMessageService {

    /**
     * A null result is allowed by the signature of both load and save, so code after either call
     * cannot assume a message came back.
     */
    fun loadVacationMessage(accountId: String, params: MailVacationMessageLoadParams): OctaneVacationMessage?

    fun saveVacationMessage(accountId: String, params: MailVacationMessageSaveParams): OctaneVacationMessage?

    @AutoValue
    abstract class MailVacationMessageLoadParams internal constructor() {
        companion object {
            @JvmStatic
            fun newBuilder(): MailVacationMessageLoadParamsBuilder {
                return com.minonia.dradavel.service.MailVacationMessageLoadParamsValue.MailVacationMessageLoadParamsBuilder()
            }

            @JvmStatic
            fun typeAdapter(gson: Gson): TypeAdapter<MailVacationMessageLoadParams> {
                return AutoValue_MailVacationMessageService_LoadParams.GsonTypeAdapter(gson)
            }
        }

        // The builder exposes only build() because the load params declare no properties.
        @AutoValue.Builder
        interface MailVacationMessageLoadParamsBuilder {
            fun build(): MailVacationMessageLoadParams
        }
    }

    @AutoValue
    abstract class MailVacationMessageSaveParams internal constructor() {
        companion object {
            @JvmStatic
            fun newBuilder(): MailVacationMessageSaveParamsBuilder {
                return com.minonia.dradavel.service.MailVacationMessageSaveParamsValue.MailVacationMessageSaveParamsBuilder()
            }

            @JvmStatic
            fun typeAdapter(gson: Gson): TypeAdapter<MailVacationMessageSaveParams> {
                return AutoValue_MailVacationMessageService_SaveParams.GsonTypeAdapter(gson)
            }
        }

        @SerializedName("object")
        abstract fun getObject(): OctaneVacationMessage

        @AutoValue.Builder
        interface MailVacationMessageSaveParamsBuilder {
            /**
             * The setter's parameter is named vacationMessage, but the stored property is still
             * read through getObject() and serialised under the key object.
             */
            fun setObject(vacationMessage: OctaneVacationMessage): MailVacationMessageSaveParamsBuilder

            fun build(): MailVacationMessageSaveParams
        }
    }
}
