/*
 * Converts MailFolderService.RenameParams to and from a JSON object with three string fields:
 * accountId, folderPath and newName. The outer class passes its constructor arguments to
 * RenameFolderParams. Because every property is a String, one lazily fetched stringAdapter serves
 * all reads and writes. For a non-null object, write emits the three names in that fixed order,
 * each with null or a string. read takes names in any order, drops nulls and unknown names, and
 * hands the rest to the builder from RenameParams.newBuilder().
 */
package com.minonia.dradavel.service;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.minonia.dradavel.service.MailFolderService.RenameParams;
import java.io.IOException;

final class AutoValue_MailFolderService_RenameParams extends RenameFolderParams {

  AutoValue_MailFolderService_RenameParams(
      String accountId,
      String folderPath,
      String newName) {
    // All three arguments are Strings, so passing them in the wrong order would compile and
    // silently swap the path and the new name.
    super(accountId, folderPath, newName);
  }

  static final class GsonTypeAdapter extends TypeAdapter<RenameParams> {

    private final Gson gson;
    /**
     * This field stays null until the first non-null string is written or read. Each use copies it
     * to a local so that the volatile field is read once.
     */
    private volatile TypeAdapter<String> stringAdapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, RenameParams object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // Example: accountId null, folderPath "a/b" and newName "c" produce
      // {"accountId":null,"folderPath":"a/b","newName":"c"} when the writer serializes nulls.
      // Otherwise the accountId entry is dropped.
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
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getFolderPath());
      }
      jsonWriter.name("newName");
      if (object.getNewName() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getNewName());
      }
      jsonWriter.endObject();
    }

    @Override
    public RenameParams read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }

      jsonReader.beginObject();
      RenameParams.Builder builder = RenameParams.newBuilder();

      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // The peek happens after nextName, so it tests the value. A null value is consumed and its
        // setter is skipped.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Matching is exact and case-sensitive. A repeated name calls its setter again in document
        // order.
        switch (_name) {
          case "accountId": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            builder.accountId(stringAdapter.read(jsonReader));
            continue;
          }
          case "folderPath": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            builder.folderPath(stringAdapter.read(jsonReader));
            continue;
          }
          case "newName": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            builder.setNewName(stringAdapter.read(jsonReader));
            continue;
          }
          default: {
            // skipValue discards an unknown value of any shape, nested objects included, so
            // unexpected fields do not stop the parse.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // The object's closing brace is consumed before build(), so the reader is already past this
      // value even if build() throws.
      return builder.build();
    }

    @Override
    public String toString() {
      return new StringBuilder().append("TypeAdapter(").append("MailFolderService.RenameParams").append(")").toString();
    }
  }
}
