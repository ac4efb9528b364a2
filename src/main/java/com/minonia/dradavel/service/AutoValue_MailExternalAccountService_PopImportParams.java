/*
 * Reads and writes MailExternalAccountService.PopImportParams as a JSON object holding one string
 * under "accountId", while the outer class forwards its accountId to the
 * ExternalAccountPopImportParams constructor. write always emits the accountId key, with JSON null
 * when the value is null, and read passes a non-null value to the builder's accountId method
 * before build(). The String adapter is fetched lazily from the Gson given to the constructor and
 * cached for both directions.
 */
package com.minonia.dradavel.service;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

final class AutoValue_MailExternalAccountService_PopImportParams extends ExternalAccountPopImportParams {

  AutoValue_MailExternalAccountService_PopImportParams(
      String accountId) {
    super(accountId);
  }

  static final class GsonTypeAdapter extends TypeAdapter<MailExternalAccountService.PopImportParams> {

    private final Gson gson;
    private volatile TypeAdapter<String> stringAdapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, MailExternalAccountService.PopImportParams object)
        throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // The name is written before the null check, so a null accountId still produces the key with
      // a null value; whether that pair reaches the output depends on the writer's
      // null-serialization setting.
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
      jsonWriter.endObject();
    }

    @SuppressWarnings("unchecked")
    @Override
    public MailExternalAccountService.PopImportParams read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null reads back as a null PopImportParams, mirroring write, which emits
      // null for a null object.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      MailExternalAccountService.PopImportParams.Builder _builder = MailExternalAccountService.PopImportParams.newBuilder();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          // This literal must match the key written above exactly; a differently cased key such as
          // "accountid" falls to default and is skipped.
          case "accountId": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            _builder.accountId(stringAdapter.read(jsonReader));
            break;
          }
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
      return "TypeAdapter(" + "MailExternalAccountService.PopImportParams" + ")";
    }
  }
}
