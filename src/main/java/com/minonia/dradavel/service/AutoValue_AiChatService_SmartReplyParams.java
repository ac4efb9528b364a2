/*
 * Converts AiChatService.SmartReplyParams to and from a JSON object with the keys options and
 * text. Writing always emits both keys in that order, using JSON null for any missing value.
 * Reading starts a builder, sets each recognized non-null key, skips everything else and calls
 * build. The AiSmartReplyActions and String delegates are looked up from the Gson instance on
 * first use and cached in fields for later calls.
 */
package com.minonia.dradavel.service;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.minonia.dradavel.model.AiSmartReplyActions;
import java.io.IOException;

final class AutoValue_AiChatService_SmartReplyParams extends SmartReplyParams {

  AutoValue_AiChatService_SmartReplyParams(
      AiSmartReplyActions options,
      String text) {
    super(options, text);
  }

  static final class GsonTypeAdapter extends TypeAdapter<AiChatService.SmartReplyParams> {
    private final Gson gson;
    /**
     * Volatile so a cached delegate becomes visible across threads; each method copies it into a
     * local first, so a concurrent first lookup only repeats the fetch from Gson.
     */
    private volatile TypeAdapter<AiSmartReplyActions> actionsAdapter;
    private volatile TypeAdapter<String> stringAdapter;


    GsonTypeAdapter(Gson gson) {
        this.gson = gson;
    }

    @Override
    public void write(JsonWriter writer, AiChatService.SmartReplyParams value) throws IOException {
      // A null params object is written as a plain JSON null.
      if (value == null) {
        writer.nullValue();
        return;
      }
      writer.beginObject();
      writer.name("options");
      if (value.getOptions() == null) {
        writer.nullValue();
      } else {
        TypeAdapter<AiSmartReplyActions> actionsAdapter = this.actionsAdapter;
        if (actionsAdapter == null) {
          this.actionsAdapter = actionsAdapter = gson.getAdapter(AiSmartReplyActions.class);
        }
        actionsAdapter.write(writer, value.getOptions());
      }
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
    public AiChatService.SmartReplyParams read(JsonReader reader) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        return null;
      }
      reader.beginObject();
      AiChatService.SmartReplyParams.Builder builder = AiChatService.SmartReplyParams.builder();
      while (reader.hasNext()) {
        String name = reader.nextName();
        // A null value is consumed and ignored, so the builder keeps its default for that field
        // rather than receiving null.
        if (reader.peek() == JsonToken.NULL) {
          reader.nextNull();
          continue;
        }
        // Keys are matched exactly and case-sensitively; "Text" falls to the default branch and
        // its value is skipped, and a repeated key leaves the last value read.
        switch (name) {
          case "options": {
            TypeAdapter<AiSmartReplyActions> actionsAdapter = this.actionsAdapter;
            if (actionsAdapter == null) {
              this.actionsAdapter = actionsAdapter = gson.getAdapter(AiSmartReplyActions.class);
            }
            builder.options(actionsAdapter.read(reader));
            continue;
          }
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
      return "TypeAdapter(" + "AiChatService.SmartReplyParams" + ")";
    }
  }
}
