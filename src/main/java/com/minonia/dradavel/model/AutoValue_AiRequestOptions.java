/*
 * Converts AiRequestOptions values to and from JSON objects whose four keys, actions, styles,
 * tones and lengths, each hold a list of strings. Every property uses the same
 * ImmutableList<String> adapter, fetched from the owning Gson the first time any list is written
 * or read, then kept in one volatile field. Write emits the keys in that fixed order. Read accepts
 * them in any order, feeds each to its builder setter and returns builder.build().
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

final class AutoValue_AiRequestOptions extends $AutoValue_AiRequestOptions {

  AutoValue_AiRequestOptions(
      ImmutableList<String> actions,
      ImmutableList<String> styles,
      ImmutableList<String> tones,
      ImmutableList<String> lengths) {
    super(actions, styles, tones, lengths);
  }

  static final class GsonTypeAdapter extends TypeAdapter<AiRequestOptions> {

    private final Gson gson;
    /**
     * A single cache shared by all four properties in both directions. Whichever branch runs first
     * fills it, and later branches reuse it; concurrent first calls may each perform the lookup,
     * and the last store wins.
     */
    private volatile TypeAdapter<ImmutableList<String>> immutableListStringAdapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, AiRequestOptions object) throws IOException {
      // A null value becomes a bare JSON null instead of an object, and read maps a JSON null back
      // to null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("actions");
      // A null list is written as a JSON null, not as an empty array, so null and empty stay
      // distinct on output. On input, a JSON null leaves the property unset, while [] is read
      // through the list adapter.
      if (object.getActions() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ImmutableList<String>> immutableListStringAdapter = this.immutableListStringAdapter;
        if (immutableListStringAdapter == null) {
          // getParameterized builds the runtime type ImmutableList<String>; getAdapter returns a
          // wildcard-typed adapter for it, hence the cast.
          this.immutableListStringAdapter = immutableListStringAdapter = (TypeAdapter<ImmutableList<String>>) gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, String.class));
        }
        immutableListStringAdapter.write(jsonWriter, object.getActions());
      }
      jsonWriter.name("styles");
      if (object.getStyles() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ImmutableList<String>> immutableListStringAdapter = this.immutableListStringAdapter;
        if (immutableListStringAdapter == null) {
          this.immutableListStringAdapter = immutableListStringAdapter = (TypeAdapter<ImmutableList<String>>) gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, String.class));
        }
        immutableListStringAdapter.write(jsonWriter, object.getStyles());
      }
      jsonWriter.name("tones");
      if (object.getTones() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ImmutableList<String>> immutableListStringAdapter = this.immutableListStringAdapter;
        if (immutableListStringAdapter == null) {
          this.immutableListStringAdapter = immutableListStringAdapter = (TypeAdapter<ImmutableList<String>>) gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, String.class));
        }
        immutableListStringAdapter.write(jsonWriter, object.getTones());
      }
      jsonWriter.name("lengths");
      if (object.getLengths() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ImmutableList<String>> immutableListStringAdapter = this.immutableListStringAdapter;
        if (immutableListStringAdapter == null) {
          this.immutableListStringAdapter = immutableListStringAdapter = (TypeAdapter<ImmutableList<String>>) gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, String.class));
        }
        immutableListStringAdapter.write(jsonWriter, object.getLengths());
      }
      jsonWriter.endObject();
    }

    @Override
    public AiRequestOptions read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      AiRequestOptions.Builder builder = AiRequestOptions.builder();
      // Runs until the object's closing brace; each pass consumes one name and exactly one value,
      // so the reader never falls out of step.
      while (jsonReader.hasNext()) {
        String name = jsonReader.nextName();
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (name) {
          case "actions": {
            TypeAdapter<ImmutableList<String>> immutableListStringAdapter = this.immutableListStringAdapter;
            if (immutableListStringAdapter == null) {
              this.immutableListStringAdapter = immutableListStringAdapter = (TypeAdapter<ImmutableList<String>>) gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, String.class));
            }
            // The unchecked cast relies on the cached adapter reading an ImmutableList<String>.
            builder.actions((ImmutableList<String>)immutableListStringAdapter.read(jsonReader));
            break;
          }
          case "styles": {
            TypeAdapter<ImmutableList<String>> immutableListStringAdapter = this.immutableListStringAdapter;
            if (immutableListStringAdapter == null) {
              this.immutableListStringAdapter = immutableListStringAdapter = (TypeAdapter<ImmutableList<String>>) gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, String.class));
            }
            builder.styles((ImmutableList<String>)immutableListStringAdapter.read(jsonReader));
            break;
          }
          case "tones": {
            TypeAdapter<ImmutableList<String>> immutableListStringAdapter = this.immutableListStringAdapter;
            if (immutableListStringAdapter == null) {
              this.immutableListStringAdapter = immutableListStringAdapter = (TypeAdapter<ImmutableList<String>>) gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, String.class));
            }
            builder.tones((ImmutableList<String>)immutableListStringAdapter.read(jsonReader));
            break;
          }
          case "lengths": {
            TypeAdapter<ImmutableList<String>> immutableListStringAdapter = this.immutableListStringAdapter;
            if (immutableListStringAdapter == null) {
              this.immutableListStringAdapter = immutableListStringAdapter = (TypeAdapter<ImmutableList<String>>) gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, String.class));
            }
            builder.lengths((ImmutableList<String>)immutableListStringAdapter.read(jsonReader));
            break;
          }
          // Unknown keys are consumed whole by skipValue, so inputs with extra fields still parse.
          default: {
            jsonReader.skipValue();
            break;
          }
        }
      }
      // endObject must follow the loop to consume the closing brace, leaving the reader positioned
      // after this object for the caller.
      jsonReader.endObject();
      return builder.build();
    }

    @Override
    public String toString() {
      // Gives a readable name, TypeAdapter(AiRequestOptions), whenever the adapter is printed.
      return new StringBuilder("TypeAdapter(").append("AiRequestOptions").append(")").toString();
    }
  }
}
