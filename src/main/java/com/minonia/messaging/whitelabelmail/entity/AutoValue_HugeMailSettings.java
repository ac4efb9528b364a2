/*
 * Converts HugeMailSettings to and from a JSON object with the keys enabled and maxFileSize. The
 * subclass only forwards its two constructor arguments to AbstractHugeMailSettings.
 * GsonTypeAdapter writes both fields through Boolean and Long adapters, which are fetched from
 * Gson on first use and cached. read sets each non-null value on a fresh builder and builds after
 * the closing brace.
 */
package com.minonia.messaging.whitelabelmail.entity;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

final class AutoValue_HugeMailSettings extends AbstractHugeMailSettings {

  /**
   * Keeps no state of its own; enabled2 and maxFileSize2 reach the superclass constructor in that
   * order.
   */
  AutoValue_HugeMailSettings(Boolean enabled2, Long maxFileSize2) {
    super(enabled2, maxFileSize2);
  }

  static final class GsonTypeAdapter extends TypeAdapter<HugeMailSettings> {
    private final Gson gson;
    private volatile TypeAdapter<Boolean> booleanAdapter;
    /**
     * The Long adapter is fetched only when a non-null maxFileSize is first written or read.
     */
    private volatile TypeAdapter<Long> longAdapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter out, HugeMailSettings value) throws IOException {
      if (value == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      out.name("enabled");
      if (value.getEnabled() == null) {
        out.nullValue();
      } else {
        TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
        if (booleanAdapter == null) {
          booleanAdapter = gson.getAdapter(Boolean.class);
          this.booleanAdapter = booleanAdapter;
        }
        booleanAdapter.write(out, value.getEnabled());
      }
      out.name("maxFileSize");
      // maxFileSize is a boxed Long, so a null limit stays null instead of becoming 0, both here
      // and on reading.
      if (value.getMaxFileSize() == null) {
        out.nullValue();
      } else {
        TypeAdapter<Long> longAdapter = this.longAdapter;
        if (longAdapter == null) {
          longAdapter = gson.getAdapter(Long.class);
          this.longAdapter = longAdapter;
        }
        longAdapter.write(out, value.getMaxFileSize());
      }
      out.endObject();
    }

    @Override
    public HugeMailSettings read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      // Null values skip the builder entirely, so a null field keeps the builder's default, and
      // unknown keys are skipped with skipValue.
      HugeMailSettings.HugeMailSettingsBuilder t = HugeMailSettings.builder();
      while (in.hasNext()) {
        String n = in.nextName();
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        switch (n) {
          case "enabled":
            TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
            if (booleanAdapter == null) {
              booleanAdapter = gson.getAdapter(Boolean.class);
              this.booleanAdapter = booleanAdapter;
            }
            t.enabled((booleanAdapter.read(in)));
            continue;
          case "maxFileSize":
            TypeAdapter<Long> longAdapter = this.longAdapter;
            if (longAdapter == null) {
              longAdapter = gson.getAdapter(Long.class);
              this.longAdapter = longAdapter;
            }
            // Gson's built-in Long adapter throws on a number outside the long range or with a
            // fractional part, so such a size fails the read.
            t.maxFileSize((longAdapter.read(in)));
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
      return "TypeAdapter(" + "HugeMailSettings" + ")";
    }
  }
}
