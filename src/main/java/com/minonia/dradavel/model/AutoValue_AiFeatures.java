/*
 * Converts AiFeatures values to and from JSON objects with the keys enabled, tcsAccepted, features
 * and requestOptions, written in that order. Writing reads each property through its getter and
 * hands the value to a Gson adapter for its type. Reading walks the object's keys, passes each
 * known value to the matching builder setter and finishes with build. Adapters are fetched from
 * the owning Gson when first needed and kept in volatile fields shared by write and read; the
 * Boolean adapter serves both flags.
 */
package com.minonia.dradavel.model;

import com.google.common.collect.ImmutableList;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

final class AutoValue_AiFeatures extends $AutoValue_AiFeatures {

  AutoValue_AiFeatures(
      Boolean enabled,
      Boolean tcsAccepted,
      ImmutableList<String> features,
      AiRequestOptions requestOptions) {
    super(enabled, tcsAccepted, features, requestOptions);
  }

  static final class GsonTypeAdapter extends TypeAdapter<AiFeatures> {

    private final Gson gson;
    private volatile TypeAdapter<Boolean> booleanAdapter;
    /**
     * Looked up through a parameterized TypeToken because ImmutableList<String>.class cannot be
     * written. getAdapter then returns a wildcard-typed adapter, which the cast restores to the
     * generic type.
     */
    private volatile TypeAdapter<ImmutableList<String>> immutableListStringAdapter;
    /**
     * The nested object goes through whatever adapter Gson supplies for AiRequestOptions, so its
     * JSON shape is defined there.
     */
    private volatile TypeAdapter<AiRequestOptions> aiRequestOptionsAdapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, AiFeatures object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      // Every key name is written unconditionally, with a null for each missing value, so the
      // output holds all four keys unless the writer drops nulls.
      jsonWriter.beginObject();
      jsonWriter.name("enabled");
      if (object.getEnabled() == null) {
        jsonWriter.nullValue();
      } else {
        // Copying the volatile field into a local gives one read per use, so the null check and
        // the write apply to the same adapter instance.
        TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
        if (booleanAdapter == null) {
          this.booleanAdapter = booleanAdapter = gson.getAdapter(Boolean.class);
        }
        booleanAdapter.write(jsonWriter, object.getEnabled());
      }
      jsonWriter.name("tcsAccepted");
      if (object.getTcsAccepted() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
        if (booleanAdapter == null) {
          this.booleanAdapter = booleanAdapter = gson.getAdapter(Boolean.class);
        }
        booleanAdapter.write(jsonWriter, object.getTcsAccepted());
      }
      jsonWriter.name("features");
      if (object.getFeatures() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ImmutableList<String>> immutableListStringAdapter = this.immutableListStringAdapter;
        if (immutableListStringAdapter == null) {
          this.immutableListStringAdapter = immutableListStringAdapter = (TypeAdapter<ImmutableList<String>>) gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, String.class));
        }
        immutableListStringAdapter.write(jsonWriter, object.getFeatures());
      }
      jsonWriter.name("requestOptions");
      if (object.getRequestOptions() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<AiRequestOptions> aiRequestOptionsAdapter = this.aiRequestOptionsAdapter;
        if (aiRequestOptionsAdapter == null) {
          this.aiRequestOptionsAdapter = aiRequestOptionsAdapter = gson.getAdapter(AiRequestOptions.class);
        }
        aiRequestOptionsAdapter.write(jsonWriter, object.getRequestOptions());
      }
      jsonWriter.endObject();
    }

    @Override
    public AiFeatures read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      AiFeatures.Builder builder = AiFeatures.builder();
      // Keys may arrive in any order; each known key sets one builder property, and a key that
      // appears twice is passed to the builder twice.
      while (jsonReader.hasNext()) {
        String name = jsonReader.nextName();
        // A JSON null is consumed without calling the builder, so an explicit null and an absent
        // key read the same way.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (name) {
          case "enabled": {
            TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
            if (booleanAdapter == null) {
              this.booleanAdapter = booleanAdapter = gson.getAdapter(Boolean.class);
            }
            builder.enabled(booleanAdapter.read(jsonReader));
            break;
          }
          case "tcsAccepted": {
            TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
            if (booleanAdapter == null) {
              this.booleanAdapter = booleanAdapter = gson.getAdapter(Boolean.class);
            }
            builder.tcsAccepted(booleanAdapter.read(jsonReader));
            break;
          }
          case "features": {
            TypeAdapter<ImmutableList<String>> immutableListStringAdapter = this.immutableListStringAdapter;
            if (immutableListStringAdapter == null) {
              this.immutableListStringAdapter = immutableListStringAdapter = (TypeAdapter<ImmutableList<String>>) gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, String.class));
            }
            // The cast is unchecked; it relies on the adapter returned for the
            // ImmutableList<String> token producing that type.
            builder.features((ImmutableList<String>)immutableListStringAdapter.read(jsonReader));
            break;
          }
          case "requestOptions": {
            TypeAdapter<AiRequestOptions> aiRequestOptionsAdapter = this.aiRequestOptionsAdapter;
            if (aiRequestOptionsAdapter == null) {
              this.aiRequestOptionsAdapter = aiRequestOptionsAdapter = gson.getAdapter(AiRequestOptions.class);
            }
            builder.requestOptions(aiRequestOptionsAdapter.read(jsonReader));
            break;
          }
          // An unrecognized key is skipped together with its whole value, including nested objects
          // or arrays, so the reader stays positioned at the next key.
          default: {
            jsonReader.skipValue();
            break;
          }
        }
      }
      jsonReader.endObject();
      return builder.build();
    }

    @Override
    public String toString() {
      return new StringBuilder("TypeAdapter(").append("AiFeatures").append(")").toString();
    }
  }
}
