/*
 * Concrete TagService.DeleteParams built on TagDeleteParams, plus its Gson TypeAdapter. Reading
 * accepts a JSON null or an object, fills a builder from the "ids" key and ignores every other
 * key. Writing always emits "ids", as JSON null when the list is absent. The list adapter is
 * fetched from Gson on first use and cached in a volatile field shared by read and write.
 */
package com.minonia.dradavel.service;

import com.google.common.collect.ImmutableList;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

final class AutoValue_TagService_DeleteParams extends TagDeleteParams {

  AutoValue_TagService_DeleteParams(
      ImmutableList<String> ids) {
    super(ids);
  }

  /**
   * The cast from the TypeToken-based adapter to TypeAdapter<ImmutableList<String>> is unchecked,
   * which is why the warning is suppressed.
   */
  @SuppressWarnings("unchecked")
  static final class GsonTypeAdapter extends TypeAdapter<com.minonia.dradavel.service.TagService.DeleteParams> {

    private final Gson gson;
    private volatile TypeAdapter<ImmutableList<String>> idsAdapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public com.minonia.dradavel.service.TagService.DeleteParams read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      com.minonia.dradavel.service.TagService.DeleteParams.DeleteParamsBuilder builder = com.minonia.dradavel.service.TagService.DeleteParams.newBuilder();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value is consumed and skipped, leaving the builder's ids unset rather than
        // calling setIds(null); for example {"ids":null} reads the same as {}.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "ids": {
            // The volatile field is read once into a local; if it is null, the adapter is looked
            // up and stored. Two threads may both look it up, and each then uses the one it got.
            TypeAdapter<ImmutableList<String>> ids_adapter = idsAdapter;
            if (ids_adapter == null) {
              idsAdapter = ids_adapter = (TypeAdapter<ImmutableList<String>>) gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, String.class));
            }
            builder.setIds(ids_adapter.read(jsonReader));
            break;
          }
          default: {
            // An unknown key has its whole value skipped, nested objects included, so extra fields
            // do not stop the read.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return builder.build();
    }

    @Override
    public void write(JsonWriter jsonWriter, com.minonia.dradavel.service.TagService.DeleteParams object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("ids");
      if (object.getIds() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ImmutableList<String>> ids_adapter = idsAdapter;
        if (ids_adapter == null) {
          idsAdapter = ids_adapter = (TypeAdapter<ImmutableList<String>>) gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, String.class));
        }
        ids_adapter.write(jsonWriter, object.getIds());
      }
      jsonWriter.endObject();
    }

    @Override
    public String toString() {
      return new StringBuilder("TypeAdapter(").append("TagService.DeleteParams").append(")").toString();
    }
  }
}
