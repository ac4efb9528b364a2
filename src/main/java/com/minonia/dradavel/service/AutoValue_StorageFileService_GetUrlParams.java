/*
 * Converts URL-lookup parameters, an account id and an item id that are both strings, to and from
 * a JSON object through Gson. write always emits accountId and then id from the getters. read
 * matches those keys in any order, hands them to the builder from
 * StorageFileService.StorageFileGetUrlParams.newBuilder(), and returns build(). A single String
 * adapter, fetched from gson on first use and kept in a volatile field, serves both fields in both
 * directions.
 */
package com.minonia.dradavel.service;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

final class AutoValue_StorageFileService_GetUrlParams extends StorageFileGetUrlParams {
    static final class GsonTypeAdapter extends TypeAdapter<StorageFileService.StorageFileGetUrlParams> {
        private final Gson gson;
        /**
         * Null until first needed. A race on first use can fetch twice, and the volatile write
         * makes the stored adapter visible to other threads.
         */
        private volatile TypeAdapter<String> string_adapter;

        GsonTypeAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public void write(JsonWriter jsonWriter, StorageFileService.StorageFileGetUrlParams object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("accountId");
            // A null account id still emits its key followed by null, and the writer's
            // serializeNulls setting decides whether that pair is kept.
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
            jsonWriter.name("id");
            if (object.getId() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> args1TypeAdapter =
                        this.string_adapter;
                if (args1TypeAdapter == null) {
                    args1TypeAdapter = this.gson.getAdapter(String.class);
                    this.string_adapter = args1TypeAdapter;
                }
                args1TypeAdapter.write(jsonWriter, object.getId());
            }
            // With accountId "a" and id "f1", the output is {"accountId":"a","id":"f1"}, always in
            // this key order.
            jsonWriter.endObject();
        }

        @Override
        public StorageFileService.StorageFileGetUrlParams read(JsonReader jsonReader) throws IOException {
            // A top-level JSON null yields a null result instead of an empty value, mirroring the
            // null handling at the start of write.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            StorageFileService.StorageFileGetUrlParams.StorageFileGetUrlParamsBuilder builder__ =
                    StorageFileService.StorageFileGetUrlParams.newBuilder();
            while (jsonReader.hasNext()) {
                String name__ = jsonReader.nextName();
                // Null values are dropped before the switch, so the builder never receives null
                // from JSON.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // Example: {"id":"f1","accountId":"a"} calls id("f1") and then accountId("a"), so
                // the order of setter calls follows the input, not the write order.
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
                case "id":
                    TypeAdapter<String> args1TypeAdapter =
                            this.string_adapter;
                    if (args1TypeAdapter == null) {
                        args1TypeAdapter = this.gson.getAdapter(String.class);
                        this.string_adapter = args1TypeAdapter;
                    }
                    builder__.id(
                            args1TypeAdapter.read(jsonReader));
                    continue;
                // Any other key, such as a stray "url", is skipped together with its value.
                default:
                    jsonReader.skipValue();
                }
            }
            // Consumes the closing brace before build(), leaving the reader positioned after this
            // object.
            jsonReader.endObject();
            return builder__.build();
        }

        @Override
        public String toString() {
            return ("TypeAdapter("  + "StorageFileService.StorageFileGetUrlParams)");
        }
    }
    /**
     * The two String arguments are positional, accountId first and then id. They share a type, so
     * a swap at a call site would compile.
     */
    AutoValue_StorageFileService_GetUrlParams(String accountId, String id) {
        super(accountId, id);
    }

}
