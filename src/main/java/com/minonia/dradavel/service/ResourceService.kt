package com.minonia.dradavel.service

import com.google.gson.annotations.SerializedName
import com.google.auto.value.AutoValue
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.minonia.dradavel.impl.ProgressListener
import com.minonia.dradavel.model.DownloadResponse
import com.minonia.dradavel.model.UploadResponse
import com.minonia.dradavel.model.DradavelResourceDescriptor
import java.io.InputStream

interface ResourceService {

    /**
     * Downloads what the descriptor in params points to, for the given account.
     */
    fun downloadResource(accountId: String, params: ResourceDownloadParams): DownloadResponse?

    /**
     * The file body comes from params.stream(). Progress is reported to uploadProgressListener.
     */
    fun uploadFile(accountId: String, params: ResourceUploadParams, uploadProgressListener: ProgressListener?): UploadResponse?

    @AutoValue
    abstract class ResourceDownloadParams internal constructor() {

        @AutoValue.Builder
        interface ResourceDownloadParamsBuilder {

            fun setDescriptor(descriptor: DradavelResourceDescriptor): ResourceDownloadParamsBuilder

            fun build(): ResourceDownloadParams
        }

        @SerializedName("descriptor")
        abstract fun getDescriptor(): DradavelResourceDescriptor

        companion object {
            @JvmStatic
            fun newBuilder(): ResourceDownloadParamsBuilder {
                return com.minonia.dradavel.service.AbstractResourceDownloadParams.Builder()
            }

            @JvmStatic
            fun typeAdapter(gson: Gson): TypeAdapter<ResourceDownloadParams> {
                return AutoValue_ResourceService_DownloadParams.GsonTypeAdapter(gson)
            }
        }
    }

    /**
     * stream, fileName and folderId are all required. build() throws IllegalStateException if any
     * is unset.
     */
    @AutoValue
    abstract class ResourceUploadParams internal constructor() {

        @AutoValue.Builder
        interface ResourceUploadParamsBuilder {
            fun setStream(stream: InputStream): ResourceUploadParamsBuilder

            fun setContentType(contentType: String): ResourceUploadParamsBuilder

            fun setFileName(fileName: String): ResourceUploadParamsBuilder

            fun build(): ResourceUploadParams
        }

        /**
         * The stream is held as given; this value type neither reads nor closes it. InputStream
         * does not override equals, so two params compare equal only if they share the same stream
         * object.
         */
        abstract fun getStream(): InputStream
        abstract fun getFileName(): String
        abstract fun getContentType(): String

        companion object {
            @JvmStatic
            fun newBuilder(): ResourceUploadParamsBuilder {
                return com.minonia.dradavel.service.AbstractResourceUploadParams.Builder()
            }

            @JvmStatic
            fun typeAdapter(gson: Gson): TypeAdapter<ResourceUploadParams> {
                return AutoValue_ResourceService_UploadParams.GsonTypeAdapter(gson)
            }
        }
    }

    /**
     * Fetches a file by its id alone, with no parameter object.
     */
    fun downloadFile(accountId: String, fileId: String): DownloadResponse?
}
