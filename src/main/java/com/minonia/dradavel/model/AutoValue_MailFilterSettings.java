/*
 * Converts MailFilterSettings, which holds one list of MailRule, to and from a JSON object with a
 * single "rules" key. The list itself is handed to a Gson adapter for ImmutableList<MailRule>,
 * looked up once and cached in a volatile field shared by writing and reading.
 */
package com.minonia.dradavel.model;

import com.google.gson.reflect.TypeToken;

import com.google.common.collect.ImmutableList;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

/**
 * The constructor passes the one rules list to $AutoValue_MailFilterSettings.
 */
final class AutoValue_MailFilterSettings extends $AutoValue_MailFilterSettings {
  AutoValue_MailFilterSettings(
      ImmutableList<MailRule> rules) {
    super(rules);
  }
  static final class GsonTypeAdapter extends TypeAdapter<MailFilterSettings> {
    private final Gson gson;
    private volatile TypeAdapter<ImmutableList<MailRule>> immutableList__mailRule_adapter;
    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }
    @SuppressWarnings("unchecked")
    @Override
    public void write(JsonWriter jsonWriter, MailFilterSettings object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("rules");
      // A null list is written as JSON null. With serializeNulls off, the "rules" name is dropped
      // too, which leaves an empty object {}.
      if (object.getRules() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ImmutableList<MailRule>> immutableList__mailRule_adapter = this.immutableList__mailRule_adapter;
        if (immutableList__mailRule_adapter == null) {
          // The parameterized TypeToken yields an adapter typed only by a wildcard, so the cast is
          // unchecked. The element adapter Gson picks for MailRule decides how each rule is
          // written.
          immutableList__mailRule_adapter = (TypeAdapter<ImmutableList<MailRule>>) gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, MailRule.class));
          this.immutableList__mailRule_adapter = immutableList__mailRule_adapter;
        }
        immutableList__mailRule_adapter.write(jsonWriter, object.getRules());
      }
      jsonWriter.endObject();
    }
    @SuppressWarnings("unchecked")
    @Override
    public MailFilterSettings read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      MailFilterSettings.Builder builder = MailFilterSettings.builder();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Because nulls are skipped, {"rules":null} and {} both leave builder.rules uncalled and
        // end in the same builder state.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "rules": {
            TypeAdapter<ImmutableList<MailRule>> immutableList__mailRule_adapter = this.immutableList__mailRule_adapter;
            if (immutableList__mailRule_adapter == null) {
              immutableList__mailRule_adapter = (TypeAdapter<ImmutableList<MailRule>>) gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, MailRule.class));
              this.immutableList__mailRule_adapter = immutableList__mailRule_adapter;
            }
            builder.rules(immutableList__mailRule_adapter.read(jsonReader));
            break;
          }
          default: {
            // Any key other than "rules" is consumed with its whole value.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return builder.build();
    }
    @Override
    public String toString() {
      // Produces the fixed text "TypeAdapter(MailFilterSettings)".
      return new StringBuilder("TypeAdapter(")
          .append("MailFilterSettings")
          .append(")")
          .toString();
    }
  }
}
