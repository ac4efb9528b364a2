/*
 * Converts BootstrapConfigMail values to and from JSON objects with Gson, using the exact keys
 * "maxuploadbytes" and "externalmailbox". The nested GsonTypeAdapter reads an object name by name
 * into a BootstrapConfigMail.Builder and builds the result at the closing brace; writing emits
 * both keys in a fixed order. The Long and BootstrapConfigElement adapters are fetched from the
 * supplied Gson the first time each is needed and kept in volatile fields that read and write
 * share.
 */
package com.minonia.dradavel.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.minonia.dradavel.BootstrapConfigElement;
import java.io.IOException;

final class AutoValue_BootstrapConfigMail extends $AutoValue_BootstrapConfigMail {

  /**
   * Passes the two values on to the superclass constructor in the same order, upload limit first.
   */
  AutoValue_BootstrapConfigMail(Long maxUploadBytes, BootstrapConfigElement externalMailbox) {
    super(maxUploadBytes, externalMailbox);
  }

  static final class GsonTypeAdapter extends TypeAdapter<BootstrapConfigMail> {
    private final Gson gson;
    /**
     * Stays null until a value of this type is first read or written. It is volatile so that a
     * reference stored by one thread is visible to others.
     */
    private volatile TypeAdapter<Long> longAdapter;
    private volatile TypeAdapter<BootstrapConfigElement> bootstrapConfigElementAdapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @SuppressWarnings("unchecked")
    @Override
    public BootstrapConfigMail read(JsonReader jsonReader) throws IOException {
      // A bare JSON null is consumed, so the reader moves past it, and gives null instead of an
      // object.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      BootstrapConfigMail.Builder builder = BootstrapConfigMail.builder();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A member whose value is null, such as "externalmailbox": null, is consumed and ignored,
        // so its builder setter is never called.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          // Names are matched exactly and case-sensitively. For example, "maxUploadBytes" does not
          // match here, so its value is dropped by the default branch.
          case "maxuploadbytes": {
            // Copying the field into a local first means the null check and the read below use the
            // same reference, even if another thread stores one in between.
            TypeAdapter<Long> longAdapter = this.longAdapter;
            if (longAdapter == null) {
              this.longAdapter = longAdapter = (TypeAdapter<Long>) gson.getAdapter(Long.class);
            }
            Long maxUploadBytes = longAdapter.read(jsonReader);
            builder.maxUploadBytes(maxUploadBytes);
            // This continue resumes the while loop at the next name.
            continue;
          }
          case "externalmailbox": {
            TypeAdapter<BootstrapConfigElement> bootstrapConfigElementAdapter = this.bootstrapConfigElementAdapter;
            if (bootstrapConfigElementAdapter == null) {
              this.bootstrapConfigElementAdapter = bootstrapConfigElementAdapter = gson.getAdapter(BootstrapConfigElement.class);
            }
            BootstrapConfigElement externalMailbox = bootstrapConfigElementAdapter.read(jsonReader);
            builder.externalMailbox(externalMailbox);
            continue;
          }
          default: {
            // The whole value of an unknown name, including any nested object or array, is
            // consumed so that the reader is positioned on the next name.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // If a name appears twice, its setter runs twice, and the later value is the last one
      // passed.
      return builder.build();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void write(JsonWriter jsonWriter, BootstrapConfigMail object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // Both names are always written. A null getter gives nullValue, which the JsonWriter either
      // emits as null or drops together with the pending name, depending on its serialize-nulls
      // setting.
      jsonWriter.name("maxuploadbytes");
      if (object.getMaxUploadBytes() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Long> longAdapter = this.longAdapter;
        if (longAdapter == null) {
          this.longAdapter = longAdapter = (TypeAdapter<Long>) gson.getAdapter(Long.class);
        }
        longAdapter.write(jsonWriter, object.getMaxUploadBytes());
      }
      jsonWriter.name("externalmailbox");
      if (object.getExternalMailbox() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<BootstrapConfigElement> bootstrapConfigElementAdapter = this.bootstrapConfigElementAdapter;
        if (bootstrapConfigElementAdapter == null) {
          this.bootstrapConfigElementAdapter = bootstrapConfigElementAdapter = gson.getAdapter(BootstrapConfigElement.class);
        }
        bootstrapConfigElementAdapter.write(jsonWriter, object.getExternalMailbox());
      }
      jsonWriter.endObject();
    }

    @Override
    public String toString() {
      // Returns a fixed label naming the handled type: "TypeAdapter(BootstrapConfigMail)".
      return "TypeAdapter(" + "BootstrapConfigMail" + ")";
    }
  }
}
