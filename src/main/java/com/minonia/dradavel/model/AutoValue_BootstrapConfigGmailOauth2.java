/*
 * Converts BootstrapConfigGmailOauth2 values to and from a JSON object with the string keys
 * "clientId" and "scope". Both fields go through one String adapter taken from the supplied Gson
 * and cached on first use. Whichever of read or write runs first fills the cache for both fields.
 */
package com.minonia.dradavel.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

final class AutoValue_BootstrapConfigGmailOauth2 extends $AutoValue_BootstrapConfigGmailOauth2 {

  AutoValue_BootstrapConfigGmailOauth2(
      String clientId,
      String scope) {
    super(
        clientId,
        scope);
  }

  static final class GsonTypeAdapter extends TypeAdapter<BootstrapConfigGmailOauth2> {
    private final Gson gson;
    /**
     * Shared by clientId and scope; the locals stringAdapter and stringAdapter1 both read and
     * store this same field.
     */
    private volatile TypeAdapter<String> stringAdapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    @SuppressWarnings("unchecked")
    public BootstrapConfigGmailOauth2 read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      BootstrapConfigGmailOauth2.Builder builder = BootstrapConfigGmailOauth2.builder();
      while (in.hasNext()) {
        String _name = in.nextName();
        // A null clientId or scope value is consumed and ignored, so that builder field stays
        // unset.
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        switch (_name) {
          case "clientId":
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            builder.clientId(stringAdapter.read(in));
            break;
          case "scope":
            // If clientId came first, the adapter is already cached here. For input holding only
            // scope, this is where the lookup happens.
            TypeAdapter<String> stringAdapter1 = this.stringAdapter;
            if (stringAdapter1 == null) {
              this.stringAdapter = stringAdapter1 = gson.getAdapter(String.class);
            }
            builder.scope(stringAdapter1.read(in));
            break;
          default:
            // Keys other than clientId and scope are skipped. Matching is case-sensitive, so
            // "clientID" would be dropped.
            in.skipValue();
        }
      }
      in.endObject();
      return builder.build();
    }

    @Override
    public void write(JsonWriter out, BootstrapConfigGmailOauth2 object) throws IOException {
      if (object == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      out.name("clientId");
      if (object.getClientId() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(out, object.getClientId());
      }
      out.name("scope");
      // Example: with clientId set and scope null, write emits the clientId string, then "scope":
      // null, keeping both keys in the output.
      if (object.getScope() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> stringAdapter1 = this.stringAdapter;
        if (stringAdapter1 == null) {
          this.stringAdapter = stringAdapter1 = gson.getAdapter(String.class);
        }
        stringAdapter1.write(out, object.getScope());
      }
      out.endObject();
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "BootstrapConfigGmailOauth2" + ")";
    }
  }
}
