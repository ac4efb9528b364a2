/*
 * Reads and writes BootStrapConfigData as a JSON object with one key, "bannedDisplayNames", whose
 * value is handled as a single String rather than an array. The nested adapter fills a builder
 * from that key on read. On write it always emits the key, writing null when the getter returns
 * null.
 */
package com.minonia.dradavel.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

final class AutoValue_BootStrapConfigData extends $AutoValue_BootStrapConfigData {

  AutoValue_BootStrapConfigData(
      String bannedDisplayNames) {
    super(
        bannedDisplayNames);
  }

  static final class GsonTypeAdapter extends TypeAdapter<BootStrapConfigData> {
    private final Gson gson;
    /**
     * Fetched from the supplied Gson on first use and reused after that; the volatile field makes
     * the stored adapter visible to other threads.
     */
    private volatile TypeAdapter<String> stringAdapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    @SuppressWarnings("unchecked")
    public BootStrapConfigData read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      BootStrapConfigData.Builder builder = BootStrapConfigData.builder();
      while (in.hasNext()) {
        String _name = in.nextName();
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        switch (_name) {
          case "bannedDisplayNames":
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            // Gson's String adapter returns numbers and booleans as their text. An array or object
            // here makes it throw.
            builder.bannedDisplayNames(stringAdapter.read(in));
            break;
          default:
            in.skipValue();
        }
      }
      in.endObject();
      return builder.build();
    }

    @Override
    public void write(JsonWriter out, BootStrapConfigData object) throws IOException {
      if (object == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      out.name("bannedDisplayNames");
      if (object.getBannedDisplayNames() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(out, object.getBannedDisplayNames());
      }
      out.endObject();
    }

    @Override
    public String toString() {
      // Returns a constant label naming the adapted type.
      return "TypeAdapter(" + "BootStrapConfigData" + ")";
    }
  }
}
