/*
 * Describes creating a storage file for an account from a resource descriptor placed under a
 * parent id; createFile returns a non-null StorageFile. StorageFileGetUrlParams pairs an account
 * id with a file id. Both params types have an internal constructor, a companion newBuilder() and
 * a Gson adapter from typeAdapter(gson).
 */
package com.minonia.dradavel.service

import com.google.gson.annotations.SerializedName
import com.google.auto.value.AutoValue
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.minonia.dradavel.model.StorageFile
import com.minonia.dradavel.model.DradavelResourceDescriptor

interface StorageFileService {

    @AutoValue
    abstract class StorageFileCreateParams internal constructor() {

        @AutoValue.Builder
        interface StorageFileCreateParamsBuilder {

            /**
             * Builder names are not uniform: accountId and parentId are plain, while the
             * descriptor setter is setResource.
             */
            fun accountId(accountId: String): StorageFileCreateParamsBuilder

            /**
             * The resource is the same DradavelResourceDescriptor type that ResourceDownloadParams
             * holds.
             */
            fun setResource(resource: DradavelResourceDescriptor): StorageFileCreateParamsBuilder

            fun parentId(parentId: String): StorageFileCreateParamsBuilder

            fun build(): StorageFileCreateParams
        }

        /**
         * The three create fields are serialised under the keys accountId, parentId and resource,
         * and all three getters are declared non-null.
         */
        @SerializedName("accountId")
        abstract fun getAccountId(): String

        @SerializedName("parentId")
        abstract fun getParentId(): String

        @SerializedName("resource")
        abstract fun getResource(): DradavelResourceDescriptor

        companion object {
            @JvmStatic
            fun newBuilder(): StorageFileCreateParamsBuilder {
                return com.minonia.dradavel.service.StorageFileCreateParams.StorageFileCreateParamsBuilder()
            }

            @JvmStatic
            fun typeAdapter(gson: Gson): TypeAdapter<StorageFileCreateParams> {
                return AutoValue_StorageFileService_CreateParams.GsonTypeAdapter(gson)
            }
        }
    }

    @AutoValue
    abstract class StorageFileGetUrlParams internal constructor() {

        @AutoValue.Builder
        interface StorageFileGetUrlParamsBuilder {

            /**
             * Both builder setters use plain names (accountId and id), with no set-prefixed forms.
             */
            fun accountId(accountId: String): StorageFileGetUrlParamsBuilder

            fun id(id: String): StorageFileGetUrlParamsBuilder

            fun build(): StorageFileGetUrlParams
        }

        @SerializedName("accountId")
        abstract fun getAccountId(): String

        /**
         * The file id is serialised under the plain key id rather than fileId.
         */
        @SerializedName("id")
        abstract fun getId(): String

        companion object {
            @JvmStatic
            fun newBuilder(): StorageFileGetUrlParamsBuilder {
                return com.minonia.dradavel.service.StorageFileGetUrlParams.StorageFileGetUrlParamsBuilder()
            }

            @JvmStatic
            fun typeAdapter(gson: Gson): TypeAdapter<StorageFileGetUrlParams> {
                return AutoValue_StorageFileService_GetUrlParams.GsonTypeAdapter(gson)
            }
        }
    }

    /**
     * The account id is passed both as this argument and inside params, and the result is declared
     * non-null.
     */
    fun createFile(accountId: String, params: StorageFileCreateParams): StorageFile
}
