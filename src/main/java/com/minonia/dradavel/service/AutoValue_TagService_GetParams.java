/*
 * Concrete TagService.GetParams over TagGetParams, with a Gson TypeAdapter that maps it to and
 * from JSON of the form {"id": ...}. read returns null for a JSON null; otherwise it walks the
 * object's keys into a fresh builder and builds once the object closes. write emits the "id" key
 * even when the id is null.
 */
package com.minonia.dradavel.service;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

final class AutoValue_TagService_GetParams extends TagGetParams {

  AutoValue_TagService_GetParams(
      String id) {
    super(id);
  }

  static final class GsonTypeAdapter extends TypeAdapter<com.minonia.dradavel.service.TagService.GetParams> {

    private final Gson gson;
    private volatile TypeAdapter<String> idAdapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public com.minonia.dradavel.service.TagService.GetParams read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      com.minonia.dradavel.service.TagService.GetParams.GetParamsBuilder builder = com.minonia.dradavel.service.TagService.GetParams.newBuilder();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // JSON null values are dropped here, so {"id":null} never calls builder.id and yields the
        // same result as {}.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "id": {
            // The String adapter is looked up from Gson lazily and kept in the volatile field for
            // later reads and writes.
            TypeAdapter<String> id_adapter = idAdapter;
            if (id_adapter == null) {
              idAdapter = id_adapter = gson.getAdapter(String.class);
            }
            builder.id(id_adapter.read(jsonReader));
            break;
          }
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return builder.build();
    }

    @Override
    public void write(JsonWriter jsonWriter, com.minonia.dradavel.service.TagService.GetParams object) throws IOException {
      // A null params object becomes a bare JSON null, matching the null check at the start of
      // read.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("id");
      if (object.getId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> id_adapter = idAdapter;
        if (id_adapter == null) {
          idAdapter = id_adapter = gson.getAdapter(String.class);
        }
        id_adapter.write(jsonWriter, object.getId());
      }
      jsonWriter.endObject();
    }

    @Override
    public String toString() {
      return new StringBuilder("TypeAdapter(").append("TagService.GetParams").append(")").toString();
    }
  }
}
