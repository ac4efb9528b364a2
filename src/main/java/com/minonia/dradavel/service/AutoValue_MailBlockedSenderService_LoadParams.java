/*
 * Converts MailBlockedSenderService.LoadParams to and from JSON through Gson, for a value that
 * carries no fields. Writing emits JSON null or an empty object. Reading accepts any object, drops
 * its members, and returns a fresh instance from the LoadParams builder, so the JSON records only
 * whether a value is present.
 */
package com.minonia.dradavel.service;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

final class AutoValue_MailBlockedSenderService_LoadParams extends MailBlockedSenderLoadParams {

  AutoValue_MailBlockedSenderService_LoadParams() {
  }

  static final class GsonTypeAdapter extends TypeAdapter<MailBlockedSenderService.LoadParams> {
    private final Gson gson;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, MailBlockedSenderService.LoadParams object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.endObject();
    }

    @Override
    public MailBlockedSenderService.LoadParams read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null reads back as null, mirroring how write treats a null object.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      MailBlockedSenderService.LoadParams.MailBlockedSenderLoadParamsBuilder builder = MailBlockedSenderService.LoadParams.newBuilder();
      jsonReader.beginObject();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A member whose value is null is consumed and ignored, so {"x":null} reads like {}.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          default: {
            // Every member lands here because no name is recognised. skipValue consumes nested
            // arrays or objects whole, leaving the reader at the next name or the closing brace.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return builder.build();
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "MailBlockedSenderService.LoadParams" + ")";
    }
  }
}
