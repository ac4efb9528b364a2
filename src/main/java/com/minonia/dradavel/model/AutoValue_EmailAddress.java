/*
 * Holds an email address with an optional display name, and converts it to and from a JSON object
 * keyed "address" and "name". Writing always emits both keys in that order. Reading accepts them
 * in any order, ignores other keys, and leaves a missing or null member as null.
 */
package com.minonia.dradavel.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

/**
 * Concrete EmailAddress and its Gson adapter, keyed by the JSON names of the value body.
 */
final class AutoValue_EmailAddress extends $AutoValue_EmailAddress {

  AutoValue_EmailAddress(String address, String name) {
    super(address, name);
  }

  static final class GsonTypeAdapter extends TypeAdapter<EmailAddress> {
    private final Gson gson;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, EmailAddress object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("address");
      gson.getAdapter(new TypeToken<String>() {}).write(jsonWriter, object.getAddress());
      jsonWriter.name("name");
      // The name may be null, and the String adapter decides how that null is written.
      gson.getAdapter(new TypeToken<String>() {}).write(jsonWriter, object.getName());
      jsonWriter.endObject();
    }

    @Override
    public EmailAddress read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      String address = null;
      String name = null;
      jsonReader.beginObject();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null member is consumed and skipped. For example, {"address":"a@b","name":null} gives
        // a null name.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "address":
            address = gson.getAdapter(new TypeToken<String>() {}).read(jsonReader);
            break;
          case "name":
            name = gson.getAdapter(new TypeToken<String>() {}).read(jsonReader);
            break;
          // Other keys are skipped with their full value.
          default:
            jsonReader.skipValue();
        }
      }
      jsonReader.endObject();
      // Address comes first and name second, matching the constructor. Both are Strings, so
      // swapping them would still compile.
      return new AutoValue_EmailAddress(address, name);
    }
  }
}
