/*
 * Concrete request-options value with four string-list fields, actions, styles, tones and lengths,
 * stored by AiRequestOptionsValue. A Gson TypeAdapter for AiRequestOptions2 converts it to and
 * from a JSON object with those four keys. write emits the keys in that fixed order and delegates
 * each non-null list to one cached ImmutableList<String> adapter. read accepts keys in any order,
 * passes recognized ones to the matching setter on AiRequestOptions2.builder() and returns
 * build().
 */
package com.minonia.messaging.whitelabelmail.entity;

import com.google.common.collect.ImmutableList;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.reflect.TypeToken;

final class AutoValue_AiRequestOptions extends AiRequestOptionsValue {

    AutoValue_AiRequestOptions(
            ImmutableList<String> actions,
            ImmutableList<String> styles,
            ImmutableList<String> tones,
            ImmutableList<String> lengths) {
        super(
                actions,
                styles,
                tones,
                lengths);
    }

    static final class GsonTypeAdapter extends TypeAdapter<AiRequestOptions2> {

        private final Gson gson;
        /**
         * One adapter serves all four list fields in both directions. It is looked up from Gson
         * the first time it is needed and then reused.
         */
        private volatile TypeAdapter<ImmutableList<String>> listAdapter;

        GsonTypeAdapter(Gson gson) {
            this.gson = gson;

        }

        @Override
        @SuppressWarnings("unchecked")
        public void write(JsonWriter jsonWriter, AiRequestOptions2 object) throws java.io.IOException {
            // A null object calls nullValue() and returns before any key is written.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            // For a value with only actions set, the output is
            // {"actions":[...],"styles":null,"tones":null,"lengths":null}, unless the JsonWriter
            // is set to drop nulls, in which case the null keys vanish too.
            jsonWriter.beginObject();
            jsonWriter.name("actions");
            // A null list gets its key followed by nullValue(). An empty list is not null and goes through
            // the list adapter.
            if (object.getActions() == null) {
                jsonWriter.nullValue();
            } else {
                // The volatile field is read once into a local so the null check and the use see
                // the same adapter. If it is still null, the adapter is fetched from Gson and
                // published for later calls.
                TypeAdapter<ImmutableList<String>> listTypeAdapter = this.listAdapter;
                if (listTypeAdapter == null) {
                    // TypeToken.getParameterized yields a TypeToken<?>, so the adapter comes back
                    // as TypeAdapter<?> and must be cast. The generic type lets Gson choose an
                    // adapter for ImmutableList of String.
                    listTypeAdapter = (TypeAdapter<ImmutableList<String>>) this.gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, String.class));
                    this.listAdapter = listTypeAdapter;
                }
                listTypeAdapter.write(jsonWriter, object.getActions());
            }
            jsonWriter.name("styles");
            if (object.getStyles() == null) {
                jsonWriter.nullValue();
            } else {
                // This is the same cached adapter as for actions. The $0, $1 and $2 locals are
                // only separate names, not separate adapters.
                TypeAdapter<ImmutableList<String>> listTypeAdapter$0 = this.listAdapter;
                if (listTypeAdapter$0 == null) {
                    listTypeAdapter$0 = (TypeAdapter<ImmutableList<String>>) this.gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, String.class));
                    this.listAdapter = listTypeAdapter$0;
                }
                listTypeAdapter$0.write(jsonWriter, object.getStyles());
            }
            jsonWriter.name("tones");
            if (object.getTones() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<ImmutableList<String>> listTypeAdapter$1 = this.listAdapter;
                if (listTypeAdapter$1 == null) {
                    listTypeAdapter$1 = (TypeAdapter<ImmutableList<String>>) this.gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, String.class));
                    this.listAdapter = listTypeAdapter$1;
                }
                listTypeAdapter$1.write(jsonWriter, object.getTones());
            }
            jsonWriter.name("lengths");
            if (object.getLengths() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<ImmutableList<String>> listTypeAdapter$2 = this.listAdapter;
                if (listTypeAdapter$2 == null) {
                    listTypeAdapter$2 = (TypeAdapter<ImmutableList<String>>) this.gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, String.class));
                    this.listAdapter = listTypeAdapter$2;
                }
                listTypeAdapter$2.write(jsonWriter, object.getLengths());
            }
            jsonWriter.endObject();
        }

        @Override
        @SuppressWarnings("unchecked")
        public AiRequestOptions2 read(JsonReader jsonReader) throws java.io.IOException {
            // A JSON null in place of the whole object is consumed and returns null, matching what
            // write emits for a null object.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            AiRequestOptions2.Builder builder_ = AiRequestOptions2.builder();
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A key whose value is null is consumed and skipped, so no setter is called. For
                // example, actions: null and a missing actions key read the same.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch(_name) {
                    case "actions":
                        TypeAdapter<ImmutableList<String>> listTypeAdapter = this.listAdapter;
                        if (listTypeAdapter == null) {
                            listTypeAdapter = (TypeAdapter<ImmutableList<String>>) gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, String.class));
                            this.listAdapter = listTypeAdapter;
                        }
                        // If the same key appears twice, this setter runs again and the later list
                        // is what the builder holds.
                        builder_.actions((listTypeAdapter.read(jsonReader)));
                        break;
                    case "styles":
                        TypeAdapter<ImmutableList<String>> listTypeAdapter$0 = this.listAdapter;
                        if (listTypeAdapter$0 == null) {
                            listTypeAdapter$0 = (TypeAdapter<ImmutableList<String>>) gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, String.class));
                            this.listAdapter = listTypeAdapter$0;
                        }
                        builder_.styles((listTypeAdapter$0.read(jsonReader)));
                        break;
                    case "tones":
                        TypeAdapter<ImmutableList<String>> listTypeAdapter$1 = this.listAdapter;
                        if (listTypeAdapter$1 == null) {
                            listTypeAdapter$1 = (TypeAdapter<ImmutableList<String>>) gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, String.class));
                            this.listAdapter = listTypeAdapter$1;
                        }
                        builder_.tones((listTypeAdapter$1.read(jsonReader)));
                        break;
                    case "lengths":
                        TypeAdapter<ImmutableList<String>> listTypeAdapter$2 = this.listAdapter;
                        if (listTypeAdapter$2 == null) {
                            listTypeAdapter$2 = (TypeAdapter<ImmutableList<String>>) gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, String.class));
                            this.listAdapter = listTypeAdapter$2;
                        }
                        builder_.lengths((listTypeAdapter$2.read(jsonReader)));
                        break;
                    // Unrecognized keys are passed over with skipValue(), which consumes the
                    // entire value, nested arrays or objects included, so reading continues at the
                    // next key.
                    default:
                        jsonReader.skipValue();
                        break;
                }
            }
            // endObject() must follow the loop so the reader is positioned after this object for
            // whoever reads next.
            jsonReader.endObject();
            // Lists that were absent or null in the input were never set, so their values come
            // from the builder's defaults.
            return builder_.build();
        }

        @Override
        public String toString() {
            return new StringBuilder().append("TypeAdapter(").append("AiRequestOptions2").append(")").toString();
        }
    }
}
