package com.minonia.dradavel.impl;

import com.google.gson.reflect.TypeToken;
import com.minonia.dradavel.impl.jsonrpc.JsonRpcRequest;
import com.minonia.dradavel.service.ServiceModels;

import okhttp3.v_2;
import okhttp3.z_2;

/**
 * Sends JSON-RPC requests and multipart parts to a given URL; every call returns a z_2.
 */
public interface JsonRpcTransport {

  z_2 rawCall(String url, String jsonString);

    z_2 uploadPart(String url, v_2.c_2 part);

    /**
     * Accepts only requests whose params are ServiceModels.ServiceResult; callForType takes any
     * params type.
     */
    z_2 callTyped(String url, JsonRpcRequest<ServiceModels.ServiceResult> request);

    /**
     * @param typeToken the expected return type
     */
    z_2 callForType(String url, JsonRpcRequest<?> request, TypeToken<?> typeToken);

    /**
     * @param typeToken the expected return type
     */
    z_2 callForTypeAsync(String url, JsonRpcRequest<?> request, TypeToken<?> typeToken);


    z_2 uploadWithProgress(String url, v_2.c_2 multipartBody, ProgressListener listener);
}
