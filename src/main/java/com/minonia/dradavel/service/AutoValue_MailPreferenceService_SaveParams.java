/*
 * Maps the preference save request to a JSON object with a single member, object, holding a
 * MailPreference. The constructor hands that value to the superclass, and the nested adapter reads
 * it into a builder from MailPreferenceSaveParams.getBuilder and writes it back from getObject.
 * The MailPreference adapter is looked up from the given Gson on first use and kept in a volatile
 * field used by both read and write.
 */
package com.minonia.dradavel.service;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.minonia.dradavel.model.MailPreference;

import java.io.IOException;

final class AutoValue_MailPreferenceService_SaveParams extends MailPreferenceSaveParamsValue {
    AutoValue_MailPreferenceService_SaveParams(MailPreference object) {
        super(object);
    }
    static final class GsonTypeAdapter extends TypeAdapter<MailPreferenceSaveParams> {
        private final Gson gson;
        /**
         * Null until the first object member is read or written; afterwards reused so later calls
         * skip the getAdapter lookup.
         */
        private volatile TypeAdapter<MailPreference> preferenceAdapter;

        GsonTypeAdapter(Gson gson) {
            this.gson = gson;
        }
        @Override public MailPreferenceSaveParams read(JsonReader reader) throws IOException {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return null;
            }
            reader.beginObject();
            MailPreferenceSaveParams.MailPreferenceSaveParamsBuilder builder = MailPreferenceSaveParams.getBuilder();
            while (reader.hasNext()) {
                String name = reader.nextName();
                // A null object value is consumed and never passed to setObject, so the result
                // matches input where the key is absent.
                if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull();
                    continue;
                }
                switch (name) {
                    case "object": {
                        TypeAdapter<MailPreference> adapter_object = this.preferenceAdapter;
                        if (adapter_object == null) {
                            this.preferenceAdapter = adapter_object = this.gson.getAdapter(MailPreference.class);
                        }
                        // The nested value is parsed entirely by the MailPreference adapter, which
                        // must leave the reader after that value so the loop can read the next
                        // name.
                        builder.setObject(adapter_object.read(reader));
                        continue;
                    }
                    default:
                        // Any other key has its value skipped whole, so extra members do not fail
                        // the read.
                        reader.skipValue();
                }
            }
            reader.endObject();
            return builder.build();
        }

        @Override public void write(JsonWriter writer, MailPreferenceSaveParams instance) throws IOException {
            if (instance == null) {
                writer.nullValue();
                return;
            }
            writer.beginObject();
            // The key is written even when getObject returns null, giving {"object": null} if the
            // writer serializes nulls.
            writer.name("object");
            if (instance.getObject() == null) {
                writer.nullValue();
            } else {
                TypeAdapter<MailPreference> adapter_object = this.preferenceAdapter;
                if (adapter_object == null) {
                    this.preferenceAdapter = adapter_object = this.gson.getAdapter(MailPreference.class);
                }
                adapter_object.write(writer, instance.getObject());
            }
            writer.endObject();
        }

        @Override
        public String toString() {
            return "TypeAdapter(" + "MailPreferenceService.SaveParams" + ")";
        }
    }
}
