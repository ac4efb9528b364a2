/*
 * Declares loading and saving of a MailFilter for a session id: loadFilter takes a LoadParams with
 * no properties, and saveFilter sends the filter wrapped in SaveParams. Both calls return a
 * MailFilter. Each parameter class is an AutoValue value built from newBuilder() and converted to
 * and from JSON by Gson through typeAdapter(gson).
 */
package com.minonia.dradavel.service

import com.google.auto.value.AutoValue
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.minonia.dradavel.model.MailFilter
import com.google.gson.annotations.SerializedName

interface MailFilterService {
    fun loadFilter(sessionId: String, params: LoadParams): MailFilter

    fun saveFilter(sessionId: String, params: SaveParams): MailFilter

    /**
     * Holds no properties, so the session id is the only per-call input to loadFilter.
     */
    @AutoValue
    abstract class LoadParams {
        @AutoValue.Builder
        interface Builder {
            fun build(): LoadParams
        }

        companion object {
            @JvmStatic
            fun newBuilder(): Builder {
                return com.minonia.dradavel.service.MailFilterLoadParams.Builder()
            }

            @JvmStatic
            fun typeAdapter(gson: Gson): TypeAdapter<LoadParams> {
                return AutoValue_MailFilterService_LoadParams.GsonTypeAdapter(gson)
            }
        }
    }

    @AutoValue
    abstract class SaveParams {
        /**
         * The filter is written under the JSON key "object", the same key the account service uses
         * for the account it creates or updates.
         */
        @SerializedName("object")
        abstract fun getMailFilter(): MailFilter

        @AutoValue.Builder
        interface Builder {
            fun setMailFilter(mailFilter: MailFilter): Builder

            fun build(): SaveParams
        }

        companion object {
            @JvmStatic
            fun newBuilder(): Builder {
                return com.minonia.dradavel.service.MailFilterSaveParams.Builder()
            }

            @JvmStatic
            fun typeAdapter(gson: Gson): TypeAdapter<SaveParams> {
                return AutoValue_MailFilterService_SaveParams.GsonTypeAdapter(gson)
            }
        }
    }
}
