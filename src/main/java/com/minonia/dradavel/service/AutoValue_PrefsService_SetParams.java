/*
 * Converts the preferences set request to and from a JSON object with one member, map, holding
 * string keys and string values. The constructor forwards an ImmutableMap<String, String> to the
 * superclass, and the nested adapter reads it into a builder from
 * PrefsService.PrefsSetParams.newBuilder and writes it back from getMap. The map adapter is
 * fetched from the given Gson on first use and kept in a volatile field shared by read and write.
 */
package com.minonia.dradavel.service;

import com.google.common.collect.ImmutableMap;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_PrefsService_SetParams extends SetParamsValue {
    AutoValue_PrefsService_SetParams(ImmutableMap<String, String> map) {
        super(map);
    }
    static final class GsonTypeAdapter extends TypeAdapter<PrefsService.PrefsSetParams> {
        private final Gson gson;
        /**
         * Filled on first need by read or write and reused afterwards; concurrent first calls may
         * each look it up, and the later store wins.
         */
        private volatile TypeAdapter<ImmutableMap<String, String>> mapAdapter;

        GsonTypeAdapter(Gson gson) {
            this.gson = gson;
        }
        @Override public PrefsService.PrefsSetParams read(JsonReader reader) throws IOException {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return null;
            }
            reader.beginObject();
            PrefsService.PrefsSetParams.PrefsSetParamsBuilder builder = PrefsService.PrefsSetParams.newBuilder();
            while (reader.hasNext()) {
                String name = reader.nextName();
                // A null map value is consumed without calling setMap, so it reads the same as a
                // missing key.
                if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull();
                    continue;
                }
                switch (name) {
                    case "map": {
                        TypeAdapter<ImmutableMap<String, String>> adapter_map = this.mapAdapter;
                        if (adapter_map == null) {
                            // The TypeToken asks Gson for an adapter for the full type
                            // ImmutableMap<String, String>, not a raw map; getAdapter's wildcard
                            // result is then cast to that type.
                            this.mapAdapter = adapter_map = (TypeAdapter<ImmutableMap<String, String>>) this.gson.getAdapter(
                                    TypeToken.getParameterized(ImmutableMap.class, String.class, String.class));
                        }
                        // The whole JSON object under map goes to the map adapter; for {"map":
                        // {"theme": "dark"}}, setMap receives that adapter's result for {"theme":
                        // "dark"}.
                        builder.setMap(adapter_map.read(reader));
                        continue;
                    }
                    default:
                        // Unknown keys have their value skipped whole, nested content included.
                        reader.skipValue();
                }
            }
            reader.endObject();
            return builder.build();
        }

        @Override public void write(JsonWriter writer, PrefsService.PrefsSetParams instance) throws IOException {
            if (instance == null) {
                writer.nullValue();
                return;
            }
            writer.beginObject();
            // The map key is written on every call, with null when getMap returns null.
            writer.name("map");
            if (instance.getMap() == null) {
                writer.nullValue();
            } else {
                TypeAdapter<ImmutableMap<String, String>> adapter_map = this.mapAdapter;
                if (adapter_map == null) {
                    this.mapAdapter = adapter_map = (TypeAdapter<ImmutableMap<String, String>>) this.gson.getAdapter(
                            TypeToken.getParameterized(ImmutableMap.class, String.class, String.class));
                }
                adapter_map.write(writer, instance.getMap());
            }
            writer.endObject();
        }

        @Override
        public String toString() {
            return "TypeAdapter(" + "PrefsService.SetParams" + ")";
        }
    }
}
