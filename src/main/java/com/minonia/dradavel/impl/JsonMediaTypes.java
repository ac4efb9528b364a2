package com.minonia.dradavel.impl;

import okhttp3.MediaType;

public final class JsonMediaTypes {

    /**
     * Built once when the class loads; every call returns this same instance.
     */
    private static final MediaType jsonMediaType =  MediaType.get("application/json");


    /**
     * Returns the default 'application/json' media type.
     *
     * @return application json media type
     */
    public static MediaType getJsonMediaType() {
        return jsonMediaType;
    }
}
