/*
 * Reads and writes GmailOauth2 as a JSON object with the keys clientId and scope. The subclass
 * forwards clientId2 and scope2 to AbstractGmailOauth2. GsonTypeAdapter writes both values through
 * one String adapter fetched from Gson on first use. On reading, it fills a builder from
 * GmailOauth2.builder() and builds it when the object closes.
 */
package com.minonia.messaging.whitelabelmail.entity;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

/**
 * Stores nothing itself; clientId2 and scope2 reach the superclass constructor in that order.
 */
final class AutoValue_GmailOauth2 extends AbstractGmailOauth2 {

  AutoValue_GmailOauth2(
      String clientId2,
      String scope2) {
    super(clientId2, scope2);
  }

  static final class GsonTypeAdapter extends TypeAdapter<GmailOauth2> {
    private final Gson gson;
    /**
     * One adapter serves both fields. It is fetched on first use and is visible to other threads
     * through volatile.
     */
    private volatile TypeAdapter<String> stringAdapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter out, GmailOauth2 value) throws IOException {
      if (value == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      out.name("clientId");
      // A null clientId still emits its name, followed by nullValue(). Whether that pair appears
      // in the output depends on the writer's serializeNulls setting.
      if (value.getClientId() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(out, value.getClientId());
      }
      out.name("scope");
      if (value.getScope() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> stringAdapter2 = this.stringAdapter;
        if (stringAdapter2 == null) {
          stringAdapter2 = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter2;
        }
        stringAdapter2.write(out, value.getScope());
      }
      out.endObject();
    }

    @Override
    public GmailOauth2 read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      // Each call starts a fresh builder. Null values are consumed without touching it, and any
      // key other than clientId or scope is skipped.
      GmailOauth2.GmailOauth2Builder t = GmailOauth2.builder();
      while (in.hasNext()) {
        String n = in.nextName();
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        switch (n) {
          case "clientId":
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter;
            }
            t.clientId((stringAdapter.read(in)));
            continue;
          case "scope":
            TypeAdapter<String> stringAdapter2 = this.stringAdapter;
            if (stringAdapter2 == null) {
              stringAdapter2 = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter2;
            }
            t.scope((stringAdapter2.read(in)));
            continue;
          default:
            in.skipValue();
        }
      }
      in.endObject();
      return t.build();
    }

    @Override
    public String toString() {
      // Yields "TypeAdapter(GmailOauth2)", which identifies this adapter when it is printed.
      return "TypeAdapter(" + "GmailOauth2" + ")";
    }
  }
}
