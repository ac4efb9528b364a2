/*
 * Converts ExternalMailServiceProtocol values to and from a JSON object with the keys server,
 * port, type and useSsl. The subclass forwards its four constructor arguments to
 * AbstractExternalMailServiceProtocol. GsonTypeAdapter writes the fields in that fixed order
 * through String, Integer and Boolean adapters, each fetched from Gson on first use. read sets
 * each non-null field on a fresh builder and then builds.
 */
package com.minonia.messaging.whitelabelmail.entity;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

/**
 * Holds nothing itself: server, port, type and useSsl go to the superclass constructor in this
 * order.
 */
final class AutoValue_ExternalMailServiceProtocol extends AbstractExternalMailServiceProtocol {

  AutoValue_ExternalMailServiceProtocol(
    String server,
    Integer port,
    String type,
    Boolean useSsl) {
    super(server, port, type, useSsl);
  }

  static final class GsonTypeAdapter extends TypeAdapter<ExternalMailServiceProtocol> {
    private final Gson gson;
    private volatile TypeAdapter<String> stringAdapter;
    private volatile TypeAdapter<Integer> integerAdapter;
    /**
     * These fields start null and are filled on first use by either direction. The single String
     * adapter serves both server and type.
     */
    private volatile TypeAdapter<Boolean> booleanAdapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter out, ExternalMailServiceProtocol value) throws IOException {
      if (value == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      out.name("server");
      // The server key carries getHost() and is read back through setHost.
      if (value.getHost() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(out, value.getHost());
      }
      out.name("port");
      // port is a boxed Integer, so an absent port stays null rather than becoming 0. The null
      // check runs before any adapter is fetched.
      if (value.getPort() == null) {
        out.nullValue();
      } else {
        TypeAdapter<Integer> integerAdapter = this.integerAdapter;
        if (integerAdapter == null) {
          integerAdapter = gson.getAdapter(Integer.class);
          this.integerAdapter = integerAdapter;
        }
        integerAdapter.write(out, value.getPort());
      }
      out.name("type");
      if (value.getType() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> stringAdapter2 = this.stringAdapter;
        if (stringAdapter2 == null) {
          stringAdapter2 = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter2;
        }
        stringAdapter2.write(out, value.getType());
      }
      out.name("useSsl");
      // The useSsl key is written from isSecure(), a Boolean, and read back through setSecure.
      if (value.isSecure() == null) {
        out.nullValue();
      } else {
        TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
        if (booleanAdapter == null) {
          booleanAdapter = gson.getAdapter(Boolean.class);
          this.booleanAdapter = booleanAdapter;
        }
        booleanAdapter.write(out, value.isSecure());
      }
      out.endObject();
    }

    @Override
    public ExternalMailServiceProtocol read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      ExternalMailServiceProtocol.ExternalMailServiceProtocolBuilder t = ExternalMailServiceProtocol.newBuilder();
      while (in.hasNext()) {
        String n = in.nextName();
        // A null value is consumed without calling a setter, so {"port":null} leaves the builder's
        // port as it was. Unknown keys fall to skipValue.
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        switch (n) {
          case "server":
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter;
            }
            t.setHost((stringAdapter.read(in)));
            continue;
          case "port":
            TypeAdapter<Integer> integerAdapter = this.integerAdapter;
            if (integerAdapter == null) {
              integerAdapter = gson.getAdapter(Integer.class);
              this.integerAdapter = integerAdapter;
            }
            // Gson's built-in Integer adapter throws on a number that does not fit an int, such as
            // 3000000000 or 1.5, so read fails instead of truncating it.
            t.setPort((integerAdapter.read(in)));
            continue;
          case "type":
            TypeAdapter<String> stringAdapter2 = this.stringAdapter;
            if (stringAdapter2 == null) {
              stringAdapter2 = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter2;
            }
            t.type((stringAdapter2.read(in)));
            continue;
          case "useSsl":
            TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
            if (booleanAdapter == null) {
              booleanAdapter = gson.getAdapter(Boolean.class);
              this.booleanAdapter = booleanAdapter;
            }
            t.setSecure((booleanAdapter.read(in)));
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
      // Yields "TypeAdapter(ExternalMailServiceProtocol)", which identifies the adapter when it is
      // printed.
      return "TypeAdapter(" + "ExternalMailServiceProtocol" + ")";
    }
  }
}
