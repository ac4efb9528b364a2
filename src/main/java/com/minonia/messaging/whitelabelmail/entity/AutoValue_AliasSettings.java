/*
 * Concrete alias-settings value plus a Gson TypeAdapter for AliasSettings that maps it to and from
 * a two-key JSON object. write always emits enabled then limit, each as its value or null. read
 * consumes keys in any order, hands recognized non-null ones to AliasSettings.newBuilder() and
 * returns build(). The Boolean and Integer adapters are fetched from the Gson instance on first
 * use and cached in volatile fields.
 */
package com.minonia.messaging.whitelabelmail.entity;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

/**
 * Two nullable fields, enabled and limit, stored in AbstractAliasSettings and mapped to JSON keys of
 * the same names.
 */
final class AutoValue_AliasSettings extends AbstractAliasSettings {

    /**
     * Arguments are passed straight to AbstractAliasSettings in the same order. Swapping them is a
     * compile error because the two types differ.
     */
    AutoValue_AliasSettings(Boolean enabled, Integer limit) {
        super(
                enabled,
                limit);
    }

    static final class GsonTypeAdapter extends TypeAdapter<AliasSettings> {

        private final Gson gson;
        /**
         * Both adapters start null and are filled by whichever of write or read needs them first.
         * Concurrent first uses may each fetch one, and the last store is kept.
         */
        private volatile TypeAdapter<Boolean> booleanAdapter;
        private volatile TypeAdapter<Integer> integerAdapter;


        GsonTypeAdapter(Gson gson) {
            this.gson = gson;

        }

        @Override
        @SuppressWarnings("unchecked")
        public void write(JsonWriter jsonWriter, AliasSettings object) throws java.io.IOException {
            // A null AliasSettings is written by calling nullValue() alone.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            // With enabled true and limit unset, the output is {"enabled":true,"limit":null}. If
            // the JsonWriter was told not to serialize nulls, the limit key is dropped too.
            jsonWriter.beginObject();
            jsonWriter.name("enabled");
            if (object.getEnabled() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<Boolean> booleanTypeAdapter = this.booleanAdapter;
                if (booleanTypeAdapter == null) {
                    booleanTypeAdapter = this.gson.getAdapter(Boolean.class);
                    this.booleanAdapter = booleanTypeAdapter;
                }
                booleanTypeAdapter.write(jsonWriter, object.getEnabled());
            }
            jsonWriter.name("limit");
            // A null limit still has its key written, followed by nullValue(), which is distinct from
            // writing 0.
            if (object.getLimit() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<Integer> integerTypeAdapter = this.integerAdapter;
                if (integerTypeAdapter == null) {
                    integerTypeAdapter = this.gson.getAdapter(Integer.class);
                    this.integerAdapter = integerTypeAdapter;
                }
                integerTypeAdapter.write(jsonWriter, object.getLimit());
            }
            jsonWriter.endObject();
        }

        @Override
        @SuppressWarnings("unchecked")
        public AliasSettings read(JsonReader jsonReader) throws java.io.IOException {
            // A bare JSON null is consumed and returned as a null AliasSettings.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // This adapter uses newBuilder(), and a fresh builder per call means nothing carries
            // over between reads.
            AliasSettings.AliasSettingsBuilder builder_ = AliasSettings.newBuilder();
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // Null values are consumed and skipped, so a null limit and a missing limit leave
                // the builder in the same state.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch(_name) {
                    case "enabled":
                        TypeAdapter<Boolean> booleanTypeAdapter = this.booleanAdapter;
                        if (booleanTypeAdapter == null) {
                            booleanTypeAdapter = gson.getAdapter(Boolean.class);
                            this.booleanAdapter = booleanTypeAdapter;
                        }
                        builder_.enabled((booleanTypeAdapter.read(jsonReader)));
                        break;
                    case "limit":
                        TypeAdapter<Integer> integerTypeAdapter = this.integerAdapter;
                        if (integerTypeAdapter == null) {
                            integerTypeAdapter = gson.getAdapter(Integer.class);
                            this.integerAdapter = integerTypeAdapter;
                        }
                        // The Integer adapter decides what happens to a number outside int range
                        // or with a fraction, and this code adds no check of its own.
                        builder_.limit((integerTypeAdapter.read(jsonReader)));
                        break;
                    default:
                        // Unknown keys are skipped along with their entire value.
                        jsonReader.skipValue();
                        break;
                }
            }
            jsonReader.endObject();
            // Duplicate keys have already overwritten earlier values through repeated setter
            // calls, so build() gets the final state.
            return builder_.build();
        }

        @Override
        public String toString() {
            return new StringBuilder().append("TypeAdapter(").append("AliasSettings").append(")").toString();
        }
    }
}
