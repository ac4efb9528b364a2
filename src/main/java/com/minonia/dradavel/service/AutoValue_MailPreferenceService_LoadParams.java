/*
 * Gives the preference load request a JSON form with no data. Read accepts an object, discards
 * every member and returns whatever an untouched builder from MailPreferenceLoadParams.getBuilder
 * builds, while write always emits an empty object. A top-level JSON null maps to null in both
 * directions, and the stored Gson is never consulted.
 */
package com.minonia.dradavel.service;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_MailPreferenceService_LoadParams extends MailPreferenceLoadParamsValue {
    static final class GsonTypeAdapter extends TypeAdapter<MailPreferenceLoadParams> {
        private final Gson gson;

        GsonTypeAdapter(Gson gson) {
            this.gson = gson;
        }
        @Override public MailPreferenceLoadParams read(JsonReader reader) throws IOException {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return null;
            }
            reader.beginObject();
            MailPreferenceLoadParams.MailPreferenceLoadParamsBuilder builder = MailPreferenceLoadParams.getBuilder();
            while (reader.hasNext()) {
                String name = reader.nextName();
                if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull();
                    continue;
                }
                // With no named cases, every non-null value is skipped, so {"a": 1} and {} produce
                // the same result.
                switch (name) {
                    default:
                        reader.skipValue();
                }
            }
            reader.endObject();
            return builder.build();
        }

        @Override public void write(JsonWriter writer, MailPreferenceLoadParams instance) throws IOException {
            if (instance == null) {
                writer.nullValue();
                return;
            }
            // A non-null instance always becomes {}, regardless of what it holds.
            writer.beginObject();
            writer.endObject();
        }

        @Override
        public String toString() {
            return "TypeAdapter(" + "MailPreferenceService.LoadParams" + ")";
        }
    }
}
