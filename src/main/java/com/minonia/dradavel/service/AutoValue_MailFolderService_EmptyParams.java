/*
 * Converts MailFolderService.EmptyParams to and from a JSON object with two string keys,
 * "accountId" and "folderPath", while the outer class passes both to the EmptyFolderParams
 * constructor. write emits both keys in that order, using JSON null for a null value, and read
 * accepts them in any order, passing each to the builder method of the same name before build(). A
 * single String adapter from the injected Gson, fetched on first use, serves both fields in both
 * methods.
 */
package com.minonia.dradavel.service;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

final class AutoValue_MailFolderService_EmptyParams extends EmptyFolderParams {

  AutoValue_MailFolderService_EmptyParams(
      String accountId,
      String folderPath) {
    super(accountId, folderPath);
  }

  static final class GsonTypeAdapter extends TypeAdapter<MailFolderService.EmptyParams> {

    private final Gson gson;
    /**
     * Null until the first string is written or read; volatile so the cached adapter is visible
     * across threads, and a race costs at most a repeated lookup.
     */
    private volatile TypeAdapter<String> stringAdapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, MailFolderService.EmptyParams object)
        throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("accountId");
      if (object.getAccountId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getAccountId());
      }
      jsonWriter.name("folderPath");
      if (object.getFolderPath() == null) {
        jsonWriter.nullValue();
      } else {
        // Reading the field again here means the lookup is still paid only once, since the
        // accountId branch above may already have cached the adapter.
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getFolderPath());
      }
      jsonWriter.endObject();
    }

    @SuppressWarnings("unchecked")
    @Override
    public MailFolderService.EmptyParams read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      MailFolderService.EmptyParams.Builder _builder = MailFolderService.EmptyParams.newBuilder();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null-valued key is consumed and ignored, so {"accountId":null,"folderPath":"Trash"}
        // calls only folderPath on the builder.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "accountId": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            _builder.accountId(stringAdapter.read(jsonReader));
            break;
          }
          case "folderPath": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            _builder.folderPath(stringAdapter.read(jsonReader));
            break;
          }
          // Other keys are skipped with skipValue, which also steps over nested objects and
          // arrays, so unknown content never stops the loop.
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
      return "TypeAdapter(" + "MailFolderService.EmptyParams" + ")";
    }
  }
}
