/*
 * Holds the concrete MailAlias value, four strings (notes, name, id, preferredName) and a Boolean
 * defaultAlias, together with its Gson TypeAdapter. write emits the five keys in one fixed order,
 * while read accepts them in any order, so reading does not depend on the key order of the input.
 * Missing, null and unmatched keys never make a read fail; they leave the matching field null or
 * are skipped.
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
 * Concrete MailAlias and its Gson adapter, keyed by the JSON names of the value body.
 */
final class AutoValue_MailAlias extends $AutoValue_MailAlias {

  /**
   * Four String parameters come before the Boolean, so their positions must match the order read
   * passes them in.
   */
  AutoValue_MailAlias(String notes, String name, String id, String preferredName, Boolean defaultAlias) {
    super(notes, name, id, preferredName, defaultAlias);
  }

  static final class GsonTypeAdapter extends TypeAdapter<MailAlias> {
    /**
     * Source of the String and Boolean adapters used for each field on every call.
     */
    private final Gson gson;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, MailAlias object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("notes");
      gson.getAdapter(new TypeToken<String>() {}).write(jsonWriter, object.getNotes());
      jsonWriter.name("name");
      gson.getAdapter(new TypeToken<String>() {}).write(jsonWriter, object.getName());
      jsonWriter.name("id");
      gson.getAdapter(new TypeToken<String>() {}).write(jsonWriter, object.getId());
      jsonWriter.name("preferredName");
      gson.getAdapter(new TypeToken<String>() {}).write(jsonWriter, object.getPreferredName());
      jsonWriter.name("defaultAlias");
      // defaultAlias is boxed, so a value without it is written with a null rather than false.
      gson.getAdapter(new TypeToken<Boolean>() {}).write(jsonWriter, object.getDefaultAlias());
      jsonWriter.endObject();
    }

    @Override
    public MailAlias read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      String notes = null;
      String name = null;
      String id = null;
      String preferredName = null;
      Boolean defaultAlias = null;
      jsonReader.beginObject();
      while (jsonReader.hasNext()) {
        // The key goes into _name because a local variable called name already holds the alias's
        // own name field.
        String _name = jsonReader.nextName();
        // A null value is consumed and skipped, leaving that field at null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "notes":
            notes = gson.getAdapter(new TypeToken<String>() {}).read(jsonReader);
            break;
          case "name":
            name = gson.getAdapter(new TypeToken<String>() {}).read(jsonReader);
            break;
          case "id":
            id = gson.getAdapter(new TypeToken<String>() {}).read(jsonReader);
            break;
          case "preferredName":
            preferredName = gson.getAdapter(new TypeToken<String>() {}).read(jsonReader);
            break;
          case "defaultAlias":
            defaultAlias = gson.getAdapter(new TypeToken<Boolean>() {}).read(jsonReader);
            break;
          // Unmatched keys are skipped with their value, so they neither fail the read nor reach
          // the constructor.
          default:
            jsonReader.skipValue();
        }
      }
      jsonReader.endObject();
      return new AutoValue_MailAlias(notes, name, id, preferredName, defaultAlias);
    }
  }
}
