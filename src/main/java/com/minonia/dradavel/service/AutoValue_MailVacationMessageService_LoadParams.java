/*
 * Gives the vacation message load request a JSON form that carries nothing. Reading requires an
 * object, consumes and discards all of its members, and returns the result of building a fresh
 * MailVacationMessageLoadParams builder. Writing turns any non-null instance into an empty object,
 * and a JSON null maps to a null result in either direction.
 */
package com.minonia.dradavel.service;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonToken;

import java.io.IOException;

final class AutoValue_MailVacationMessageService_LoadParams extends MailVacationMessageLoadParamsValue {

    static final class GsonTypeAdapter extends TypeAdapter<MailVacationMessageService.MailVacationMessageLoadParams> {
        /**
         * Stored but never used, because no member is delegated to another adapter.
         */
        private final Gson gson;

        GsonTypeAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public MailVacationMessageService.MailVacationMessageLoadParams read(com.google.gson.stream.JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            MailVacationMessageService.MailVacationMessageLoadParams.MailVacationMessageLoadParamsBuilder builder = MailVacationMessageService.MailVacationMessageLoadParams.newBuilder();

            while ( jsonReader.hasNext() ) {
                String name = jsonReader.nextName();

                // Both null and non-null members end up discarded; the builder never receives a
                // value.
                if ( jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }

                switch (name) {
                    default:
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            return builder.build();
        }

        @Override
        public void write(com.google.gson.stream.JsonWriter jsonWriter, MailVacationMessageService.MailVacationMessageLoadParams value) throws IOException {
            if ( null == value ) {
                jsonWriter.nullValue();
                return;
            }

            // The object is opened and closed immediately, so the output is always {} and instance
            // state is not serialized.
            jsonWriter.beginObject();

            jsonWriter.endObject();
        }

        @Override
        public String toString() {
            return "TypeAdapter(" + "MailVacationMessageService.LoadParams" + ")";
        }
    }
}
