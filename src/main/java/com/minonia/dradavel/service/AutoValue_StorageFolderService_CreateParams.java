/*
 * Converts folder-creation parameters, an account id, a parent id and a name that are all strings,
 * to and from a JSON object through Gson. The nested adapter writes them as accountId, parentId
 * and name in that fixed order. It reads them in any order into the builder from
 * StorageFolderService.StorageFolderCreateParams.newBuilder() and calls build() once the object
 * closes. One volatile String adapter, fetched from gson the first time any field is non-null, is
 * shared by every field and by both directions.
 */
package com.minonia.dradavel.service;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

final class AutoValue_StorageFolderService_CreateParams extends StorageFolderCreateParams {
    static final class GsonTypeAdapter extends TypeAdapter<StorageFolderService.StorageFolderCreateParams> {
        private final Gson gson;
        /**
         * A null here only means the adapter has not been fetched yet. Concurrent first uses may
         * each fetch one, and the last one stored wins.
         */
        private volatile TypeAdapter<String> string_adapter;

        GsonTypeAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public void write(JsonWriter jsonWriter, StorageFolderService.StorageFolderCreateParams object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            // The key is written before the null check, so a missing account id shows up as an
            // explicit JSON null when the writer keeps nulls.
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
            jsonWriter.name("name");
            if (object.getName() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> args2TypeAdapter =
                        this.string_adapter;
                if (args2TypeAdapter == null) {
                    args2TypeAdapter = this.gson.getAdapter(String.class);
                    this.string_adapter = args2TypeAdapter;
                }
                args2TypeAdapter.write(jsonWriter, object.getName());
            }
            // For accountId "a", a null parentId and name "docs", the output is
            // {"accountId":"a","parentId":null,"name":"docs"} if nulls are serialized, and
            // {"accountId":"a","name":"docs"} otherwise.
            jsonWriter.endObject();
        }

        @Override
        public StorageFolderService.StorageFolderCreateParams read(JsonReader jsonReader) throws IOException {
            // A top-level JSON null returns null, matching what write emits for a null value.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            // beginObject throws unless the next token opens an object, so non-object input fails
            // before the builder is created.
            jsonReader.beginObject();
            StorageFolderService.StorageFolderCreateParams.StorageFolderCreateParamsBuilder builder__ =
                    StorageFolderService.StorageFolderCreateParams.newBuilder();
            while (jsonReader.hasNext()) {
                String name__ = jsonReader.nextName();
                // Null values are consumed and skipped, so a JSON null for parentId leaves that
                // builder property untouched.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // Key matching is exact and case-sensitive, so "Name" falls through to the default
                // branch and is skipped.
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
                // If name appears twice, name() is called once for each occurrence, in input
                // order.
                case "name":
                    TypeAdapter<String> args2TypeAdapter =
                            this.string_adapter;
                    if (args2TypeAdapter == null) {
                        args2TypeAdapter = this.gson.getAdapter(String.class);
                        this.string_adapter = args2TypeAdapter;
                    }
                    builder__.name(
                            args2TypeAdapter.read(jsonReader));
                    continue;
                // Unknown keys are skipped together with their whole value, nested structures
                // included.
                default:
                    jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            return builder__.build();
        }

        @Override
        public String toString() {
            return ("TypeAdapter("  + "StorageFolderService.StorageFolderCreateParams)");
        }
    }
    /**
     * All three arguments are positional Strings in the order accountId, parentId, name, so the
     * compiler cannot catch a swapped pair.
     */
    AutoValue_StorageFolderService_CreateParams(String accountId, String parentId, String name) {
        super(accountId, parentId, name);
    }

}
