/*
 * Serializes a MessagePreview as a one-key JSON object {"body": ...} with Gson and reads it back
 * through MessagePreview.Builder. write always emits the body key, using null when the body is
 * missing. read ignores any other key. The String adapter is taken from Gson on first use and
 * cached in a volatile field for later calls on this adapter instance.
 */
package com.minonia.dradavel.model;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

final class AutoValue_MessagePreview extends $AutoValue_MessagePreview {

  AutoValue_MessagePreview(final String body) {
    super(body);
  }

  static final class GsonTypeAdapter extends TypeAdapter<MessagePreview> {
    private final com.google.gson.Gson gson;
    /**
     * Null until a non-null body is first written or read.
     */
    private volatile TypeAdapter<String> string_adapter;

    GsonTypeAdapter(final com.google.gson.Gson gson) {
      this.gson = gson;
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "MessagePreview" + ")";
    }

    @Override
    public void write(final JsonWriter jsonWriter, final MessagePreview object) throws IOException {
      // A null preview is written as the JSON literal null, which read maps back to a null result.
      if (object == null) {
        jsonWriter.nullValue();
      }
      else {
        jsonWriter.beginObject();
        jsonWriter.name("body");
        // A null body produces {"body":null} rather than dropping the key.
        if (object.getBody() == null) {
            jsonWriter.nullValue();
        }
        else {
          TypeAdapter<String> stringTypeAdapter = this.string_adapter;
          if (stringTypeAdapter == null) {
            stringTypeAdapter = this.gson.getAdapter(String.class);
            this.string_adapter = stringTypeAdapter;
          }
          stringTypeAdapter.write(jsonWriter, object.getBody());
        }
        jsonWriter.endObject();
      }
    }

    @Override
    public MessagePreview read(final JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      final MessagePreview.Builder builtValue = MessagePreview.builder();
      while (jsonReader.hasNext()) {
        final String name = jsonReader.nextName();
        // A null value is consumed without a setter call, so {"body":null,"x":1} reaches build
        // with body never set, the same as an empty object.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (name) {
          case "body":
            TypeAdapter<String> stringTypeAdapter = this.string_adapter;
            if (stringTypeAdapter == null) {
              stringTypeAdapter = this.gson.getAdapter(String.class);
              this.string_adapter = stringTypeAdapter;
            }
            builtValue.body(stringTypeAdapter.read(jsonReader));
            continue;
          default:
            // Keys other than body are skipped together with their whole value.
            jsonReader.skipValue();
        }
      }
      jsonReader.endObject();
      return builtValue.build();
    }
  }
}
