/*
 * Serializes AiChatTcsService.AcceptParams, which has no fields, as an empty JSON object and reads
 * one back. Writing a non-null value always produces {}, and reading consumes every member without
 * storing anything before calling build.
 */
package com.minonia.dradavel.service;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

final class AutoValue_AiChatTcsService_AcceptParams extends AcceptParams {

  AutoValue_AiChatTcsService_AcceptParams() {
  }

  static final class GsonTypeAdapter extends TypeAdapter<AiChatTcsService.AcceptParams> {
    private final Gson gson;


    GsonTypeAdapter(Gson gson) {
        this.gson = gson;
    }

    @Override
    public void write(JsonWriter writer, AiChatTcsService.AcceptParams value) throws IOException {
      if (value == null) {
        writer.nullValue();
        return;
      }
      writer.beginObject();
      writer.endObject();
    }

    @Override
    public AiChatTcsService.AcceptParams read(JsonReader reader) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        return null;
      }
      reader.beginObject();
      AiChatTcsService.AcceptParams.Builder builder = AiChatTcsService.AcceptParams.builder();
      while (reader.hasNext()) {
        String name = reader.nextName();
        // Every key reaches the default branch, so a body such as {"a":1,"b":null} is consumed
        // fully, the null by nextNull and the rest by skipValue, leaving the reader ready for
        // endObject.
        if (reader.peek() == JsonToken.NULL) {
          reader.nextNull();
          continue;
        }
        switch (name) {
          default: {
            reader.skipValue();
            break;
          }
        }

      }
      reader.endObject();
      return builder.build();
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "AiChatTcsService.AcceptParams" + ")";
    }
  }
}
