/*
 * Converts MailFolderService.CreateParams to and from a JSON object with three string keys,
 * "accountId", "parentPath" and "name", and its outer class passes the same three values to the
 * CreateFolderParams constructor. write emits all three keys in that order, writing JSON null for
 * any null value, and read accepts them in any order, sending accountId and name to the builder's
 * accountId and name methods and parentPath to setParentPath. One String adapter, taken lazily
 * from the injected Gson, serves every field in both directions.
 */
package com.minonia.dradavel.service;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

final class AutoValue_MailFolderService_CreateParams extends CreateFolderParams {

  AutoValue_MailFolderService_CreateParams(
      String accountId,
      String parentPath,
      String name) {
    super(accountId, parentPath, name);
  }

  static final class GsonTypeAdapter extends TypeAdapter<MailFolderService.CreateParams> {

    private final Gson gson;
    /**
     * Shared by all three fields: the first field written or read triggers the single lookup, and
     * the later fields reuse the cached adapter.
     */
    private volatile TypeAdapter<String> stringAdapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, MailFolderService.CreateParams object)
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
      // Each key is written even when its value is null, so the shape stays fixed; params with a
      // null parentPath are written with "parentPath": null unless the writer drops null pairs.
      jsonWriter.name("parentPath");
      if (object.getParentPath() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getParentPath());
      }
      jsonWriter.name("name");
      if (object.getName() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getName());
      }
      jsonWriter.endObject();
    }

    @SuppressWarnings("unchecked")
    @Override
    public MailFolderService.CreateParams read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      MailFolderService.CreateParams.Builder _builder = MailFolderService.CreateParams.newBuilder();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Skipping nulls here means {"accountId":"a","parentPath":null,"name":"n"} calls only
        // accountId and name on the builder, the same as leaving parentPath out.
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
          case "parentPath": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            _builder.setParentPath(stringAdapter.read(jsonReader));
            break;
          }
          case "name": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            _builder.name(stringAdapter.read(jsonReader));
            break;
          }
          // Keys other than the three named ones are skipped, so a misspelt key such as
          // "parent_path" is dropped without error instead of failing the read.
          default: {
            jsonReader.skipValue();
            break;
          }
        }
      }
      // endObject consumes the closing brace so the caller's reader sits just after this object;
      // leaving it out would leave the enclosing parse out of step.
      jsonReader.endObject();
      return _builder.build();
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "MailFolderService.CreateParams" + ")";
    }
  }
}
