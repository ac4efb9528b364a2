/*
 * Declares the calls for managing external mail accounts: create, delete, test, update, list, and
 * starting a POP import. Each call takes a session id string plus a per-operation parameter
 * object. Every parameter object is an immutable AutoValue class whose JSON keys are fixed by
 * @SerializedName. It is built through the Builder returned by newBuilder() and read or written by
 * Gson through the adapter returned by typeAdapter(gson). Depending on the call, a caller gets
 * back an ExternalMailAccount, an ImmutableList of them, an OperationResult, or a nullable Long.
 */
package com.minonia.dradavel.service

import com.google.auto.value.AutoValue
import com.google.common.collect.ImmutableList
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.minonia.dradavel.model.ExternalMailAccount
import com.google.gson.annotations.SerializedName
import result.OperationResult

interface MailExternalAccountService {
    fun createAccount(sessionId: String, params: CreateParams): ExternalMailAccount

    /**
     * Takes the ids as one list, so several accounts go into a single call, and the outcome comes
     * back as one OperationResult rather than one per id.
     */
    fun deleteAccounts(sessionId: String, params: DeleteParams): OperationResult

    /**
     * Takes a whole ExternalMailAccount rather than an id, and reports the outcome only as an
     * OperationResult, not as an account.
     */
    fun testAccount(sessionId: String, params: TestParams): OperationResult

    fun updateAccount(sessionId: String, params: UpdateParams): ExternalMailAccount

    /**
     * ListParams holds no properties, so the session id is the only input that differs between
     * calls.
     */
    fun listAccounts(sessionId: String, params: ListParams): ImmutableList<ExternalMailAccount>

    /**
     * The return type is nullable, so callers must handle a null result as well as a numeric one.
     */
    fun startPopImport(sessionId: String, params: PopImportParams): Long?

    @AutoValue
    abstract class CreateParams {
        // Serialized under the JSON key "object", the same key UpdateParams uses for its account,
        // while TestParams puts its account under "account" instead.
        @SerializedName("object")
        abstract fun getAccount(): ExternalMailAccount

        @SerializedName("authorizationCode")
        abstract fun getAuthorizationCode(): String

        @SerializedName("redirectUri")
        abstract fun getRedirectUri(): String

        // Each setter returns the Builder so calls can be chained, and build() produces the
        // immutable CreateParams.
        @AutoValue.Builder
        interface Builder {
            fun setAccount(account: ExternalMailAccount): Builder

            fun setAuthorizationCode(authorizationCode: String?): Builder

            fun setRedirectUri(redirectUri: String?): Builder

            fun build(): CreateParams
        }

        companion object {
            @JvmStatic
            fun newBuilder(): Builder {
                // A new builder is returned on every call, so one caller's partly filled builder
                // is never shared with another.
                return com.minonia.dradavel.service.ExternalAccountCreateParams.Builder()
            }

            @JvmStatic
            fun typeAdapter(gson: Gson): TypeAdapter<CreateParams> {
                // Returns a Gson TypeAdapter that maps the three getters to the keys named above,
                // e.g. {"object": ..., "authorizationCode": ..., "redirectUri": ...}.
                return AutoValue_MailExternalAccountService_CreateParams.GsonTypeAdapter(gson)
            }
        }
    }

    @AutoValue
    abstract class DeleteParams {
        /**
         * Serialized as a JSON array under "ids"; the ImmutableList cannot be changed after
         * build().
         */
        @SerializedName("ids")
        abstract fun getIds(): ImmutableList<String>

        @AutoValue.Builder
        interface Builder {
            fun setIds(ids: ImmutableList<String>): Builder

            fun build(): DeleteParams
        }

        companion object {
            @JvmStatic
            fun newBuilder(): Builder {
                return com.minonia.dradavel.service.ExternalAccountDeleteParams.Builder()
            }

            @JvmStatic
            fun typeAdapter(gson: Gson): TypeAdapter<DeleteParams> {
                return AutoValue_MailExternalAccountService_DeleteParams.GsonTypeAdapter(gson)
            }
        }
    }

    @AutoValue
    abstract class GetParams {
        /**
         * Serialized under the key "id"; the matching builder setter is named id() rather than
         * setId().
         */
        @SerializedName("id")
        abstract fun getId(): String

        @AutoValue.Builder
        interface Builder {
            fun id(id: String): Builder

            fun build(): GetParams
        }

        companion object {
            @JvmStatic
            fun newBuilder(): Builder {
                return com.minonia.dradavel.service.ExternalAccountGetParams.Builder()
            }

            @JvmStatic
            fun typeAdapter(gson: Gson): TypeAdapter<GetParams> {
                return AutoValue_MailExternalAccountService_GetParams.GsonTypeAdapter(gson)
            }
        }
    }

    /**
     * Holds no properties, so a caller can call build() straight after newBuilder() with no setter
     * calls.
     */
    @AutoValue
    abstract class ListParams {
        @AutoValue.Builder
        interface Builder {
            fun build(): ListParams
        }

        companion object {
            @JvmStatic
            fun newBuilder(): Builder {
                return com.minonia.dradavel.service.ExternalAccountListParams.Builder()
            }

            @JvmStatic
            fun typeAdapter(gson: Gson): TypeAdapter<ListParams> {
                return AutoValue_MailExternalAccountService_ListParams.GsonTypeAdapter(gson)
            }
        }
    }

    @AutoValue
    abstract class PopImportParams {
        /**
         * Names the account that startPopImport works on, under the JSON key "accountId".
         */
        @SerializedName("accountId")
        abstract fun getAccountId(): String

        @AutoValue.Builder
        interface Builder {
            fun accountId(id: String): Builder

            fun build(): PopImportParams
        }

        companion object {
            @JvmStatic
            fun newBuilder(): Builder {
                return com.minonia.dradavel.service.ExternalAccountPopImportParams.Builder()
            }

            @JvmStatic
            fun typeAdapter(gson: Gson): TypeAdapter<PopImportParams> {
                return AutoValue_MailExternalAccountService_PopImportParams.GsonTypeAdapter(gson)
            }
        }
    }

    @AutoValue
    abstract class TestParams {
        /**
         * This account is keyed "account" in JSON, so a payload shaped for CreateParams or
         * UpdateParams, which use "object", does not fill this field.
         */
        @SerializedName("account")
        abstract fun getAccount(): ExternalMailAccount

        @AutoValue.Builder
        interface Builder {
            fun setAccount(account: ExternalMailAccount): Builder

            fun build(): TestParams
        }

        companion object {
            @JvmStatic
            fun newBuilder(): Builder {
                return com.minonia.dradavel.service.ExternalAccountTestParams.Builder()
            }

            @JvmStatic
            fun typeAdapter(gson: Gson): TypeAdapter<TestParams> {
                return AutoValue_MailExternalAccountService_TestParams.GsonTypeAdapter(gson)
            }
        }
    }

    @AutoValue
    abstract class UpdateParams {
        /**
         * UpdateParams carries the same three JSON keys as CreateParams, so both calls share one
         * payload shape.
         */
        @SerializedName("object")
        abstract fun getAccount(): ExternalMailAccount

        @SerializedName("authorizationCode")
        abstract fun getAuthorizationCode(): String

        @SerializedName("redirectUri")
        abstract fun getRedirectUri(): String

        @AutoValue.Builder
        interface Builder {
            fun setAuthorizationCode(authorizationCode: String?): Builder

            fun setRedirectUri(redirectUri: String?): Builder

            fun setAccount(account: ExternalMailAccount): Builder

            fun build(): UpdateParams
        }

        companion object {
            @JvmStatic
            fun newBuilder(): Builder {
                return com.minonia.dradavel.service.ExternalAccountUpdateParams.Builder()
            }

            @JvmStatic
            fun typeAdapter(gson: Gson): TypeAdapter<UpdateParams> {
                return AutoValue_MailExternalAccountService_UpdateParams.GsonTypeAdapter(gson)
            }
        }
    }
}
