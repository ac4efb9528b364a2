/*
 * Converts a parameter type with no fields to and from JSON through Gson. write always emits an
 * empty object, and read consumes an object while discarding every key in it. The result comes
 * from StorageAccountService.StorageAccountListParams.newBuilder().build(), so no builder setter
 * is ever called.
 */
package com.minonia.dradavel.service;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

final class AutoValue_StorageAccountService_ListParams extends StorageAccountListParams {
    static final class GsonTypeAdapter extends TypeAdapter<StorageAccountService.StorageAccountListParams> {
        private final Gson gson;

        GsonTypeAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public void write(JsonWriter jsonWriter, StorageAccountService.StorageAccountListParams object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            // A non-null value always serializes to {}, because nothing is written between the
            // braces.
            jsonWriter.endObject();
        }

        @Override
        public StorageAccountService.StorageAccountListParams read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            // Only objects are accepted: beginObject throws on any other token, so a JSON array or
            // string fails here.
            jsonReader.beginObject();
            StorageAccountService.StorageAccountListParams.StorageAccountListParamsBuilder builder__ =
                    StorageAccountService.StorageAccountListParams.newBuilder();
            while (jsonReader.hasNext()) {
                String name__ = jsonReader.nextName();
                // Nulls are consumed here and every other value by the default branch, so
                // {"a":1,"b":null} still reads as an empty value.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // The switch has only a default branch, so every key, whatever its name, has its
                // value skipped.
                switch (name__) {
                default:
                    jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            return builder__.build();
        }

        @Override
        public String toString() {
            return ("TypeAdapter("  + "StorageAccountService.StorageAccountListParams)");
        }
    }
    AutoValue_StorageAccountService_ListParams() {
        super();
    }

}
