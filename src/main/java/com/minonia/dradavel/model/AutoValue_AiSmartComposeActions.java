/*
 * Converts AiSmartComposeActions values, four nullable strings, to and from JSON objects. Writing
 * emits the keys length, tone, style and text in that order, each through one String adapter
 * fetched from the owning Gson on first use and then cached. Reading accepts the keys in any
 * order, passes each value to its builder setter and returns builder.build(). JSON nulls and
 * unknown keys are skipped on read.
 */
package com.minonia.dradavel.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

final class AutoValue_AiSmartComposeActions extends $AutoValue_AiSmartComposeActions {

  /**
   * Parameter order here is length, text, tone, style, which differs from the key order the writer
   * uses. The adapter maps values by name, so the two orders need not match.
   */
  AutoValue_AiSmartComposeActions(
      String length,
      String text,
      String tone,
      String style) {
    super(length, text, tone, style);
  }

  static final class GsonTypeAdapter extends TypeAdapter<AiSmartComposeActions> {

    private final Gson gson;
    /**
     * One cached String adapter serves all four properties, for both write and read.
     */
    private volatile TypeAdapter<String> stringAdapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, AiSmartComposeActions object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      // Output key order is length, tone, style, text; read does not depend on it.
      jsonWriter.beginObject();
      jsonWriter.name("length");
      // A null string is written as a JSON null rather than an empty string, and read turns that
      // null back into an unset property.
      if (object.getLength() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getLength());
      }
      jsonWriter.name("tone");
      if (object.getTone() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getTone());
      }
      jsonWriter.name("style");
      if (object.getStyle() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getStyle());
      }
      jsonWriter.name("text");
      if (object.getText() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getText());
      }
      jsonWriter.endObject();
    }

    @Override
    public AiSmartComposeActions read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      AiSmartComposeActions.Builder builder = AiSmartComposeActions.builder();
      // Each pass reads one name and then exactly one value, through the String adapter, nextNull
      // or skipValue.
      while (jsonReader.hasNext()) {
        String name = jsonReader.nextName();
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (name) {
          case "length": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            builder.length(stringAdapter.read(jsonReader));
            break;
          }
          case "text": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            builder.text(stringAdapter.read(jsonReader));
            break;
          }
          case "tone": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            builder.tone(stringAdapter.read(jsonReader));
            break;
          }
          case "style": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            builder.style(stringAdapter.read(jsonReader));
            break;
          }
          // Any other key is skipped together with its full value.
          default: {
            jsonReader.skipValue();
            break;
          }
        }
      }
      jsonReader.endObject();
      return builder.build();
    }

    @Override
    public String toString() {
      // Gives a readable name, TypeAdapter(AiSmartComposeActions), whenever the adapter is
      // printed.
      return new StringBuilder("TypeAdapter(").append("AiSmartComposeActions").append(")").toString();
    }
  }
}
