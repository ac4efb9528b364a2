/*
 * Concrete Address value whose fields live in AbstractAddress, paired with a Gson TypeAdapter that
 * streams it to and from a JSON object with the keys address and name. write emits both keys in
 * that order. read walks whatever keys arrive, feeds the known ones into Address.builder() and
 * returns build(). One lazily fetched String adapter, held in a volatile field, serves both fields
 * in both directions.
 */
package com.minonia.messaging.whitelabelmail.entity;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

final class AutoValue_Address extends AbstractAddress {

    AutoValue_Address(
            String address,
            String name) {
        super(address, name);
    }

    static final class GsonTypeAdapter extends TypeAdapter<Address> {

        private final Gson gson;
        /**
         * The adapter is fetched from the Gson instance on first use and then reused. Concurrent
         * first uses may each fetch and store one, and the last store remains.
         */
        private volatile TypeAdapter<String> stringAdapter;


        GsonTypeAdapter(Gson gson) {
            this.gson = gson;
            
        }

        @Override
        @SuppressWarnings("unchecked")
        public void write(JsonWriter jsonWriter, Address object) throws java.io.IOException {
            // A null Address is written by calling nullValue() alone, with no object around it.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("address");
            // A null field still has its key written, followed by nullValue(), so both keys are always
            // present.
            if (object.getAddress() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> stringTypeAdapter = this.stringAdapter;
                if (stringTypeAdapter == null) {
                    stringTypeAdapter = this.gson.getAdapter(String.class);
                    this.stringAdapter = stringTypeAdapter;
                }
                stringTypeAdapter.write(jsonWriter, object.getAddress());
            }
            jsonWriter.name("name");
            if (object.getName() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> stringTypeAdapter = this.stringAdapter;
                if (stringTypeAdapter == null) {
                    stringTypeAdapter = this.gson.getAdapter(String.class);
                    this.stringAdapter = stringTypeAdapter;
                }
                stringTypeAdapter.write(jsonWriter, object.getName());
            }
            jsonWriter.endObject();
        }

        @Override
        @SuppressWarnings("unchecked")
        public Address read(JsonReader jsonReader) throws java.io.IOException {
            // A bare JSON null in place of the object is consumed and read back as a null Address,
            // mirroring what write emits.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            Address.Builder builder_ = Address.builder();
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A null value is consumed and its setter is never called, so an explicit null and
                // an absent key build the same Address.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch(_name) {
                    case "address":
                        TypeAdapter<String> stringTypeAdapter = this.stringAdapter;
                        if (stringTypeAdapter == null) {
                            stringTypeAdapter = gson.getAdapter(String.class);
                            this.stringAdapter = stringTypeAdapter;
                        }
                        // A repeated key calls the setter again, so the last value in the input is
                        // the one passed to the builder.
                        builder_.address((stringTypeAdapter.read(jsonReader)));
                        break;
                    case "name":
                        TypeAdapter<String> stringTypeAdapter$2 = this.stringAdapter;
                        if (stringTypeAdapter$2 == null) {
                            stringTypeAdapter$2 = gson.getAdapter(String.class);
                            this.stringAdapter = stringTypeAdapter$2;
                        }
                        builder_.name((stringTypeAdapter$2.read(jsonReader)));
                        break;
                    // Unknown keys are skipped together with their whole value, nested objects
                    // included, so extra fields in the input don't fail the read.
                    default:
                        jsonReader.skipValue();
                        break;
                }
            }
            jsonReader.endObject();
            // Only the keys present with non-null values have been set on the builder when build()
            // runs, and read adds no checks of its own.
            return builder_.build();
        }

        @Override
        public String toString() {
            return new StringBuilder().append("TypeAdapter(").append("Address").append(")").toString();
        }
    }
}
