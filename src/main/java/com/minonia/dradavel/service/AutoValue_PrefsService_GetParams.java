/*
 * Gives the preferences get request a JSON form that carries no data. Read requires an object,
 * discards each of its members and returns the build of a fresh builder from
 * PrefsService.PrefsGetParams.newBuilder, and write emits an empty object for any non-null
 * instance. A top-level JSON null maps to null in both directions, and the Gson field is never
 * read.
 */
package com.minonia.dradavel.service;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_PrefsService_GetParams extends PrefsGetParamsValue {
    static final class GsonTypeAdapter extends TypeAdapter<PrefsService.PrefsGetParams> {
        private final Gson gson;

        GsonTypeAdapter(Gson gson) {
            this.gson = gson;
        }
        @Override public PrefsService.PrefsGetParams read(JsonReader reader) throws IOException {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return null;
            }
            reader.beginObject();
            PrefsService.PrefsGetParams.PrefsGetParamsBuilder builder = PrefsService.PrefsGetParams.newBuilder();
            while (reader.hasNext()) {
                String name = reader.nextName();
                if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull();
                    continue;
                }
                // There are no named cases, so every non-null value is skipped; {"x": 1} and {}
                // read identically.
                switch (name) {
                    default:
                        reader.skipValue();
                }
            }
            reader.endObject();
            return builder.build();
        }

        @Override public void write(JsonWriter writer, PrefsService.PrefsGetParams instance) throws IOException {
            if (instance == null) {
                writer.nullValue();
                return;
            }
            // The output is always {}, whatever the instance holds.
            writer.beginObject();
            writer.endObject();
        }

        @Override
        public String toString() {
            return "TypeAdapter(" + "PrefsService.GetParams" + ")";
        }
    }
}
