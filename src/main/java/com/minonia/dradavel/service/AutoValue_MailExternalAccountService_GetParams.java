/*
 * Converts MailExternalAccountService.GetParams to and from a JSON object with one key, "id",
 * through the nested Gson TypeAdapter, while the outer class only passes its id to the
 * ExternalAccountGetParams constructor. write emits the id, or JSON null when the id is null, and
 * read rebuilds the value through GetParams.newBuilder(), so both methods must use the same key
 * name. The String adapter comes from the injected Gson on first use and is cached in a field that
 * write and read share.
 */
package com.minonia.dradavel.service;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

final class AutoValue_MailExternalAccountService_GetParams extends ExternalAccountGetParams {

  AutoValue_MailExternalAccountService_GetParams(
      String id) {
    super(id);
  }

  static final class GsonTypeAdapter extends TypeAdapter<MailExternalAccountService.GetParams> {

    private final Gson gson;
    /**
     * Null until the first id is written or read; volatile so an adapter cached by one thread is
     * visible to others, and if two threads race the lookup may simply run twice.
     */
    private volatile TypeAdapter<String> stringAdapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, MailExternalAccountService.GetParams object)
        throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("id");
      if (object.getId() == null) {
        jsonWriter.nullValue();
      } else {
        // Copying the field into a local makes the null check and the write below use the same
        // adapter even if another thread assigns the field in between.
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getId());
      }
      jsonWriter.endObject();
    }

    @SuppressWarnings("unchecked")
    @Override
    public MailExternalAccountService.GetParams read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      MailExternalAccountService.GetParams.Builder _builder = MailExternalAccountService.GetParams.newBuilder();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A key whose value is JSON null is consumed and ignored, so {"id":null} leaves the
        // builder exactly as if the key were absent.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "id": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            _builder.id(stringAdapter.read(jsonReader));
            break;
          }
          // Unknown keys are skipped whole, nested objects and arrays included, so extra fields in
          // the input do not make the read fail.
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
      return "TypeAdapter(" + "MailExternalAccountService.GetParams" + ")";
    }
  }
}
