/*
 * Converts MailTagsSettings values to and from JSON objects with Gson, using the keys enabled,
 * maxTagNameLength, maxTags and maxTagsPerMessage. The constructor only passes the four values up
 * to $AutoValue_MailTagsSettings. GsonTypeAdapter.write always emits all four keys, writing JSON
 * null for a missing value. GsonTypeAdapter.read fills a MailTagsSettings.Builder one key at a
 * time and calls build once the object closes. The Boolean and Integer adapters are fetched from
 * the Gson instance on first use and kept in volatile fields, so later calls on the same adapter
 * instance skip the lookup.
 */
package com.minonia.dradavel.model;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

final class AutoValue_MailTagsSettings extends $AutoValue_MailTagsSettings {

  AutoValue_MailTagsSettings(final Boolean enabled, final Integer maxTagNameLength,
                             final Integer maxTags, final Integer maxTagsPerMessage) {
    super(enabled, maxTagNameLength, maxTags, maxTagsPerMessage);
  }

  /**
   * Bound to the Gson passed to its constructor. Apart from its adapter cache it holds no state,
   * so one instance can serve many reads and writes.
   */
  static final class GsonTypeAdapter extends TypeAdapter<MailTagsSettings> {
    private final com.google.gson.Gson gson;
    /**
     * Null until the first non-null enabled value is written or read. It is volatile so an adapter
     * stored by one thread is visible to others. Two threads may both fetch it from Gson before
     * either stores it, and the last store is kept.
     */
    private volatile TypeAdapter<Boolean> boolean__adapter;
    /**
     * One Integer adapter serves maxTagNameLength, maxTags and maxTagsPerMessage, so whichever of
     * those is handled first fills it for the other two.
     */
    private volatile TypeAdapter<Integer> integer_adapter;

    GsonTypeAdapter(final com.google.gson.Gson gson) {
      this.gson = gson;
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "MailTagsSettings" + ")";
    }

    @Override
    public void write(final JsonWriter jsonWriter, final MailTagsSettings object) throws IOException {
      // A null settings object becomes the JSON literal null rather than an empty object, and read
      // turns that literal back into null.
      if (object == null) {
        jsonWriter.nullValue();
      }
      else {
        jsonWriter.beginObject();
        // Keys are always written in this fixed order, so a missing value gives
        // {"enabled":null,...} rather than leaving the key out.
        jsonWriter.name("enabled");
        if (object.getEnabled() == null) {
            jsonWriter.nullValue();
        }
        else {
          // Reading the volatile field once into a local means the null check and the write use
          // the same reference.
          TypeAdapter<Boolean> booleanTypeAdapter = this.boolean__adapter;
          if (booleanTypeAdapter == null) {
            booleanTypeAdapter = this.gson.getAdapter(Boolean.class);
            this.boolean__adapter = booleanTypeAdapter;
          }
          booleanTypeAdapter.write(jsonWriter, object.getEnabled());
        }
        jsonWriter.name("maxTagNameLength");
        if (object.getMaxTagNameLength() == null) {
            jsonWriter.nullValue();
        }
        else {
          TypeAdapter<Integer> integerTypeAdapter = this.integer_adapter;
          if (integerTypeAdapter == null) {
            integerTypeAdapter = this.gson.getAdapter(Integer.class);
            this.integer_adapter = integerTypeAdapter;
          }
          integerTypeAdapter.write(jsonWriter, object.getMaxTagNameLength());
        }
        jsonWriter.name("maxTags");
        if (object.getMaxTags() == null) {
          jsonWriter.nullValue();
        }
        else {
          TypeAdapter<Integer> integerTypeAdapter = this.integer_adapter;
          if (integerTypeAdapter == null) {
            integerTypeAdapter = this.gson.getAdapter(Integer.class);
            this.integer_adapter = integerTypeAdapter;
          }
          integerTypeAdapter.write(jsonWriter, object.getMaxTags());
        }
        jsonWriter.name("maxTagsPerMessage");
        if (object.getMaxTagsPerMessage() == null) {
            jsonWriter.nullValue();
        }
        else {
          TypeAdapter<Integer> integerTypeAdapter = this.integer_adapter;
          if (integerTypeAdapter == null) {
            integerTypeAdapter = this.gson.getAdapter(Integer.class);
            this.integer_adapter = integerTypeAdapter;
          }
          integerTypeAdapter.write(jsonWriter, object.getMaxTagsPerMessage());
        }
        jsonWriter.endObject();
      }
    }

    @Override
    public MailTagsSettings read(final JsonReader jsonReader) throws IOException {
      // A top-level JSON null is consumed and yields a null result, matching what write produces
      // for a null object.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Keys may arrive in any order. A repeated key calls its setter again with the later value.
      final MailTagsSettings.Builder builtValue = MailTagsSettings.builder();
      while (jsonReader.hasNext()) {
        final String name = jsonReader.nextName();
        // A null value is consumed without calling a setter, so {"maxTags":null} leaves the
        // builder exactly as if maxTags were absent.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (name) {
          case "enabled":
            TypeAdapter<Boolean> booleanTypeAdapter = this.boolean__adapter;
            if (booleanTypeAdapter == null) {
              booleanTypeAdapter = this.gson.getAdapter(Boolean.class);
              this.boolean__adapter = booleanTypeAdapter;
            }
            builtValue.enabled(booleanTypeAdapter.read(jsonReader));
            // continue goes straight to the next key, so only names not listed here reach default.
            continue;
          case "maxTagNameLength":
            TypeAdapter<Integer> integerTypeAdapter = this.integer_adapter;
            if (integerTypeAdapter == null) {
              integerTypeAdapter = this.gson.getAdapter(Integer.class);
              this.integer_adapter = integerTypeAdapter;
            }
            builtValue.maxTagNameLength(integerTypeAdapter.read(jsonReader));
            continue;
          case "maxTags":
            TypeAdapter<Integer> integerTypeAdapter2 = this.integer_adapter;
            if (integerTypeAdapter2 == null) {
              integerTypeAdapter2 = this.gson.getAdapter(Integer.class);
              this.integer_adapter = integerTypeAdapter2;
            }
            builtValue.maxTags(integerTypeAdapter2.read(jsonReader));
            continue;
          case "maxTagsPerMessage":
            TypeAdapter<Integer> integerTypeAdapter3 = this.integer_adapter;
            if (integerTypeAdapter3 == null) {
              integerTypeAdapter3 = this.gson.getAdapter(Integer.class);
              this.integer_adapter = integerTypeAdapter3;
            }
            builtValue.maxTagsPerMessage(integerTypeAdapter3.read(jsonReader));
            continue;
          default:
            // An unknown key has its whole value skipped, including any nested object or array, so
            // extra keys do not break the read.
            jsonReader.skipValue();
        }
      }
      // This consumes the closing brace once hasNext reports no more keys; only then is the value
      // built.
      jsonReader.endObject();
      return builtValue.build();
    }
  }
}
