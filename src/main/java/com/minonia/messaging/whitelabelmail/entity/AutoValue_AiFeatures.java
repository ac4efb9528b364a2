/*
 * Concrete AI-features value whose four fields, two Booleans, a string list and a nested
 * request-options object, are held by AiFeaturesValue. A Gson TypeAdapter keyed to AiFeatures2
 * maps these fields to a JSON object. write emits the keys enabled, tcsAccepted, features and
 * requestOptions, and read feeds recognized keys into AiFeatures2.builder() and returns build().
 * The requestOptions key is tied to getSettings() on write and setSettings() on read, so the JSON
 * name and the Java accessor name differ. Nested options are serialized by whatever adapter Gson
 * supplies for AiRequestOptions2.
 */
package com.minonia.messaging.whitelabelmail.entity;

import com.google.common.collect.ImmutableList;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.reflect.TypeToken;

final class AutoValue_AiFeatures extends AiFeaturesValue {

    AutoValue_AiFeatures(
            Boolean enabled,
            Boolean tcsAccepted,
            ImmutableList<String> features,
            AiRequestOptions2 requestOptions) {
        super(
                enabled,
                tcsAccepted,
                features,
                requestOptions);
    }

    static final class GsonTypeAdapter extends TypeAdapter<AiFeatures2> {

        private final Gson gson;
        /**
         * This adapter is shared by enabled and tcsAccepted, so whichever of them is written or
         * read first fetches it for both.
         */
        private volatile TypeAdapter<Boolean> booleanAdapter;
        private volatile TypeAdapter<AiRequestOptions2> requestOptionsAdapter;
        /**
         * The adapter is built from a parameterized type token for ImmutableList of String, so
         * Gson looks up an adapter for that exact generic type rather than a raw list.
         */
        private volatile TypeAdapter<ImmutableList<String>> listAdapter;

        GsonTypeAdapter(Gson gson) {
            this.gson = gson;

        }

        @Override
        @SuppressWarnings("unchecked")
        public void write(JsonWriter jsonWriter, AiFeatures2 object) throws java.io.IOException {
            // A null AiFeatures2 is written by calling nullValue() alone, and no keys follow.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("enabled");
            // A null field keeps its key followed by nullValue(), so output always has all four keys in
            // this order.
            if (object.getEnabled() == null) {
                jsonWriter.nullValue();
            } else {
                // Each adapter is read once into a local, fetched from Gson only if still null,
                // then cached. The volatile field makes a stored adapter visible to other threads.
                // In a race between first callers, each looks it up and the last store stays.
                TypeAdapter<Boolean> booleanTypeAdapter = this.booleanAdapter;
                if (booleanTypeAdapter == null) {
                    booleanTypeAdapter = this.gson.getAdapter(Boolean.class);
                    this.booleanAdapter = booleanTypeAdapter;
                }
                booleanTypeAdapter.write(jsonWriter, object.getEnabled());
            }
            jsonWriter.name("tcsAccepted");
            if (object.getTcsAccepted() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<Boolean> booleanTypeAdapter$0 = this.booleanAdapter;
                if (booleanTypeAdapter$0 == null) {
                    booleanTypeAdapter$0 = this.gson.getAdapter(Boolean.class);
                    this.booleanAdapter = booleanTypeAdapter$0;
                }
                booleanTypeAdapter$0.write(jsonWriter, object.getTcsAccepted());
            }
            jsonWriter.name("features");
            if (object.getFeatures() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<ImmutableList<String>> listTypeAdapter = this.listAdapter;
                if (listTypeAdapter == null) {
                    // For a TypeToken built this way, getAdapter returns TypeAdapter<?>, so this
                    // cast is unchecked, which is why the method suppresses that warning.
                    listTypeAdapter = (TypeAdapter<ImmutableList<String>>) this.gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, String.class));
                    this.listAdapter = listTypeAdapter;
                }
                listTypeAdapter.write(jsonWriter, object.getFeatures());
            }
            jsonWriter.name("requestOptions");
            if (object.getSettings() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<AiRequestOptions2> requestOptionsTypeAdapter = this.requestOptionsAdapter;
                if (requestOptionsTypeAdapter == null) {
                    requestOptionsTypeAdapter = this.gson.getAdapter(AiRequestOptions2.class);
                    this.requestOptionsAdapter = requestOptionsTypeAdapter;
                }
                requestOptionsTypeAdapter.write(jsonWriter, object.getSettings());
            }
            jsonWriter.endObject();
        }

        @Override
        @SuppressWarnings("unchecked")
        public AiFeatures2 read(JsonReader jsonReader) throws java.io.IOException {
            // A JSON null where the object should be is consumed and yields a null AiFeatures2
            // rather than an empty one.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // Each call gets a fresh builder, so one adapter instance can read many objects
            // without state carrying over between them.
            AiFeatures2.Builder builder_ = AiFeatures2.builder();
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // Null-valued keys are consumed and skipped, so enabled: null leaves the builder's
                // enabled untouched, exactly as if the key were missing.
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
                    case "tcsAccepted":
                        TypeAdapter<Boolean> booleanTypeAdapter$0 = this.booleanAdapter;
                        if (booleanTypeAdapter$0 == null) {
                            booleanTypeAdapter$0 = gson.getAdapter(Boolean.class);
                            this.booleanAdapter = booleanTypeAdapter$0;
                        }
                        builder_.tcsAccepted((booleanTypeAdapter$0.read(jsonReader)));
                        break;
                    case "features":
                        TypeAdapter<ImmutableList<String>> listTypeAdapter = this.listAdapter;
                        if (listTypeAdapter == null) {
                            listTypeAdapter = (TypeAdapter<ImmutableList<String>>) gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, String.class));
                            this.listAdapter = listTypeAdapter;
                        }
                        builder_.features((listTypeAdapter.read(jsonReader)));
                        break;
                    case "requestOptions":
                        TypeAdapter<AiRequestOptions2> requestOptionsTypeAdapter = this.requestOptionsAdapter;
                        if (requestOptionsTypeAdapter == null) {
                            requestOptionsTypeAdapter = gson.getAdapter(AiRequestOptions2.class);
                            this.requestOptionsAdapter = requestOptionsTypeAdapter;
                        }
                        // Renaming the requestOptions case here or the name written in write()
                        // without changing the other breaks the round trip for this field.
                        builder_.setSettings((requestOptionsTypeAdapter.read(jsonReader)));
                        break;
                    // Any other key is skipped together with its full value instead of raising an
                    // error.
                    default:
                        jsonReader.skipValue();
                        break;
                }
            }
            jsonReader.endObject();
            // Fields whose keys were absent or null were never set, so their values are whatever
            // the builder starts with.
            return builder_.build();
        }

        @Override
        public String toString() {
            return new StringBuilder().append("TypeAdapter(").append("AiFeatures2").append(")").toString();
        }
    }
}
