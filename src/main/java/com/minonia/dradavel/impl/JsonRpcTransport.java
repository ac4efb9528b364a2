package com.minonia.dradavel.impl;

import com.google.gson.reflect.TypeToken;
import com.minonia.dradavel.impl.jsonrpc.JsonRpcRequest;
import com.minonia.dradavel.service.ResourceService;

import okhttp3.MultipartBody;
import okhttp3.Response;

/**
 * Sends JSON-RPC requests and multipart parts to a given URL; every call returns a Response.
 */
public interface JsonRpcTransport {

  Response rawCall(String url, String jsonString);

    Response uploadPart(String url, MultipartBody.Part part);

    /**
     * Accepts only requests whose params are ResourceDownloadParams; callForType takes any
     * params type.
     */
    Response callTyped(String url, JsonRpcRequest<ResourceService.ResourceDownloadParams> request);

    /**
     * @param typeToken the expected return type
     */
    <T> Response callForType(String url, JsonRpcRequest<?> request, TypeToken<T> typeToken);

    /**
     * @param typeToken the expected return type
     */
    <T> Response callForTypeAsync(String url, JsonRpcRequest<?> request, TypeToken<T> typeToken);


    Response uploadWithProgress(String url, MultipartBody.Part multipartBody, ProgressListener listener);
}
