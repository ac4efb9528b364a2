/*
 * Converts TagsSettings values to and from JSON objects with Gson, covering an enabled flag and
 * three Integer limits: maxTagNameLength, maxTags and maxTagsPerMessage. write emits the four
 * members in a fixed order, with JSON null for unset values. read accepts any order, skips null
 * and unknown members, and feeds the rest to a TagsSettings builder. Boolean and Integer values
 * each go through their own adapter, fetched from Gson on first need and then cached.
 */
package com.minonia.messaging.whitelabelmail.entity;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

/**
 * Only forwards the four values to AbstractTagsSettings, which holds the fields.
 */
final class AutoValue_TagsSettings extends AbstractTagsSettings {
  AutoValue_TagsSettings(
    Boolean enabled,
    Integer maxTagNameLength,
    Integer maxTags,
    Integer maxTagsPerMessage) {
    super(enabled, maxTagNameLength, maxTags, maxTagsPerMessage);
  }

  static final class GsonTypeAdapter extends TypeAdapter<TagsSettings> {
    private final Gson gson;
    /**
     * The Boolean and Integer caches fill independently, so writing an object whose flag is null
     * never fetches the Boolean adapter.
     */
    private volatile TypeAdapter<Boolean> nullableBooleanAdapter;
    private volatile TypeAdapter<Integer> nullableIntegerAdapter;
    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }
    @Override
    @SuppressWarnings("unchecked")
    public void write(JsonWriter jsonWriter, TagsSettings object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("enabled");
      Boolean enabledValue = object.getEnabled();
      // A null flag is written as JSON null without touching the Boolean adapter.
      if (enabledValue == null) {
        jsonWriter.nullValue();
      }
      else {
        TypeAdapter<Boolean> nullableBooleanAdapter = this.nullableBooleanAdapter;
        if (nullableBooleanAdapter == null) {
          this.nullableBooleanAdapter = nullableBooleanAdapter = gson.getAdapter(Boolean.class);
        }
        nullableBooleanAdapter.write(jsonWriter, enabledValue);
      }
      jsonWriter.name("maxTagNameLength");
      Integer maxTagNameLengthValue = object.getMaxTagNameLength();
      if (maxTagNameLengthValue == null) {
        jsonWriter.nullValue();
      }
      else {
        // The three Integer members share this cache, so only the first non-null limit to be
        // written fetches the adapter.
        TypeAdapter<Integer> nullableIntegerAdapter = this.nullableIntegerAdapter;
        if (nullableIntegerAdapter == null) {
          this.nullableIntegerAdapter = nullableIntegerAdapter = gson.getAdapter(Integer.class);
        }
        nullableIntegerAdapter.write(jsonWriter, maxTagNameLengthValue);
      }
      jsonWriter.name("maxTags");
      Integer maxTagsValue = object.getMaxTags();
      if (maxTagsValue == null) {
        jsonWriter.nullValue();
      }
      else {
        TypeAdapter<Integer> nullableIntegerAdapter = this.nullableIntegerAdapter;
        if (nullableIntegerAdapter == null) {
          this.nullableIntegerAdapter = nullableIntegerAdapter = gson.getAdapter(Integer.class);
        }
        nullableIntegerAdapter.write(jsonWriter, maxTagsValue);
      }
      jsonWriter.name("maxTagsPerMessage");
      Integer maxTagsPerMessageValue = object.getMaxTagsPerMessage();
      if (maxTagsPerMessageValue == null) {
        jsonWriter.nullValue();
      }
      else {
        TypeAdapter<Integer> nullableIntegerAdapter = this.nullableIntegerAdapter;
        if (nullableIntegerAdapter == null) {
          this.nullableIntegerAdapter = nullableIntegerAdapter = gson.getAdapter(Integer.class);
        }
        nullableIntegerAdapter.write(jsonWriter, maxTagsPerMessageValue);
      }
      jsonWriter.endObject();
    }
    @Override
    @SuppressWarnings("unchecked")
    public TagsSettings read(JsonReader jsonReader) throws IOException {
      // A JSON null at the top level yields null, mirroring how write handles a null object.
      JsonToken peek = jsonReader.peek();
      if (peek == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      TagsSettings.TagsSettingsBuilder builder = TagsSettings.builder();
      while (jsonReader.hasNext()) {
        String jsonName = jsonReader.nextName();
        // Null members are consumed and skipped. For example,
        // {"enabled":true,"maxTags":20,"maxTagsPerMessage":null} sets enabled to true and maxTags
        // to 20, and leaves both maxTagsPerMessage and maxTagNameLength unset.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (jsonName) {
          case "enabled": {
            TypeAdapter<Boolean> nullableBooleanAdapter = this.nullableBooleanAdapter;
            if (nullableBooleanAdapter == null) {
              this.nullableBooleanAdapter = nullableBooleanAdapter = gson.getAdapter(Boolean.class);
            }
            builder.enabled(nullableBooleanAdapter.read(jsonReader));
            break;
          }
          // Each Integer case reads through the same cached adapter; only the builder setter
          // differs.
          case "maxTagNameLength": {
            TypeAdapter<Integer> nullableIntegerAdapter = this.nullableIntegerAdapter;
            if (nullableIntegerAdapter == null) {
              this.nullableIntegerAdapter = nullableIntegerAdapter = gson.getAdapter(Integer.class);
            }
            builder.maxTagNameLength(nullableIntegerAdapter.read(jsonReader));
            break;
          }
          case "maxTags": {
            TypeAdapter<Integer> nullableIntegerAdapter = this.nullableIntegerAdapter;
            if (nullableIntegerAdapter == null) {
              this.nullableIntegerAdapter = nullableIntegerAdapter = gson.getAdapter(Integer.class);
            }
            builder.maxTags(nullableIntegerAdapter.read(jsonReader));
            break;
          }
          case "maxTagsPerMessage": {
            TypeAdapter<Integer> nullableIntegerAdapter = this.nullableIntegerAdapter;
            if (nullableIntegerAdapter == null) {
              this.nullableIntegerAdapter = nullableIntegerAdapter = gson.getAdapter(Integer.class);
            }
            builder.maxTagsPerMessage(nullableIntegerAdapter.read(jsonReader));
            break;
          }
          // Skips unknown members with their whole value, so newer keys in the input are
          // tolerated.
          default: {
            jsonReader.skipValue();
            break;
          }
        }
      }
      jsonReader.endObject();
      // Builds from whichever properties were present with non-null values.
      return builder.build();
    }
    @Override
    public String toString() {
      return "TypeAdapter(" + "TagsSettings" + ")";
    }
  }

}
