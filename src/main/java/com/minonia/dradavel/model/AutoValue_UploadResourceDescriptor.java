/*
 * Holds the concrete UploadResourceDescriptor value and a Gson TypeAdapter for it. The descriptor
 * carries a resolver string, two Long sizes (size and estimatedSize), filename, contentType, an id
 * and a nested SmartObject. write emits all seven keys in a fixed order, and read fills them in
 * any order and then builds the value through the constructor. The nested SmartObject is handed to
 * whatever adapter the supplied Gson returns for that type.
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
 * Concrete UploadResourceDescriptor and its Gson adapter, keyed by the JSON names of the value body.
 */
final class AutoValue_UploadResourceDescriptor extends $AutoValue_UploadResourceDescriptor {

  /**
   * Seven parameters, several sharing the String or Long type; read passes them in this exact
   * order, so any reordering here must be matched there.
   */
  AutoValue_UploadResourceDescriptor(String resolver, Long size, Long estimatedSize, String filename, String contentType, SmartObject smartObject, String id) {
    super(resolver, size, estimatedSize, filename, contentType, smartObject, id);
  }

  static final class GsonTypeAdapter extends TypeAdapter<UploadResourceDescriptor> {
    /**
     * Supplies the String, Long and SmartObject adapters, fetched again on each call.
     */
    private final Gson gson;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, UploadResourceDescriptor object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // The JSON key is @resolver, not resolver, and read matches the same literal; changing only
      // one side would send the key to the default skip and leave resolver null.
      jsonWriter.name("@resolver");
      gson.getAdapter(new TypeToken<String>() {}).write(jsonWriter, object.getResolver());
      jsonWriter.name("size");
      gson.getAdapter(new TypeToken<Long>() {}).write(jsonWriter, object.getSize());
      jsonWriter.name("estimatedSize");
      // size and estimatedSize are separate boxed Longs; nothing here derives one from the other
      // or checks that they agree.
      gson.getAdapter(new TypeToken<Long>() {}).write(jsonWriter, object.getEstimatedSize());
      jsonWriter.name("filename");
      gson.getAdapter(new TypeToken<String>() {}).write(jsonWriter, object.getFilename());
      jsonWriter.name("contentType");
      gson.getAdapter(new TypeToken<String>() {}).write(jsonWriter, object.getContentType());
      jsonWriter.name("smartObject");
      // The nested object is written by the SmartObject adapter from this Gson, so its JSON shape
      // is set there rather than here.
      gson.getAdapter(new TypeToken<SmartObject>() {}).write(jsonWriter, object.getSmartObject());
      jsonWriter.name("id");
      gson.getAdapter(new TypeToken<String>() {}).write(jsonWriter, object.getId());
      jsonWriter.endObject();
    }

    @Override
    public UploadResourceDescriptor read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      String resolver = null;
      Long size = null;
      Long estimatedSize = null;
      String filename = null;
      String contentType = null;
      SmartObject smartObject = null;
      String id = null;
      jsonReader.beginObject();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value is consumed and skipped, so e.g. {"smartObject":null} leaves smartObject
        // null without calling its adapter.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "@resolver":
            resolver = gson.getAdapter(new TypeToken<String>() {}).read(jsonReader);
            break;
          case "size":
            // Gson's Long adapter reads with nextLong, so a fractional number such as 1.5 makes
            // the read throw instead of being rounded.
            size = gson.getAdapter(new TypeToken<Long>() {}).read(jsonReader);
            break;
          case "estimatedSize":
            estimatedSize = gson.getAdapter(new TypeToken<Long>() {}).read(jsonReader);
            break;
          case "filename":
            filename = gson.getAdapter(new TypeToken<String>() {}).read(jsonReader);
            break;
          case "contentType":
            contentType = gson.getAdapter(new TypeToken<String>() {}).read(jsonReader);
            break;
          case "smartObject":
            smartObject = gson.getAdapter(new TypeToken<SmartObject>() {}).read(jsonReader);
            break;
          case "id":
            id = gson.getAdapter(new TypeToken<String>() {}).read(jsonReader);
            break;
          // Unmatched keys are skipped together with their whole value, nested parts included.
          default:
            jsonReader.skipValue();
        }
      }
      jsonReader.endObject();
      return new AutoValue_UploadResourceDescriptor(resolver, size, estimatedSize, filename, contentType, smartObject, id);
    }
  }
}
