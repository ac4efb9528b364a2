/*
 * Converts MailFolderService.EmptyTrashParams to and from a JSON object with one field, accountId.
 * The outer class forwards that single value to its superclass. For a non-null object, write emits
 * the name and then either null or the string, using a String adapter fetched from the shared Gson
 * on first use. read walks the object's names, drops JSON nulls and unknown names, and passes
 * accountId to the type's builder before build().
 */
package com.minonia.dradavel.service;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.minonia.dradavel.service.MailFolderService.EmptyTrashParams;
import java.io.IOException;

/**
 * The superclass is written fully qualified because the single-type import of
 * MailFolderService.EmptyTrashParams shadows the same-package simple name in this file.
 */
final class AutoValue_MailFolderService_EmptyTrashParams extends com.minonia.dradavel.service.EmptyTrashParams {

  AutoValue_MailFolderService_EmptyTrashParams(
      String accountId) {
    super(accountId);
  }

  static final class GsonTypeAdapter extends TypeAdapter<EmptyTrashParams> {

    private final Gson gson;
    private volatile TypeAdapter<String> stringAdapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, EmptyTrashParams object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("accountId");
      if (object.getAccountId() == null) {
        jsonWriter.nullValue();
      } else {
        // Copying the volatile field into a local costs one volatile read per call. If two threads
        // race here, each fetches an adapter from gson and the last store is kept.
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getAccountId());
      }
      jsonWriter.endObject();
    }

    @Override
    public EmptyTrashParams read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }

      jsonReader.beginObject();
      EmptyTrashParams.Builder builder = EmptyTrashParams.newBuilder();

      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A JSON null is consumed and skipped, so the builder's accountId setter is never called
        // for it.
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
            builder.accountId(stringAdapter.read(jsonReader));
            continue;
          }
          default: {
            // skipValue consumes the whole value of an unrecognised name, including nested objects
            // or arrays, so extra fields are ignored rather than raising an error.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return builder.build();
    }

    @Override
    public String toString() {
      return new StringBuilder().append("TypeAdapter(").append("MailFolderService.EmptyTrashParams").append(")").toString();
    }
  }
}
