/*
 * Converts file-creation parameters to and from a JSON object through Gson: two string ids and a
 * nested resource descriptor. write emits accountId, parentId and resource in that order from the
 * value's getters. read accepts those keys in any order, passes each to the builder from
 * StorageFileService.StorageFileCreateParams.newBuilder(), and returns build(). Two volatile
 * fields cache adapters fetched lazily from gson, one for String that both id fields share and one
 * for the descriptor, and write and read reuse each of them.
 */
package com.minonia.dradavel.service;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.minonia.dradavel.model.DradavelResourceDescriptor;
import java.io.IOException;

/**
 * Value class for accountId, parentId and a DradavelResourceDescriptor, with a Gson adapter keyed on
 * those three names.
 */
final class AutoValue_StorageFileService_CreateParams extends StorageFileCreateParams {
    /**
     * Does no adapter lookups when constructed; each cache is filled the first time a non-null
     * value of its type is written or read.
     */
    static final class GsonTypeAdapter extends TypeAdapter<StorageFileService.StorageFileCreateParams> {
        private final Gson gson;
        /**
         * Separate cached adapter for the nested resource. It is fetched from gson, so the
         * descriptor is encoded by whatever adapter gson holds for DradavelResourceDescriptor.
         */
        private volatile TypeAdapter<DradavelResourceDescriptor> dradavelResourceDescriptor_adapter;
        /**
         * Serves both accountId and parentId, so once either field has been processed, the other
         * reuses the cached adapter.
         */
        private volatile TypeAdapter<String> string_adapter;

        GsonTypeAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public void write(JsonWriter jsonWriter, StorageFileService.StorageFileCreateParams object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            // Keys are named before their null checks, so null fields appear as explicit JSON
            // nulls when the writer's serializeNulls setting keeps them.
            jsonWriter.name("accountId");
            if (object.getAccountId() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> args0TypeAdapter =
                        this.string_adapter;
                if (args0TypeAdapter == null) {
                    args0TypeAdapter = this.gson.getAdapter(String.class);
                    this.string_adapter = args0TypeAdapter;
                }
                args0TypeAdapter.write(jsonWriter, object.getAccountId());
            }
            jsonWriter.name("parentId");
            if (object.getParentId() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> args1TypeAdapter =
                        this.string_adapter;
                if (args1TypeAdapter == null) {
                    args1TypeAdapter = this.gson.getAdapter(String.class);
                    this.string_adapter = args1TypeAdapter;
                }
                args1TypeAdapter.write(jsonWriter, object.getParentId());
            }
            // The resource is written as a nested JSON value by the descriptor adapter and is not
            // flattened into this object's keys.
            jsonWriter.name("resource");
            if (object.getResource() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<DradavelResourceDescriptor> args2TypeAdapter =
                        this.dradavelResourceDescriptor_adapter;
                if (args2TypeAdapter == null) {
                    args2TypeAdapter = this.gson.getAdapter(DradavelResourceDescriptor.class);
                    this.dradavelResourceDescriptor_adapter = args2TypeAdapter;
                }
                args2TypeAdapter.write(jsonWriter, object.getResource());
            }
            jsonWriter.endObject();
        }

        @Override
        public StorageFileService.StorageFileCreateParams read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            StorageFileService.StorageFileCreateParams.StorageFileCreateParamsBuilder builder__ =
                    StorageFileService.StorageFileCreateParams.newBuilder();
            while (jsonReader.hasNext()) {
                String name__ = jsonReader.nextName();
                // A null for any key is consumed and ignored, so "resource": null leaves the
                // resource unset on the builder rather than calling setResource with null.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // Keys may arrive in any order, and the builder receives them as they come. For
                // {"parentId":"p","accountId":"a"}, parentId is set first, then accountId.
                switch (name__) {
                case "accountId":
                    TypeAdapter<String> args0TypeAdapter =
                            this.string_adapter;
                    if (args0TypeAdapter == null) {
                        args0TypeAdapter = this.gson.getAdapter(String.class);
                        this.string_adapter = args0TypeAdapter;
                    }
                    builder__.accountId(
                            args0TypeAdapter.read(jsonReader));
                    continue;
                case "parentId":
                    TypeAdapter<String> args1TypeAdapter =
                            this.string_adapter;
                    if (args1TypeAdapter == null) {
                        args1TypeAdapter = this.gson.getAdapter(String.class);
                        this.string_adapter = args1TypeAdapter;
                    }
                    builder__.parentId(
                            args1TypeAdapter.read(jsonReader));
                    continue;
                case "resource":
                    TypeAdapter<DradavelResourceDescriptor> args2TypeAdapter =
                            this.dradavelResourceDescriptor_adapter;
                    if (args2TypeAdapter == null) {
                        args2TypeAdapter = this.gson.getAdapter(DradavelResourceDescriptor.class);
                        this.dradavelResourceDescriptor_adapter = args2TypeAdapter;
                    }
                    // The descriptor adapter must consume the entire nested value, inner objects
                    // included, so that the loop resumes at the next key.
                    builder__.setResource(
                            args2TypeAdapter.read(jsonReader));
                    continue;
                default:
                    // Unrecognised keys are skipped together with their whole value, so extra
                    // fields do not make parsing fail.
                    jsonReader.skipValue();
                }
            }
            // endObject consumes the closing brace before build() runs, which leaves the reader
            // just past this object for any enclosing adapter.
            jsonReader.endObject();
            return builder__.build();
        }

        @Override
        public String toString() {
            return ("TypeAdapter("  + "StorageFileService.StorageFileCreateParams)");
        }
    }
    /**
     * Argument order matches the JSON key order: accountId, parentId, then resource. The two ids
     * are both String, so swapping them would still compile.
     */
    AutoValue_StorageFileService_CreateParams(String accountId, String parentId, DradavelResourceDescriptor resource) {
        super(accountId, parentId, resource);
    }

}
