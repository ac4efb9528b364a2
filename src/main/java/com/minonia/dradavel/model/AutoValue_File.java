/*
 * Holds the concrete File value and a Gson TypeAdapter that maps it to and from a flat JSON object
 * with the keys id, filename, contentType and size. write emits the four keys in a fixed order.
 * read accepts them in any order, ignores keys it does not match, and builds the value through the
 * package-private constructor once the object closes.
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
 * Concrete File and its Gson adapter, keyed by the JSON names of the value body.
 */
final class AutoValue_File extends $AutoValue_File {

  /**
   * Forwards all four values to the superclass constructor unchanged. read below calls this with
   * null for any key that was absent or null in the JSON.
   */
  AutoValue_File(String id, String filename, String contentType, Long size) {
    super(id, filename, contentType, size);
  }

  static final class GsonTypeAdapter extends TypeAdapter<File> {
    /**
     * Each field's adapter is looked up from this instance on every write and read, so its
     * configuration decides how the values are encoded.
     */
    private final Gson gson;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, File object) throws IOException {
      // A null File becomes a JSON null rather than an empty object, and read turns a JSON null
      // back into null, so both directions agree.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("id");
      // A null getter value goes to the String adapter, which writes a null; whether the key then
      // appears as null or is dropped depends on the writer's serializeNulls setting.
      gson.getAdapter(new TypeToken<String>() {}).write(jsonWriter, object.getId());
      jsonWriter.name("filename");
      gson.getAdapter(new TypeToken<String>() {}).write(jsonWriter, object.getFilename());
      jsonWriter.name("contentType");
      gson.getAdapter(new TypeToken<String>() {}).write(jsonWriter, object.getContentType());
      jsonWriter.name("size");
      gson.getAdapter(new TypeToken<Long>() {}).write(jsonWriter, object.getSize());
      jsonWriter.endObject();
    }

    @Override
    public File read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      String id = null;
      String filename = null;
      String contentType = null;
      Long size = null;
      jsonReader.beginObject();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A JSON null for any key is consumed and skipped, so the field keeps its null start
        // value; a later null therefore cannot overwrite an earlier non-null value for a repeated
        // key, while a later non-null value does.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "id":
            id = gson.getAdapter(new TypeToken<String>() {}).read(jsonReader);
            break;
          case "filename":
            filename = gson.getAdapter(new TypeToken<String>() {}).read(jsonReader);
            break;
          case "contentType":
            contentType = gson.getAdapter(new TypeToken<String>() {}).read(jsonReader);
            break;
          case "size":
            size = gson.getAdapter(new TypeToken<Long>() {}).read(jsonReader);
            break;
          // An unmatched key is skipped with its whole value, nested parts included; e.g.
          // {"id":"a","extra":{"x":1}} yields id a and the other three fields null.
          default:
            jsonReader.skipValue();
        }
      }
      jsonReader.endObject();
      return new AutoValue_File(id, filename, contentType, size);
    }
  }
}
