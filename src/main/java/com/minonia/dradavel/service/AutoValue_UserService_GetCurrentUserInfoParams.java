/*
 * Concrete UserService.GetCurrentUserInfoParams over UserCurrentUserInfoParams, with a Gson
 * TypeAdapter for a request that has no fields. Reading turns a JSON null into null, and turns any
 * object, whatever it holds, into the result of a fresh builder's build(). Writing emits {} for a
 * non-null value and JSON null otherwise.
 */
package com.minonia.dradavel.service;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

final class AutoValue_UserService_GetCurrentUserInfoParams extends UserCurrentUserInfoParams {

  static final class GsonTypeAdapter extends TypeAdapter<com.minonia.dradavel.service.UserService.GetCurrentUserInfoParams> {

    private final Gson gson;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public com.minonia.dradavel.service.UserService.GetCurrentUserInfoParams read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null is consumed with nextNull so the reader moves past it, and null is
      // returned without building.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      com.minonia.dradavel.service.UserService.GetCurrentUserInfoParams.GetCurrentUserInfoParamsBuilder builder = com.minonia.dradavel.service.UserService.GetCurrentUserInfoParams.newBuilder();
      // The loop must consume every entry before endObject is called; the null branch and the
      // default skipValue together do this, so for example {"x":null,"y":{"z":1}} is read in full.
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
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
    public void write(JsonWriter jsonWriter, com.minonia.dradavel.service.UserService.GetCurrentUserInfoParams object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.endObject();
    }

    @Override
    public String toString() {
      return new StringBuilder("TypeAdapter(").append("UserService.GetCurrentUserInfoParams").append(")").toString();
    }
  }
}
