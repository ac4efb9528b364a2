/*
 * Converts AiChatService.SmartComposeParams to and from a JSON object with the keys options and
 * text, using Gson's streaming API. The nested GsonTypeAdapter writes both keys every time,
 * emitting JSON null for a missing value. It reads by feeding each recognized key into a fresh
 * builder and then calling build. Delegate adapters for AiSmartComposeActions and String are
 * fetched from the Gson instance the first time they are needed and cached for later calls.
 */
package com.minonia.dradavel.service;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.minonia.dradavel.model.AiSmartComposeActions;
import java.io.IOException;

final class AutoValue_AiChatService_SmartComposeParams extends SmartComposeParams {

  AutoValue_AiChatService_SmartComposeParams(
      AiSmartComposeActions options,
      String text) {
    super(options, text);
  }

  static final class GsonTypeAdapter extends TypeAdapter<AiChatService.SmartComposeParams> {
    private final Gson gson;
    /**
     * Volatile so that a delegate cached by one thread is seen by others; a race at worst makes
     * two threads each fetch the adapter from Gson, and each uses its own local copy.
     */
    private volatile TypeAdapter<AiSmartComposeActions> actionsAdapter;
    private volatile TypeAdapter<String> stringAdapter;


    GsonTypeAdapter(Gson gson) {
        this.gson = gson;
    }

    @Override
    public void write(JsonWriter writer, AiChatService.SmartComposeParams value) throws IOException {
      // A null params object becomes a bare JSON null rather than an object.
      if (value == null) {
        writer.nullValue();
        return;
      }
      writer.beginObject();
      writer.name("options");
      if (value.getOptions() == null) {
        writer.nullValue();
      } else {
        TypeAdapter<AiSmartComposeActions> actionsAdapter = this.actionsAdapter;
        if (actionsAdapter == null) {
          this.actionsAdapter = actionsAdapter = gson.getAdapter(AiSmartComposeActions.class);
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
    public AiChatService.SmartComposeParams read(JsonReader reader) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        return null;
      }
      reader.beginObject();
      AiChatService.SmartComposeParams.Builder builder = AiChatService.SmartComposeParams.builder();
      while (reader.hasNext()) {
        String name = reader.nextName();
        // Null member values are consumed and skipped, leaving that builder field unset, so
        // {"text":null} reads the same as {}.
        if (reader.peek() == JsonToken.NULL) {
          reader.nextNull();
          continue;
        }
        // A repeated key overwrites the earlier value through the setter, and unknown keys are
        // skipped whole, so {"text":"a","extra":[1],"text":"b"} builds with text b.
        switch (name) {
          case "options": {
            TypeAdapter<AiSmartComposeActions> actionsAdapter = this.actionsAdapter;
            if (actionsAdapter == null) {
              this.actionsAdapter = actionsAdapter = gson.getAdapter(AiSmartComposeActions.class);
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
      return "TypeAdapter(" + "AiChatService.SmartComposeParams" + ")";
    }
  }
}
