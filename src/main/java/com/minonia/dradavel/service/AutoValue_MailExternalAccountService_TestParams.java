/*
 * Serializes MailExternalAccountService.TestParams as a JSON object whose single key "account"
 * holds an ExternalMailAccount, handing that nested value to whatever adapter the injected Gson
 * supplies for ExternalMailAccount. The outer class forwards the account to the
 * ExternalAccountTestParams constructor. read builds the result through TestParams.newBuilder()
 * and setAccount, so the shape of the nested account JSON is decided by that other adapter, not
 * here.
 */
package com.minonia.dradavel.service;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.minonia.dradavel.model.ExternalMailAccount;
import java.io.IOException;

final class AutoValue_MailExternalAccountService_TestParams extends ExternalAccountTestParams {

  AutoValue_MailExternalAccountService_TestParams(
      ExternalMailAccount account) {
    super(account);
  }

  static final class GsonTypeAdapter extends TypeAdapter<MailExternalAccountService.TestParams> {

    private final Gson gson;
    /**
     * Looked up on first use by either write or read and then reused; volatile so one thread's
     * lookup is visible to others, with at most a repeated lookup if two threads race.
     */
    private volatile TypeAdapter<ExternalMailAccount> accountAdapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, MailExternalAccountService.TestParams object)
        throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("account");
      if (object.getAccount() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ExternalMailAccount> accountAdapter = this.accountAdapter;
        if (accountAdapter == null) {
          this.accountAdapter = accountAdapter = gson.getAdapter(ExternalMailAccount.class);
        }
        accountAdapter.write(jsonWriter, object.getAccount());
      }
      jsonWriter.endObject();
    }

    @SuppressWarnings("unchecked")
    @Override
    public MailExternalAccountService.TestParams read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      MailExternalAccountService.TestParams.Builder _builder = MailExternalAccountService.TestParams.newBuilder();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // An "account" value of JSON null is dropped before the switch, so JSON input never causes
        // setAccount to be called with null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "account": {
            TypeAdapter<ExternalMailAccount> accountAdapter = this.accountAdapter;
            if (accountAdapter == null) {
              this.accountAdapter = accountAdapter = gson.getAdapter(ExternalMailAccount.class);
            }
            // The account adapter reads the whole nested object, leaving the reader on the next
            // key of this object so the loop can continue.
            _builder.setAccount(accountAdapter.read(jsonReader));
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
      return "TypeAdapter(" + "MailExternalAccountService.TestParams" + ")";
    }
  }
}
