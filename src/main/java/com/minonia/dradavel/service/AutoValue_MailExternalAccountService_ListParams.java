/*
 * Maps MailExternalAccountService.ListParams to JSON with no fields at all: write emits an empty
 * object {} for any non-null value and JSON null for null. read accepts any JSON object, discards
 * every entry, and returns whatever ListParams.newBuilder().build() yields with nothing set, so a
 * round trip carries no data.
 */
package com.minonia.dradavel.service;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

final class AutoValue_MailExternalAccountService_ListParams extends ExternalAccountListParams {

  static final class GsonTypeAdapter extends TypeAdapter<MailExternalAccountService.ListParams> {

    private final Gson gson;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, MailExternalAccountService.ListParams object)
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
    public MailExternalAccountService.ListParams read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      MailExternalAccountService.ListParams.Builder _builder = MailExternalAccountService.ListParams.newBuilder();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null-valued keys are consumed here, and every other value falls to the default branch
        // because the switch has no named case, so input such as {"page":2} also reads back as an
        // untouched builder.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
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
      return "TypeAdapter(" + "MailExternalAccountService.ListParams" + ")";
    }
  }
}
