/*
 * Reads and writes common data as a JSON object with a single bannedDisplayNames string, using a
 * String adapter fetched lazily from the injected Gson and cached in a volatile field.
 * AutoValue_CommonData passes that value on to CommonData2. The adapter works on the CommonData
 * type and reads into CommonData.builder().
 */
package com.minonia.messaging.whitelabelmail.entity;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

@SuppressWarnings("ALL")
final class AutoValue_CommonData extends CommonData2 {

  AutoValue_CommonData(
      String bannedDisplayNames) {
    super(bannedDisplayNames);
  }

  static final class GsonTypeAdapter extends TypeAdapter<CommonData> {

    private final Gson gson;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    private volatile TypeAdapter<String> string_adapter;

    @Override
    public void write(final JsonWriter jsonWriter, final CommonData object) throws IOException {
      // A null CommonData becomes a JSON null, and read maps that back to null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      
      jsonWriter.name("bannedDisplayNames");
      // The value is written as one JSON string and is not split or checked here.
      if (object.getBannedDisplayNames() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter;
        string_adapter = this.string_adapter;
        if (string_adapter == null) {
            string_adapter = gson.getAdapter(String.class);
            this.string_adapter = string_adapter;
        }
        string_adapter.write(jsonWriter, object.getBannedDisplayNames());
      }
      jsonWriter.endObject();
    }

    @Override
    public CommonData read(final JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      CommonData.Builder builder = CommonData.builder();
      
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value is skipped, so bannedDisplayNames keeps the builder's starting value.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        //noinspection ConstantConditions
        switch (_name) {
          case "bannedDisplayNames":  {
            TypeAdapter<String> string_adapter;
            string_adapter = this.string_adapter;
            if (string_adapter == null) {
                string_adapter = gson.getAdapter(String.class);
                this.string_adapter = string_adapter;
            }
            builder.bannedDisplayNames(string_adapter.read(jsonReader));
            break;
          }

          // Every other key is skipped, so {"other": [1, 2]} yields a CommonData built with only
          // the builder's defaults.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return builder.build();
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "CommonData" + ")";
    }
  }

}
