/*
 * Immutable JSON-RPC request value, paired with a Gson TypeAdapter that streams it to and from
 * JSON. The adapter writes an object with the keys id, jsonRpc, method and params, in that order.
 * It reads such an object back by feeding each recognised key into JsonRpcRequest.builder(). The
 * string fields share one lazily fetched String adapter, and params uses an adapter looked up from
 * typeArgs[0], so typeArgs must hold at least one entry.
 */
package com.minonia.dradavel.impl.jsonrpc;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;

final class AutoValue_JsonRpcRequest<T> extends JsonRpcRequestBase<T> {

    /**
     * Gson adapter for JsonRpcRequest<T>; the Type in typeArgs[0] decides how params is serialized
     * and deserialized.
     */
    static final class GsonTypeAdapter<T> extends TypeAdapter<JsonRpcRequest<T>> {
        private final Gson gson;
        private final Type[] typeArgs;

        /**
         * Delegate adapters are cached on first use and are volatile, so another thread sees a
         * stored adapter; a race at worst calls gson.getAdapter more than once.
         */
        private volatile TypeAdapter<String> stringAdapter;
        private volatile TypeAdapter<T> valueAdapter;

        GsonTypeAdapter(Gson gson, Type[] typeArgs) {
            this.gson = gson;
            this.typeArgs = typeArgs;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void write(JsonWriter jsonWriter, JsonRpcRequest<T> object) throws IOException {
            // A null request becomes a JSON null instead of an object.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("id");
            // A null id is written through nullValue rather than skipped, so the id name is always
            // emitted before its value.
            if (object.getId() == null) {
                jsonWriter.nullValue();
            } else {
                // The volatile field is copied into a local so the null check and the write use
                // the same adapter instance.
                TypeAdapter<String> stringAdapter = this.stringAdapter;
                if (stringAdapter == null) {
                    this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
                }
                stringAdapter.write(jsonWriter, object.getId());
            }
            // The key is spelled jsonRpc, and read() matches only that exact spelling.
            jsonWriter.name("jsonRpc");
            if (object.getJsonRpc() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> stringAdapter = this.stringAdapter;
                if (stringAdapter == null) {
                    this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
                }
                stringAdapter.write(jsonWriter, object.getJsonRpc());
            }
            jsonWriter.name("method");
            if (object.getMethod() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> stringAdapter = this.stringAdapter;
                if (stringAdapter == null) {
                    this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
                }
                stringAdapter.write(jsonWriter, object.getMethod());
            }
            jsonWriter.name("params");
            if (object.getParams() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<T> valueAdapter = this.valueAdapter;
                if (valueAdapter == null) {
                    // This is an unchecked cast of the adapter found for typeArgs[0] to
                    // TypeAdapter<T>; an empty typeArgs throws ArrayIndexOutOfBoundsException here
                    // on the first non-null params.
                    this.valueAdapter = valueAdapter = (TypeAdapter<T>) gson.getAdapter(TypeToken.get(typeArgs[0]));
                }
                valueAdapter.write(jsonWriter, object.getParams());
            }
            jsonWriter.endObject();
        }

        @Override
        @SuppressWarnings("unchecked")
        public JsonRpcRequest<T> read(JsonReader jsonReader) throws IOException {
            // A top-level JSON null is consumed and yields a null request.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            JsonRpcRequest.RequestBuilder<T> builder = JsonRpcRequest.builder();
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                String nextName = jsonReader.nextName();
                // Members whose value is JSON null are consumed and skipped, so the builder never
                // receives a null; for example "id":null leaves the builder's id unset.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (nextName) {
                    case "id": {
                        TypeAdapter<String> stringAdapter = this.stringAdapter;
                        if (stringAdapter == null) {
                            this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
                        }
                        builder.id(stringAdapter.read(jsonReader));
                        continue;
                    }
                    // The jsonRpc key fills the builder's version property.
                    case "jsonRpc": {
                        TypeAdapter<String> stringAdapter = this.stringAdapter;
                        if (stringAdapter == null) {
                            this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
                        }
                        builder.version(stringAdapter.read(jsonReader));
                        continue;
                    }
                    case "method": {
                        TypeAdapter<String> stringAdapter = this.stringAdapter;
                        if (stringAdapter == null) {
                            this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
                        }
                        builder.method(stringAdapter.read(jsonReader));
                        continue;
                    }
                    case "params": {
                        TypeAdapter<T> valueAdapter = this.valueAdapter;
                        if (valueAdapter == null) {
                            this.valueAdapter = valueAdapter = (TypeAdapter<T>) gson.getAdapter(TypeToken.get(typeArgs[0]));
                        }
                        builder.params(valueAdapter.read(jsonReader));
                        continue;
                    }
                    // Unknown keys are skipped along with their whole value, including keys that
                    // differ only in case, such as jsonrpc.
                    default: {
                        jsonReader.skipValue();
                        continue;
                    }
                }
            }
            jsonReader.endObject();
            // Any check for required fields happens inside the builder's build(), not in this
            // loop.
            return builder.build();
        }

        @Override
        public String toString() {
            return "TypeAdapter(" + "JsonRpcRequest" + ")";
        }
    }

    /**
     * Construction goes through JsonRpcRequestBase, which throws NullPointerException for a null
     * method or params.
     */
    AutoValue_JsonRpcRequest(String id, String jsonRpc, String method, T params) {
        super(id, jsonRpc, method, params);
    }
}
