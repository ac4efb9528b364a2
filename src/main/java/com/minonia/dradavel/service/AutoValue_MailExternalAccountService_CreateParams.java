/*
 * Converts MailExternalAccountService.CreateParams to and from a JSON object with three members.
 * The ExternalMailAccount is stored under the key object, next to the authorizationCode and
 * redirectUri strings. The subclass forwards all three values to its superclass. The nested
 * adapter keeps two lazily fetched Gson adapters in volatile fields: one for the account type, and
 * one for String shared by both string members. Reading accepts the members in any order and fills
 * the builder through its setters, leaving absent or null members to the builder.
 */
package com.minonia.dradavel.service;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.minonia.dradavel.model.ExternalMailAccount;
import java.io.IOException;

final class AutoValue_MailExternalAccountService_CreateParams extends ExternalAccountCreateParams {

  AutoValue_MailExternalAccountService_CreateParams(
      ExternalMailAccount account,
      String authorizationCode,
      String redirectUri) {
    super(account, authorizationCode, redirectUri);
  }

  static final class GsonTypeAdapter extends TypeAdapter<MailExternalAccountService.CreateParams> {
    private final Gson gson;
    /**
     * Fetched on the first non-null account written or read. Concurrent first uses may fetch
     * twice, and the later assignment wins.
     */
    private volatile TypeAdapter<ExternalMailAccount> accountAdapter;
    /**
     * Shared by authorizationCode and redirectUri because both are plain strings. The same lazy,
     * race-tolerant caching applies as for the account adapter.
     */
    private volatile TypeAdapter<String> stringAdapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, MailExternalAccountService.CreateParams object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // Write order is always object, then authorizationCode, then redirectUri, and every key is
      // written even when its value is null. For example, a null redirectUri ends the output with
      // "redirectUri":null.
      jsonWriter.name("object");
      if (object.getAccount() == null) {
        jsonWriter.nullValue();
      } else {
        // The volatile field is read once into a local, so the null check and the write call see
        // the same adapter.
        TypeAdapter<ExternalMailAccount> accountAdapter = this.accountAdapter;
        if (accountAdapter == null) {
          this.accountAdapter = accountAdapter = gson.getAdapter(ExternalMailAccount.class);
        }
        accountAdapter.write(jsonWriter, object.getAccount());
      }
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

    @Override
    public MailExternalAccountService.CreateParams read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      MailExternalAccountService.CreateParams.Builder builder = MailExternalAccountService.CreateParams.newBuilder();
      jsonReader.beginObject();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null-valued member is consumed and skipped, so none of the three setters is ever
        // called with null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          // The cases follow a different order from write. This is harmless because each member is
          // matched by name, whatever its position in the input.
          case "authorizationCode": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            builder.setAuthorizationCode(stringAdapter.read(jsonReader));
            break;
          }
          case "redirectUri": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            builder.setRedirectUri(stringAdapter.read(jsonReader));
            break;
          }
          // The account is read under the same key, object, that write uses for it.
          case "object": {
            TypeAdapter<ExternalMailAccount> accountAdapter = this.accountAdapter;
            if (accountAdapter == null) {
              this.accountAdapter = accountAdapter = gson.getAdapter(ExternalMailAccount.class);
            }
            builder.setAccount(accountAdapter.read(jsonReader));
            break;
          }
          default: {
            // Any unrecognised member is skipped whole, so extra fields do not fail the read.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return builder.build();
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "MailExternalAccountService.CreateParams" + ")";
    }
  }

}
