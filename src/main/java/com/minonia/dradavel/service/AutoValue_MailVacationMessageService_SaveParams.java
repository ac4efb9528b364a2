/*
 * Maps the vacation message save request to a JSON object whose only member, object, holds an
 * OctaneVacationMessage. The constructor forwards that value to the superclass; the nested adapter
 * reads it into a builder from MailVacationMessageSaveParams.newBuilder and writes it from
 * getObject. The OctaneVacationMessage adapter is fetched from the given Gson the first time
 * either direction needs it and kept in a volatile field for later calls.
 */
package com.minonia.dradavel.service;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonToken;
import com.minonia.dradavel.model.OctaneVacationMessage;

import java.io.IOException;

final class AutoValue_MailVacationMessageService_SaveParams extends MailVacationMessageSaveParamsValue {

    AutoValue_MailVacationMessageService_SaveParams(OctaneVacationMessage object) {
        super(object);
    }

    static final class GsonTypeAdapter extends TypeAdapter<MailVacationMessageService.MailVacationMessageSaveParams> {
        private final Gson gson;
        /**
         * Lazily set on first use in read or write; a race between threads only causes a repeated
         * lookup, with the later assignment kept.
         */
        private volatile TypeAdapter<OctaneVacationMessage> messageAdapter;

        GsonTypeAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public MailVacationMessageService.MailVacationMessageSaveParams read(com.google.gson.stream.JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();

            MailVacationMessageService.MailVacationMessageSaveParams.MailVacationMessageSaveParamsBuilder builder = MailVacationMessageService.MailVacationMessageSaveParams.newBuilder();
            while ( jsonReader.hasNext() ) {
                final String name = jsonReader.nextName();
                // A null value is consumed and skipped, so {"object": null} builds the same params
                // as {}.
                if ( jsonReader.peek() == JsonToken.NULL ) {
                    jsonReader.nextNull();
                    continue;
                }

                switch (name) {
                    // This case has no braces, so adapter_object is in scope for the whole switch;
                    // a new case declaring a variable with the same name would not compile.
                    case "object":
                        TypeAdapter<OctaneVacationMessage> adapter_object = messageAdapter;
                        if ( null == adapter_object ) {
                            messageAdapter = adapter_object = gson.getAdapter(OctaneVacationMessage.class);
                        }
                        // The delegate adapter consumes the entire nested value, leaving the
                        // reader at the next name or at the end of the object.
                        builder.setObject(adapter_object.read(jsonReader));
                        continue;

                    default:
                        // Other keys are skipped with their full value.
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            return builder.build();
        }

        @Override
        public void write(com.google.gson.stream.JsonWriter jsonWriter, MailVacationMessageService.MailVacationMessageSaveParams value) throws IOException {
            if ( null == value ) {
                jsonWriter.nullValue();
                return;
            }

            jsonWriter.beginObject();
            jsonWriter.name("object");
            // The object key is always written, followed by null when there is no message.
            if ( null == value.getObject() ) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<OctaneVacationMessage> adapter_object = messageAdapter;
                if ( null == adapter_object ) {
                    messageAdapter = adapter_object = gson.getAdapter(OctaneVacationMessage.class);
                }
                adapter_object.write(jsonWriter, value.getObject());
            }
            jsonWriter.endObject();
        }

        @Override
        public String toString() {
            return "TypeAdapter(" + "MailVacationMessageService.SaveParams" + ")";
        }
    }
}
