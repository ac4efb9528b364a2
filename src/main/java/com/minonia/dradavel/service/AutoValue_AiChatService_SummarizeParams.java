/*
 * Converts AiChatService.SummarizeParams to and from a JSON object with a single text key. Writing
 * emits {"text": ...} with JSON null when the text is missing. Reading sets text on a fresh
 * builder when the key is present and non-null, skips every other member, and calls build. The
 * String delegate is fetched from Gson on first use and cached.
 */
package com.minonia.dradavel.service;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

final class AutoValue_AiChatService_SummarizeParams extends SummarizeParams {

  AutoValue_AiChatService_SummarizeParams(
      String text) {
    super(text);
  }

  static final class GsonTypeAdapter extends TypeAdapter<AiChatService.SummarizeParams> {
    private final Gson gson;
    /**
     * Filled lazily on first write or read; volatile so other threads see the cached delegate.
     */
    private volatile TypeAdapter<String> stringAdapter;


    GsonTypeAdapter(Gson gson) {
        this.gson = gson;
    }

    @Override
    public void write(JsonWriter writer, AiChatService.SummarizeParams value) throws IOException {
      if (value == null) {
        writer.nullValue();
        return;
      }
      writer.beginObject();
      writer.name("text");
      if (value.getText() == null) {
        writer.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(writer, value.getText());
      }
      writer.endObject();
    }

    @Override
    public AiChatService.SummarizeParams read(JsonReader reader) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        return null;
      }
      reader.beginObject();
      AiChatService.SummarizeParams.Builder builder = AiChatService.SummarizeParams.builder();
      while (reader.hasNext()) {
        String name = reader.nextName();
        // A null value is consumed without touching the builder, so {"text":null} and {} read
        // alike.
        if (reader.peek() == JsonToken.NULL) {
          reader.nextNull();
          continue;
        }
        // Any key other than text is skipped with its whole value, nested objects included.
        switch (name) {
          case "text": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            builder.text(stringAdapter.read(reader));
            continue;
          }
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
      return "TypeAdapter(" + "AiChatService.SummarizeParams" + ")";
    }
  }
}
