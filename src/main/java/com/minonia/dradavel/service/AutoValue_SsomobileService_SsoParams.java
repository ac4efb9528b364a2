/*
 * Converts single sign-on parameters (an access token, an authenticator id and an id token, all
 * strings) to and from a JSON object through Gson. The nested GsonTypeAdapter writes the three
 * keys in a fixed order from the value's getters. It reads them in any order into a builder from
 * SsoMobileService.SsoMobileSsoParams.newBuilder(), whose build() gives the result. One String
 * adapter, fetched lazily and held in a volatile field, serves every field in both directions, and
 * the outer class only forwards its three constructor arguments to its superclass.
 */
package com.minonia.dradavel.service;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

final class AutoValue_SsomobileService_SsoParams extends AbstractSsomobileSsoParams {
    /**
     * Keeps the Gson instance it was built with and fetches the String adapter from it on first
     * use rather than in the constructor, so building this adapter does no lookups.
     */
    static final class GsonTypeAdapter extends TypeAdapter<SsoMobileService.SsoMobileSsoParams> {
        private final Gson gson;
        /**
         * Shared by all three fields, and null only means the adapter has not been fetched yet.
         * Two threads may both see null and both fetch one; volatile makes whichever reference is
         * stored last visible to other threads.
         */
        private volatile TypeAdapter<String> string_adapter;

        GsonTypeAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public void write(JsonWriter jsonWriter, SsoMobileService.SsoMobileSsoParams object) throws IOException {
            // A null value becomes a JSON null rather than an empty object, which matches the null
            // check at the start of read.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            // Each key is named before its null check, so a null getter result still emits the key
            // followed by null. Whether that pair reaches the output depends on the writer's
            // serializeNulls setting.
            jsonWriter.name("accessToken");
            if (object.getAccessToken() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> args0TypeAdapter =
                        this.string_adapter;
                if (args0TypeAdapter == null) {
                    args0TypeAdapter = this.gson.getAdapter(String.class);
                    this.string_adapter = args0TypeAdapter;
                }
                args0TypeAdapter.write(jsonWriter, object.getAccessToken());
            }
            jsonWriter.name("authenticatorId");
            if (object.getAuthenticatorId() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> args0TypeAdapter =
                        this.string_adapter;
                if (args0TypeAdapter == null) {
                    args0TypeAdapter = this.gson.getAdapter(String.class);
                    this.string_adapter = args0TypeAdapter;
                }
                args0TypeAdapter.write(jsonWriter, object.getAuthenticatorId());
            }
            jsonWriter.name("idToken");
            if (object.getIdToken() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> args0TypeAdapter =
                        this.string_adapter;
                if (args0TypeAdapter == null) {
                    args0TypeAdapter = this.gson.getAdapter(String.class);
                    this.string_adapter = args0TypeAdapter;
                }
                args0TypeAdapter.write(jsonWriter, object.getIdToken());
            }
            // Keys come out in the fixed order accessToken, authenticatorId, idToken, for example
            // {"accessToken":"a","authenticatorId":"b","idToken":"c"}.
            jsonWriter.endObject();
        }

        @Override
        public SsoMobileService.SsoMobileSsoParams read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            // beginObject throws if the next token does not open an object, so a bare string or
            // array fails here before any builder exists.
            jsonReader.beginObject();
            SsoMobileService.SsoMobileSsoParams.SsoMobileSsoParamsBuilder builder__ =
                    SsoMobileService.SsoMobileSsoParams.newBuilder();
            while (jsonReader.hasNext()) {
                String name__ = jsonReader.nextName();
                // A JSON null for any key, known or not, is consumed here and no setter is called,
                // so that field stays as the builder had it.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // Keys are matched exactly and in any order, and a repeated key calls its setter
                // again with the later value. For {"idToken":"c","x":1,"accessToken":null} only
                // setIdToken runs: x is skipped by the default branch and the null was dropped
                // above.
                switch (name__) {
                case "accessToken":
                    TypeAdapter<String> args0TypeAdapter =
                            this.string_adapter;
                    if (args0TypeAdapter == null) {
                        args0TypeAdapter = this.gson.getAdapter(String.class);
                        this.string_adapter = args0TypeAdapter;
                    }
                    builder__.setAccessToken(
                            args0TypeAdapter.read(jsonReader));
                    continue;
                case "authenticatorId":
                    TypeAdapter<String> args1TypeAdapter =
                            this.string_adapter;
                    if (args1TypeAdapter == null) {
                        args1TypeAdapter = this.gson.getAdapter(String.class);
                        this.string_adapter = args1TypeAdapter;
                    }
                    builder__.authenticatorId(
                            args1TypeAdapter.read(jsonReader));
                    continue;
                case "idToken":
                    TypeAdapter<String> args2TypeAdapter =
                            this.string_adapter;
                    if (args2TypeAdapter == null) {
                        args2TypeAdapter = this.gson.getAdapter(String.class);
                        this.string_adapter = args2TypeAdapter;
                    }
                    builder__.setIdToken(
                            args2TypeAdapter.read(jsonReader));
                    continue;
                default:
                    // Skips the whole value of an unknown key, nested objects included, so extra
                    // fields sent by the other side do not break parsing.
                    jsonReader.skipValue();
                }
            }
            // Consumes the closing brace, so build() runs only after the whole object has been
            // read.
            jsonReader.endObject();
            return builder__.build();
        }

        @Override
        public String toString() {
            return ("TypeAdapter("  + "SsoMobileService.SsoMobileSsoParams)");
        }
    }
    /**
     * Forwards the strings to the superclass in the order accessToken, authenticatorId, idToken.
     * All three are String, so a swapped pair at a call site would still compile.
     */
    AutoValue_SsomobileService_SsoParams(String accessToken, String authenticatorId, String idToken) {
        super(accessToken, authenticatorId, idToken);
    }

}
