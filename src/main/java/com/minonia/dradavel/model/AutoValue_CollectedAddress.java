/*
 * Serializes CollectedAddress to and from a JSON object with the String members "address" and
 * "id". Reading fills a CollectedAddress.Builder from the names it recognizes and builds at the
 * end of the object. Writing emits address first and then id. A single String adapter, fetched
 * from the supplied Gson on first use, serves both fields in both directions.
 */
package com.minonia.dradavel.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

final class AutoValue_CollectedAddress extends $AutoValue_CollectedAddress {

  /**
   * Both parameters are Strings, so their order matters: address comes first and id second, as the
   * superclass receives them.
   */
  AutoValue_CollectedAddress(String address, String id) {
    super(address, id);
  }

  static final class GsonTypeAdapter extends TypeAdapter<CollectedAddress> {
    private final Gson gson;
    /**
     * Serves both fields. The first read or write of either field fills it for all later calls.
     */
    private volatile TypeAdapter<String> stringAdapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @SuppressWarnings("unchecked")
    @Override
    public CollectedAddress read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null is consumed and gives null.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      CollectedAddress.Builder builder = CollectedAddress.builder();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A member set to null, such as "id": null, is consumed and ignored, and its setter is not
        // called.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Names are matched exactly, so for example "Address" or "ID" go to the default branch.
        switch (_name) {
          case "address": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = (TypeAdapter<String>) gson.getAdapter(String.class);
            }
            String address = stringAdapter.read(jsonReader);
            builder.address(address);
            continue;
          }
          case "id": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = (TypeAdapter<String>) gson.getAdapter(String.class);
            }
            String id = stringAdapter.read(jsonReader);
            builder.id(id);
            continue;
          }
          default: {
            // Skips the whole value of any unknown name so that the loop resumes at the next name.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // If a name appeared twice, the builder received the later value last.
      return builder.build();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void write(JsonWriter jsonWriter, CollectedAddress object) throws IOException {
      // A null CollectedAddress is written as a JSON null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // Both names are written on every call. A null getter gives nullValue, which the writer
      // either emits or drops together with the name, depending on its serialize-nulls setting.
      jsonWriter.name("address");
      if (object.getAddress() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = (TypeAdapter<String>) gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getAddress());
      }
      jsonWriter.name("id");
      if (object.getId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = (TypeAdapter<String>) gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getId());
      }
      jsonWriter.endObject();
    }

    @Override
    public String toString() {
      // Returns the label "TypeAdapter(CollectedAddress)".
      return "TypeAdapter(" + "CollectedAddress" + ")";
    }
  }
}
