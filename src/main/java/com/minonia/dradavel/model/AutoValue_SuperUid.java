/*
 * Defines the concrete SuperUid value, a folderPath string plus a uid number, and a Gson adapter
 * that maps it to a JSON object such as {"folderPath":"a/b","uid":42}. The adapter writes both
 * keys in a fixed order, reads them in any order into SuperUid.builder(), and caches the String
 * and Long adapters it fetches from the Gson it was built with.
 */
package com.minonia.dradavel.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

final class AutoValue_SuperUid extends $AutoValue_SuperUid {

  AutoValue_SuperUid(
      String folderPath,
      Long uid) {
    super(folderPath, uid);
  }

  static final class GsonTypeAdapter extends TypeAdapter<SuperUid> {
    private final Gson gson;
    private volatile TypeAdapter<String> stringAdapter;
    private volatile TypeAdapter<Long> longAdapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, SuperUid object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("folderPath");
      if (object.getFolderPath() == null) {
        jsonWriter.nullValue();
      } else {
        // The volatile field is copied to a local before the null check, so a concurrent
        // assignment cannot swap the reference between the check and its use.
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.getFolderPath());
      }
      jsonWriter.name("uid");
      if (object.getUid() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Long> longAdapter = this.longAdapter;
        if (longAdapter == null) {
          longAdapter = gson.getAdapter(Long.class);
          this.longAdapter = longAdapter;
        }
        longAdapter.write(jsonWriter, object.getUid());
      }
      jsonWriter.endObject();
    }

    @Override
    public SuperUid read(JsonReader jsonReader) throws IOException {
      // A JSON null here returns null, not a SuperUid with empty fields.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      SuperUid.Builder builder = SuperUid.builder();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null values are skipped, so {"uid":null} leaves uid unset and build() sees the same
        // state as when the key is absent.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "folderPath": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter;
            }
            builder.folderPath(stringAdapter.read(jsonReader));
            break;
          }
          case "uid": {
            TypeAdapter<Long> longAdapter = this.longAdapter;
            if (longAdapter == null) {
              longAdapter = gson.getAdapter(Long.class);
              this.longAdapter = longAdapter;
            }
            builder.uid(longAdapter.read(jsonReader));
            break;
          }
          // Any other key is discarded together with its full nested value, which keeps the reader
          // positioned at the next name.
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
      return "TypeAdapter(" + "SuperUid" + ")";
    }
  }
}
