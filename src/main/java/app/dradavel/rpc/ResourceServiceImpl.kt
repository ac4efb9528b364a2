/*
 * Uploads resources as multipart form parts and downloads them either through a
 * "resource.download" RPC request or from a raw URL. upload takes the progress path when a
 * listener is given, then reads the HTTP reply as an UploadResponse on success or as an
 * UploadError thrown in UploadException. Both download methods pass their response to
 * parseDownloadResponse, which hands back the open byte stream for a successful non-JSON reply and
 * otherwise parses a JSON RPC error.
 */
package app.dradavel.rpc

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.minonia.dradavel.AuthenticationStore
import com.minonia.dradavel.AvailabilityChecker
import com.minonia.dradavel.UploadException
import com.minonia.dradavel.DradavelAuthException
import com.minonia.dradavel.DradavelErrorException
import com.minonia.dradavel.DradavelException
import com.minonia.dradavel.impl.JsonRpcTransport
import com.minonia.dradavel.impl.ProgressListener
import com.minonia.dradavel.impl.ProgressRequestBody
import com.minonia.dradavel.impl.jsonrpc.JsonRpcRequest
import com.minonia.dradavel.impl.jsonrpc.JsonRpcResponse
import com.minonia.dradavel.model.DownloadResponse
import com.minonia.dradavel.model.UploadError
import com.minonia.dradavel.model.UploadResponse
import com.minonia.dradavel.service.ResourceService
import com.minonia.dradavel.service.ResourceService.ResourceDownloadParams
import com.minonia.dradavel.service.ResourceService.ResourceUploadParams
import java.io.IOException
import java.io.InputStream
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.Response
import okio.BufferedSink
import okio.Source
import okhttp3.internal.closeQuietly
import okio.source

/**
 * Handles uploads plus RPC-based and URL-based downloads. Failures surface as DradavelException
 * subclasses or as UploadException.
 */
internal class ResourceServiceImpl(
    authenticator: AuthenticationStore,
    network: AvailabilityChecker,
    dradavelJsonRpcService: JsonRpcTransport,
    gson: Gson
) : AbstractRpcService(authenticator, network, dradavelJsonRpcService, gson), ResourceService {

    override fun upload(
        userName: String,
        params: ResourceUploadParams,
        progressListener: ProgressListener?
    ): UploadResponse? {
        val rawResponse: Response
        // A null listener picks the plain path, so progress is only reported when a listener is
        // supplied.
        if (progressListener == null) {
            rawResponse = uploadWithoutSession(userName, params)
        } else {
            rawResponse = uploadWithSession(userName, params, progressListener)
        }

        if (rawResponse.isSuccessful) {
            try {
                val rb = rawResponse.body
                if (rb != null) {
                    // string() reads the whole body and closes it, so the success path needs no
                    // separate close.
                    val text = rb.string()
                    if (text.isNotBlank()) {
                        val parsed: UploadResponse = gson.getAdapter(UploadResponse::class.java)
                            .fromJson(text)
                        return parsed
                    }
                }
            } catch (e: IOException) {
                throw DradavelException("Failed to parse upload success response", e)
            }
            // A 2xx reply with no body, or with only whitespace, still counts as a success.
            return UploadResponse.builder().success(java.lang.Boolean.TRUE).build()
        }

        var error: UploadError? = null
        try {
            val rb = rawResponse.body
            if (rb != null) {
                // When there is no body, error stays null and UploadException is thrown with null.
                error = gson.getAdapter(UploadError::class.java).fromJson(rb.charStream())
            }
        } catch (e: IOException) {
            throw DradavelException("Failed to parse upload error response", e)
        } finally {
            // Closes the response whether the error body parsed or not, before UploadException is
            // thrown.
            rawResponse.closeQuietly()
        }
        throw UploadException(error)
    }

    override fun downloadResource(userName: String, params: ResourceDownloadParams): DownloadResponse? {
        // The catch for DradavelException comes first, so errors from parseDownloadResponse pass
        // through as they are and only other failures are wrapped.
        checkNetworkAvailable()
        try {
            val responseBody: Response = dradavelJsonRpcService.callTyped(
                userName,
                JsonRpcRequest.builder<ResourceDownloadParams>().method("resource.download").params(params).build()
            )
            return parseDownloadResponse(responseBody)
        } catch (e: DradavelException) {
            throw e
        } catch (e: Exception) {
            throw DradavelException("Download failed", e)
        }
    }

    override fun downloadFile(userName: String, url: String): DownloadResponse? {
        checkNetworkAvailable()
        try {
            // The URL is fetched directly, not as an RPC request, but its reply goes through the
            // same parsing and error mapping.
            val responseBody: Response = dradavelJsonRpcService.rawCall(userName, url)
            return parseDownloadResponse(responseBody)
        } catch (e: DradavelException) {
            throw e
        } catch (e: Exception) {
            throw DradavelException("Download failed", e)
        }
    }

    private fun createStreamBody(contentType: MediaType?, stream: InputStream): RequestBody {
        return StreamRequestBody(contentType, stream)
    }

    @Throws(DradavelException::class)
    private fun uploadWithSession(
        userName: String,
        params: ResourceUploadParams,
        progressListener: ProgressListener
    ): Response {
        // toMediaTypeOrNull gives null for a value it cannot parse, so the part is then sent
        // without a content type.
        val contentType = params.getContentType()?.toMediaTypeOrNull()
        val inputStream = params.getStream()
        // A missing stream fails with IllegalArgumentException before any network call. It is not
        // wrapped as a DradavelException.
        if (inputStream == null) {
            throw IllegalArgumentException("Missing content input stream")
        }

        val requestBody = createStreamBody(contentType, inputStream)

        val progressBody = ProgressRequestBody(requestBody, progressListener)
        // The part name is "id-" followed by the current milliseconds, for example "id-12345"; two
        // uploads in the same millisecond get the same name.
        val mimeMultipartName = "id-" + System.currentTimeMillis()
        val bodyPart = MultipartBody.Part.createFormData(mimeMultipartName, params.getFileName(), progressBody)

        try {
            return dradavelJsonRpcService.uploadWithProgress(userName, bodyPart, progressListener)
        } catch (e: Exception) {
            throw DradavelException("Failed to upload file", e)
        }
    }

    @Throws(DradavelException::class)
    private fun uploadWithoutSession(
        userName: String,
        params: ResourceUploadParams
    ): Response {
        val contentType = params.getContentType()?.toMediaTypeOrNull()
        val inputStream = params.getStream()
        if (inputStream == null) {
            throw IllegalArgumentException("Missing content input stream")
        }

        val requestBody = createStreamBody(contentType, inputStream)

        val mimeMultipartName = "id-" + System.currentTimeMillis()
        val bodyPart = MultipartBody.Part.createFormData(mimeMultipartName, params.getFileName(), requestBody)

        try {
            return dradavelJsonRpcService.uploadPart(userName, bodyPart)
        } catch (e: Exception) {
            throw DradavelException("Failed to upload file", e)
        }
    }

    @Throws(DradavelException::class)
    private fun parseDownloadResponse(responseBody: Response): DownloadResponse? {
        val rb = responseBody.body
        if (rb == null) {
            throw DradavelException("No response body")
        }

        // OkHttp matches header names without regard to case.
        val contentType = responseBody.headers.get("Content-Type")

        // A successful non-JSON response is the file itself; anything else carries a JSON RPC error
        if (responseBody.isSuccessful &&
            (contentType == null || !contentType.startsWith("application/json"))
        ) {
            // Example: a 200 reply typed "image/png", or with no Content-Type, returns the stream,
            // while a 200 with "application/json; charset=utf-8" or any non-2xx goes on to error
            // parsing.
            val contentEncoding = responseBody.headers.get("Content-Encoding")
            // The byte stream is returned open, and the caller owns it; closing it releases the
            // response.
            val inputStream = rb.byteStream()
            return DownloadResponse.builder()
                .contentType(contentType)
                .contentEncoding(contentEncoding)
                .inputStream(inputStream)
                .build()
        }

        val errorResponse: JsonRpcResponse<Void>
        try {
            // Parsing as JsonRpcResponse<Void> skips any result, because only the error member is
            // read.
            errorResponse = gson.getAdapter(
                TypeToken.getParameterized(JsonRpcResponse::class.java, Void::class.java)
            ).fromJson(rb.charStream()) as JsonRpcResponse<Void>
        } catch (e: IOException) {
            throw DradavelException("Failed to parse download error response", e)
        } finally {
            responseBody.closeQuietly()
        }

        val error = errorResponse.getError()

        // JSON that parses but has no error member, such as an empty object, ends in this generic
        // exception.
        if (error == null) {
            throw DradavelException("Could not parse JSON RPC error")
        }

        // This path never refreshes or retries. An auth error goes straight to
        // DradavelAuthException.
        if (isAuthError(error)) {
            throw DradavelAuthException(error)
        }

        throw DradavelErrorException(error)
    }

    /**
     * Wraps a caller-owned InputStream as an OkHttp body; the length is left unknown, so the whole
     * stream is written as it is read.
     */
    private class StreamRequestBody(
        private val mediaType: MediaType?,
        private val stream: InputStream
    ) : RequestBody() {

        override fun contentType(): MediaType? = mediaType

        override fun writeTo(sink: BufferedSink) {
            var source: Source? = null
            try {
                source = stream.source()
                // writeAll reads from the source until it is exhausted.
                sink.writeAll(source)
            } finally {
                // source stays null if stream.source() throws, and closing the source also closes
                // the wrapped InputStream.
                if (source != null) {
                    source.closeQuietly()
                }
            }
        }
    }
}
