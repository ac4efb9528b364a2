/*
 * Converts MailAllowedSenderService.LoadParams to and from JSON through Gson, for a value that
 * carries no fields. Writing emits either JSON null or an empty object. Reading accepts any
 * object, throws away its members, and returns a fresh instance from the LoadParams builder. The
 * JSON form therefore records only whether a value is present.
 */
package com.minonia.dradavel.service;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

final class AutoValue_MailAllowedSenderService_LoadParams extends MailAllowedSenderLoadParams {

  AutoValue_MailAllowedSenderService_LoadParams() {
  }

  static final class GsonTypeAdapter extends TypeAdapter<MailAllowedSenderService.LoadParams> {
    private final Gson gson;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, MailAllowedSenderService.LoadParams object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.endObject();
    }

    @Override
    public MailAllowedSenderService.LoadParams read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null reads back as null rather than as an empty instance, which mirrors
      // how write handles a null object.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      MailAllowedSenderService.LoadParams.MailAllowedSenderLoadParamsBuilder builder = MailAllowedSenderService.LoadParams.newBuilder();
      jsonReader.beginObject();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A member whose value is null is consumed and ignored, so {"x":null} reads the same as
        // {}.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          default: {
            // No member name is recognised, so every member lands here. skipValue consumes a
            // nested array or object whole, which leaves the reader at the next name or at the
            // closing brace.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return builder.build();
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "MailAllowedSenderService.LoadParams" + ")";
    }
  }
}
