/*
 * Maps WtCalAddress values to and from JSON objects with the two string properties commonName and
 * address. The outer class passes them to $AutoValue_WtCalAddress in that order. Writing always
 * emits both names and writes null for a missing value. Reading fills WtCalAddress.Builder from
 * any non-null known properties and ignores all others.
 */
package com.minonia.dradavel.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

final class AutoValue_WtCalAddress extends $AutoValue_WtCalAddress {

  AutoValue_WtCalAddress(
      final String commonName,
      final String address) {
    super(
        commonName,
        address);
  }

  static final class GsonTypeAdapter extends TypeAdapter<WtCalAddress> {
    private final Gson gson;
    /**
     * Serves both properties; it is fetched from the Gson instance the first time either property
     * is handled.
     */
    private volatile TypeAdapter<String> stringAdapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, WtCalAddress object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("commonName");
      if (object.getCommonName() == null) {
        jsonWriter.nullValue();
      } else {
        // Reads the volatile field once into a local; if threads race, each may look up the
        // adapter, and the last one stored wins.
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getCommonName());
      }
      jsonWriter.name("address");
      if (object.getAddress() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getAddress());
      }
      jsonWriter.endObject();
    }

    @Override
    public WtCalAddress read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      WtCalAddress.Builder builder = WtCalAddress.builder();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null values leave the builder untouched rather than setting the property to null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "commonName": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            builder.commonName(stringAdapter.read(jsonReader));
            break;
          }
          case "address": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            builder.address(stringAdapter.read(jsonReader));
            break;
          }
          // Unknown names are skipped together with their entire value, so the read does not fail
          // on extra properties.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return builder.build();
    }

    @Override
    public String toString() {
      return new StringBuilder(30)
          .append("TypeAdapter(").append("WtCalAddress").append(")")
          .toString();
    }
  }
}
