/*
 * Concrete UserProfileService.LoadParams over UserProfileLoadParams, with a Gson TypeAdapter for a
 * value that has no JSON fields. read returns null for a JSON null; otherwise it consumes the
 * whole object, ignoring its contents, before calling build() on a new builder. write produces {}
 * for any non-null value.
 */
package com.minonia.dradavel.service;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

final class AutoValue_UserProfileService_LoadParams extends UserProfileLoadParams {

  static final class GsonTypeAdapter extends TypeAdapter<com.minonia.dradavel.service.UserProfileService.LoadParams> {

    private final Gson gson;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public com.minonia.dradavel.service.UserProfileService.LoadParams read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      com.minonia.dradavel.service.UserProfileService.LoadParams.LoadParamsBuilder builder = com.minonia.dradavel.service.UserProfileService.LoadParams.newBuilder();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null values are consumed here and all other values by skipValue in the default branch;
        // both leave the reader at the next key, which hasNext and endObject depend on.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return builder.build();
    }

    @Override
    public void write(JsonWriter jsonWriter, com.minonia.dradavel.service.UserProfileService.LoadParams object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      // Opening and closing the object with nothing between yields exactly {}.
      jsonWriter.beginObject();
      jsonWriter.endObject();
    }

    @Override
    public String toString() {
      return new StringBuilder("TypeAdapter(").append("UserProfileService.LoadParams").append(")").toString();
    }
  }
}
