/*
 * Converts MailHugeMailSettings, an enabled flag and a maximum file size, to and from JSON with a
 * Gson TypeAdapter nested in a subclass whose constructor only forwards both values to the
 * superclass. write emits both keys in order, and read accepts them in any order while ignoring
 * unknown keys and nulls. Boolean and Long delegates are fetched from Gson on first use and cached
 * in volatile fields.
 */
package com.minonia.dradavel.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

final class AutoValue_MailHugeMailSettings extends $AutoValue_MailHugeMailSettings {

  /**
   * Arguments are forwarded to the superclass in declaration order.
   */
  AutoValue_MailHugeMailSettings(final Boolean enabled, final Long maxFileSize) {
    super(enabled, maxFileSize);
  }

  static final class GsonTypeAdapter extends TypeAdapter<MailHugeMailSettings> {
    private final Gson gson;
    private volatile TypeAdapter<Boolean> booleanAdapter;
    private volatile TypeAdapter<Long> longAdapter;

    GsonTypeAdapter(final Gson gson) {
      this.gson = gson;
    }

    /**
     * A null settings value becomes JSON null. Otherwise the output is an object with enabled then
     * maxFileSize, each null one written as key plus null, which Gson drops unless nulls are
     * serialized.
     */
    @Override
    public void write(final JsonWriter jsonWriter, final MailHugeMailSettings object)
        throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("enabled");
      if (object.getEnabled() == null) {
        jsonWriter.nullValue();
      } else {
        // Reading the volatile field once into a local means the adapter checked is the one used,
        // even if another thread stores a different one meanwhile.
        TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
        if (booleanAdapter == null) {
          this.booleanAdapter = booleanAdapter = this.gson.getAdapter(Boolean.class);
        }
        booleanAdapter.write(jsonWriter, object.getEnabled());
      }
      jsonWriter.name("maxFileSize");
      if (object.getMaxFileSize() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Long> longAdapter = this.longAdapter;
        if (longAdapter == null) {
          this.longAdapter = longAdapter = this.gson.getAdapter(Long.class);
        }
        longAdapter.write(jsonWriter, object.getMaxFileSize());
      }
      jsonWriter.endObject();
    }

    /**
     * For example {"maxFileSize":1024,"enabled":null} sets maxFileSize to 1024 and leaves enabled
     * unset on the builder. A top-level null returns null.
     */
    @Override
    public MailHugeMailSettings read(final JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      final MailHugeMailSettings.Builder builder = MailHugeMailSettings.builder();
      while (jsonReader.hasNext()) {
        final String name = jsonReader.nextName();
        // Nulls are consumed but never passed to the builder, so they read the same as missing
        // keys.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (name) {
          case "enabled":
            final TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
            if (booleanAdapter == null) {
              this.booleanAdapter = gson.getAdapter(Boolean.class);
            }
            builder.enabled(this.booleanAdapter.read(jsonReader));
            break;
          case "maxFileSize":
            final TypeAdapter<Long> longAdapter = this.longAdapter;
            if (longAdapter == null) {
              this.longAdapter = gson.getAdapter(Long.class);
            }
            builder.maxFileSize(this.longAdapter.read(jsonReader));
            break;
          // Unknown keys are skipped value and all, so newer fields in the input do not break
          // parsing.
          default:
            jsonReader.skipValue();
            break;
        }
      }
      jsonReader.endObject();
      return builder.build();
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "MailHugeMailSettings" + ")";
    }
  }
}
