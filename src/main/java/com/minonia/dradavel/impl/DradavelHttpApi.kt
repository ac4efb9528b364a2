package com.minonia.dradavel.impl

import com.google.gson.reflect.TypeToken

import com.google.gson.Gson
import com.minonia.dradavel.impl.jsonrpc.JsonRpcRequest
import com.minonia.dradavel.service.ResourceService
import okhttp3.logging.HttpLoggingInterceptor

import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Provides top level access to raw API operations against a Dradavel server
 */
internal class DradavelHttpApi(private val url: String, private val httpClient: OkHttpClient, private val gson: Gson) : JsonRpcTransport {
    /**
     * Performs a "raw" call against dradavel.
     * @param userName The username
     * @param url The URL to request
     * @return The response
     * @throws IOException
     */
    override fun rawCall(userName: String, url: String): Response? {
        // Sends a GET to the URL as given rather than relative to the base URL.
        val request: Request = Request.Builder()
                .url(url)
                .header("userName", userName)
                .header("logLevel", HttpLoggingInterceptor.Level.HEADERS.toString())
                .build()
        // Every call here blocks the calling thread, and the caller owns the returned Response and
        // must close it.
        return httpClient.newCall(request).execute()
    }

    /**
     * Uploads a file as a part of a multipart request
     * @param userName The username
     * @param content The multipart request
     * @return The response
     * @throws IOException
     */
    override fun uploadPart(userName: String, content: MultipartBody.Part): Response? {
        // The multipart body always holds exactly this one part.
        val request: Request = Request.Builder()
                .url(url + "bin?r=resource.upload")
                .post(MultipartBody.Builder().addPart(content).setType(MultipartBody.FORM).build())
                .header("userName", userName)
                .header("logLevel", HttpLoggingInterceptor.Level.HEADERS.toString())
                .build()
        return httpClient.newCall(request).execute()
    }

    /**
     * Make a jsonrpc dispatch request to Dradavel with a JsonRpcRequest.  This will serialize the
     * request to JSON.
     * @param userName The username
     * @param jsonRpcRequest The JSONRPC request to make of Dradavel
     * @return The response
     * @throws IOException
     */
    override fun callTyped(userName: String, jsonRpcRequest: JsonRpcRequest<ResourceService.ResourceDownloadParams>): Response? {
        // The type token is fixed to the service-result request type, whatever result the caller
        // expects.
        val requestBody: JsonRpcRequestBody = JsonRpcRequestBody(gson, JsonRpcResultType(), jsonRpcRequest)
        val request: Request = Request.Builder()
                .url(url + "bin")
                .post(requestBody)
                .header("userName", userName)
                .header("logLevel", HttpLoggingInterceptor.Level.HEADERS.toString())
                .build()
        return httpClient.newCall(request).execute()
    }

    /**
     * This call is used for unauthenticated requests.
     * @param jsonRpcRequest The call to dradavel
     * @param typeToken The type of of the result
     * @param <T> The expected type
     * @return The response
     * @throws IOException
     */
    override fun <T> callForType(userName: String?, jsonRpcRequest: JsonRpcRequest<*>, typeToken: TypeToken<T>): Response? {
        val requestBody: JsonRpcRequestBody = JsonRpcRequestBody(gson, typeToken, jsonRpcRequest)
        // No "userName" header is set, so the auth interceptor adds no auth headers, and the
        // userName argument is ignored.
        val request: Request = Request.Builder()
                .url(url + "saf/sso-mobile")
                .post(requestBody)
                .header("logLevel", HttpLoggingInterceptor.Level.BODY.toString())
                .build()
        return httpClient.newCall(request).execute()
    }

    /**
     * Runs synchronously through execute(), like the other calls, but posts to the json endpoint.
     */
    override fun <T> callForTypeAsync(userName: String?, jsonRpcRequest: JsonRpcRequest<*>, typeToken: TypeToken<T>): Response? {
        val requestBody: JsonRpcRequestBody = JsonRpcRequestBody(gson, typeToken, jsonRpcRequest)
        // A null user name becomes "", which skips the auth headers while the marker is still
        // stripped.
        val request: Request = Request.Builder()
                .url(url + "json")
                .post(requestBody)
                .header("userName", if (userName == null) "" else userName)
                .header("logLevel", HttpLoggingInterceptor.Level.BODY.toString())
                .build()
        return httpClient.newCall(request).execute()
    }

    override fun uploadWithProgress(userName: String, content: MultipartBody.Part, listener: ProgressListener?): Response? {
        // The listener is tagged by its class so the progress interceptor can find it. A null
        // listener leaves no tag, and the body is then not wrapped.
        val request: Request = Request.Builder()
                .url(url + "bin?r=resource.upload")
                .post(MultipartBody.Builder().addPart(content).setType(MultipartBody.FORM).build())
                .tag(ProgressListener::class.java, listener)
                .header("userName", userName)
                .header("logLevel", HttpLoggingInterceptor.Level.HEADERS.toString())
                .build()
        return httpClient.newCall(request).execute()
    }

    internal class JsonRpcResultType : TypeToken<JsonRpcRequest<ResourceService.ResourceDownloadParams>>()
}
