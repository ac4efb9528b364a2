/*
 * Converts MailExternalAccountService.UpdateParams to and from a JSON object with three keys: the
 * ExternalMailAccount under "object", and the strings "authorizationCode" and "redirectUri". The
 * outer class passes the same three values to the ExternalAccountUpdateParams constructor. write
 * emits the keys in that fixed order, each as null when its value is null, and read accepts them
 * in any order, routing each to its builder setter. Two lazily cached adapters serve the fields:
 * one for ExternalMailAccount and one String adapter shared by both string fields.
 */
package com.minonia.dradavel.service;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.minonia.dradavel.model.ExternalMailAccount;
import java.io.IOException;

final class AutoValue_MailExternalAccountService_UpdateParams extends ExternalAccountUpdateParams {

  AutoValue_MailExternalAccountService_UpdateParams(
      ExternalMailAccount account,
      String authorizationCode,
      String redirectUri) {
    super(account, authorizationCode, redirectUri);
  }

  static final class GsonTypeAdapter extends TypeAdapter<MailExternalAccountService.UpdateParams> {

    private final Gson gson;
    private volatile TypeAdapter<ExternalMailAccount> accountAdapter;
    /**
     * One String adapter serves both authorizationCode and redirectUri, so whichever of them is
     * written or read first performs the single lookup for both.
     */
    private volatile TypeAdapter<String> stringAdapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, MailExternalAccountService.UpdateParams object)
        throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // The account goes under the key "object", not "account"; read matches the same literal, so
      // renaming it here requires the same change in the read switch, or accounts written by this
      // adapter would be skipped on read.
      jsonWriter.name("object");
      if (object.getAccount() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ExternalMailAccount> accountAdapter = this.accountAdapter;
        if (accountAdapter == null) {
          this.accountAdapter = accountAdapter = gson.getAdapter(ExternalMailAccount.class);
        }
        accountAdapter.write(jsonWriter, object.getAccount());
      }
      // For example, params with an account set and both strings null are written as the account
      // object followed by "authorizationCode": null and "redirectUri": null, unless the writer is
      // set to drop null pairs.
      jsonWriter.name("authorizationCode");
      if (object.getAuthorizationCode() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getAuthorizationCode());
      }
      jsonWriter.name("redirectUri");
      if (object.getRedirectUri() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getRedirectUri());
      }
      jsonWriter.endObject();
    }

    @SuppressWarnings("unchecked")
    @Override
    public MailExternalAccountService.UpdateParams read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      MailExternalAccountService.UpdateParams.Builder _builder = MailExternalAccountService.UpdateParams.newBuilder();
      // Keys may arrive in any order, and a repeated key calls its setter again with the later
      // value, so {"redirectUri":"a","redirectUri":"b"} ends with setRedirectUri("b") as the last
      // call.
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "object": {
            TypeAdapter<ExternalMailAccount> accountAdapter = this.accountAdapter;
            if (accountAdapter == null) {
              this.accountAdapter = accountAdapter = gson.getAdapter(ExternalMailAccount.class);
            }
            _builder.setAccount(accountAdapter.read(jsonReader));
            break;
          }
          case "authorizationCode": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            _builder.setAuthorizationCode(stringAdapter.read(jsonReader));
            break;
          }
          case "redirectUri": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            _builder.setRedirectUri(stringAdapter.read(jsonReader));
            break;
          }
          // Any other key, including "account", is skipped, so a payload that names the account
          // "account" builds without one.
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
      return "TypeAdapter(" + "MailExternalAccountService.UpdateParams" + ")";
    }
  }
}
