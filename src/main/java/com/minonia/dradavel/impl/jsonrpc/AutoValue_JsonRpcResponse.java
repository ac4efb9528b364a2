/*
 * Immutable JSON-RPC response value, paired with a Gson TypeAdapter that streams it to and from
 * JSON. The adapter writes an object with the keys id, jsonRpc, result and error, in that order.
 * It reads such an object back by passing each recognised key to JsonRpcResponse.builder().
 * Strings share one lazily cached adapter, errors use a cached DradavelError adapter, and result
 * uses an adapter found from typeArgs[0]. Because no field is required, any subset of these keys
 * reads back into a response.
 */
package com.minonia.dradavel.impl.jsonrpc;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.minonia.dradavel.DradavelError;

import java.io.IOException;
import java.lang.reflect.Type;

final class AutoValue_JsonRpcResponse<T> extends JsonRpcResponseBase<T> {

    /**
     * Gson adapter for JsonRpcResponse<T>; the Type in typeArgs[0] decides how result is
     * serialized and deserialized.
     */
    static final class GsonTypeAdapter<T> extends TypeAdapter<JsonRpcResponse<T>> {
        private final Gson gson;
        private final Type[] typeArgs;

        /**
         * These three delegates are fetched from gson on first use; volatile makes a stored
         * adapter visible to other threads, and a race only repeats the lookup.
         */
        private volatile TypeAdapter<String> stringAdapter;
        private volatile TypeAdapter<com.minonia.dradavel.DradavelError> errorDradavelError;
        private volatile TypeAdapter<T> valueAdapter;

        GsonTypeAdapter(Gson gson, Type[] typeArgs) {
            this.gson = gson;
            this.typeArgs = typeArgs;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void write(JsonWriter jsonWriter, JsonRpcResponse<T> object) throws IOException {
            // A null response is written as a JSON null.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("id");
            // Each null field is still written under its name through nullValue, so the writer
            // sees all four keys for every response.
            if (object.getId() == null) {
                jsonWriter.nullValue();
            } else {
                // The field is read once into a local so the null check and the use refer to the
                // same adapter.
                TypeAdapter<String> stringAdapter = this.stringAdapter;
                if (stringAdapter == null) {
                    this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
                }
                stringAdapter.write(jsonWriter, object.getId());
            }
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
            jsonWriter.name("result");
            if (object.getResult() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<T> valueAdapter = this.valueAdapter;
                if (valueAdapter == null) {
                    // This is an unchecked cast of the adapter for typeArgs[0] to TypeAdapter<T>;
                    // an empty typeArgs throws ArrayIndexOutOfBoundsException on the first
                    // non-null result.
                    this.valueAdapter = valueAdapter = (TypeAdapter<T>) gson.getAdapter(TypeToken.get(typeArgs[0]));
                }
                valueAdapter.write(jsonWriter, object.getResult());
            }
            // Result and error are written independently, so a response holding both emits both
            // objects.
            jsonWriter.name("error");
            if (object.getError() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<com.minonia.dradavel.DradavelError> errorDradavelError = this.errorDradavelError;
                if (errorDradavelError == null) {
                    this.errorDradavelError = errorDradavelError = gson.getAdapter(DradavelError.class);
                }
                errorDradavelError.write(jsonWriter, object.getError());
            }
            jsonWriter.endObject();
        }

        @Override
        @SuppressWarnings("unchecked")
        public JsonRpcResponse<T> read(JsonReader jsonReader) throws IOException {
            // A top-level JSON null yields a null response.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            JsonRpcResponse.ResponseBuilder<T> builder = JsonRpcResponse.builder();
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                String nextName = jsonReader.nextName();
                // Null-valued members are consumed and skipped, leaving that builder property at
                // its prior value, which is null for a fresh builder.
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
                    // The jsonRpc key maps onto the builder's version property.
                    case "jsonRpc": {
                        TypeAdapter<String> stringAdapter = this.stringAdapter;
                        if (stringAdapter == null) {
                            this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
                        }
                        builder.version(stringAdapter.read(jsonReader));
                        continue;
                    }
                    case "result": {
                        TypeAdapter<T> valueAdapter = this.valueAdapter;
                        if (valueAdapter == null) {
                            this.valueAdapter = valueAdapter = (TypeAdapter<T>) gson.getAdapter(TypeToken.get(typeArgs[0]));
                        }
                        builder.result(valueAdapter.read(jsonReader));
                        continue;
                    }
                    // The error object is decoded with Gson's adapter for DradavelError.
                    case "error": {
                        TypeAdapter<DradavelError> errorDradavelError = this.errorDradavelError;
                        if (errorDradavelError == null) {
                            this.errorDradavelError = errorDradavelError = gson.getAdapter(DradavelError.class);
                        }
                        builder.error(errorDradavelError.read(jsonReader));
                        continue;
                    }
                    // Unrecognised keys are skipped together with their value; with no continue
                    // here, control still falls to the end of the switch and the loop goes on.
                    default: {
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            // endObject must come before build so the reader is left positioned after this object.
            return builder.build();
        }

        @Override
        public String toString() {
            return "TypeAdapter(" + "JsonRpcResponse" + ")";
        }
    }

    /**
     * The base class stores all four values without null checks.
     */
    AutoValue_JsonRpcResponse(String id, String jsonRpc, T result, DradavelError error) {
        super(id, jsonRpc, result, error);
    }
}
