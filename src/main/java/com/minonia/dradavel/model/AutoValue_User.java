/*
 * Builds User values and converts them to and from a flat JSON object with the string members
 * "id", "username", "email" and "displayName". write emits all four members in that order. read
 * accepts them in any order and ignores any other member. Each string goes through Gson's adapter
 * for String, and the four results are handed to the constructor.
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
 * Concrete User and its Gson adapter, keyed by the JSON names of the value body.
 */
final class AutoValue_User extends $AutoValue_User {

  AutoValue_User(String id, String userName, String email, String displayName) {
    super(id, userName, email, displayName);
  }

  static final class GsonTypeAdapter extends TypeAdapter<User> {
    private final Gson gson;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, User object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("id");
      gson.getAdapter(new TypeToken<String>() {}).write(jsonWriter, object.getId());
      // The JSON name is all lower case, unlike the userName property. read matches this same
      // spelling, so a "userName" key is skipped as unknown and the property stays null.
      jsonWriter.name("username");
      gson.getAdapter(new TypeToken<String>() {}).write(jsonWriter, object.getUserName());
      jsonWriter.name("email");
      gson.getAdapter(new TypeToken<String>() {}).write(jsonWriter, object.getEmail());
      jsonWriter.name("displayName");
      gson.getAdapter(new TypeToken<String>() {}).write(jsonWriter, object.getDisplayName());
      jsonWriter.endObject();
    }

    @Override
    public User read(JsonReader jsonReader) throws IOException {
      // A JSON null instead of an object yields a null User.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      String id = null;
      String userName = null;
      String email = null;
      String displayName = null;
      jsonReader.beginObject();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null member is consumed and ignored, which leaves its variable null, exactly as if the
        // member were absent.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "id":
            id = gson.getAdapter(new TypeToken<String>() {}).read(jsonReader);
            break;
          case "username":
            userName = gson.getAdapter(new TypeToken<String>() {}).read(jsonReader);
            break;
          case "email":
            email = gson.getAdapter(new TypeToken<String>() {}).read(jsonReader);
            break;
          case "displayName":
            displayName = gson.getAdapter(new TypeToken<String>() {}).read(jsonReader);
            break;
          // skipValue consumes the entire value of an unmodelled member, so an object may carry
          // extra members without breaking parsing.
          default:
            jsonReader.skipValue();
        }
      }
      jsonReader.endObject();
      // Every member the input lacked reaches the constructor as null.
      return new AutoValue_User(id, userName, email, displayName);
    }
  }
}
