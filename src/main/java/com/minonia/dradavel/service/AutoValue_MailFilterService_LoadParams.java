/*
 * Gives MailFilterService.LoadParams a JSON form with no fields: a non-null value is written as {}
 * and null as JSON null. read takes a JSON object or null, skips every entry it finds, and returns
 * MailFilterService.LoadParams.newBuilder().build() with nothing set.
 */
package com.minonia.dradavel.service;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

final class AutoValue_MailFilterService_LoadParams extends MailFilterLoadParams {

  static final class GsonTypeAdapter extends TypeAdapter<MailFilterService.LoadParams> {

    private final Gson gson;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, MailFilterService.LoadParams object)
        throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.endObject();
    }

    @SuppressWarnings("unchecked")
    @Override
    public MailFilterService.LoadParams read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      // Only NULL is checked before this call, so any other non-object input, such as a JSON
      // array, makes beginObject throw rather than return a value.
      jsonReader.beginObject();
      MailFilterService.LoadParams.Builder _builder = MailFilterService.LoadParams.newBuilder();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // The switch holds only a default branch, so every non-null value is skipped and the
        // builder receives nothing.
        switch (_name) {
          default: {
            jsonReader.skipValue();
            break;
          }
        }
      }
      jsonReader.endObject();
      return _builder.build();
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "MailFilterService.LoadParams" + ")";
    }
  }
}
