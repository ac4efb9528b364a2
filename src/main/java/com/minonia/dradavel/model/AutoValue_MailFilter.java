/*
 * Holds the concrete MailFilter value, which wraps one ImmutableList of MailFilterRule, and its
 * Gson TypeAdapter. The adapter writes a one-key object and reads it back, handing the list and
 * each rule in it to adapters fetched from the supplied Gson, so the JSON shape of a rule is
 * decided by those adapters rather than here.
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

/**
 * Concrete MailFilter and its Gson adapter, keyed by the JSON names of the value body.
 */
final class AutoValue_MailFilter extends $AutoValue_MailFilter {

  /**
   * Passes the rule list on unchanged; read supplies null when rules was absent or null.
   */
  AutoValue_MailFilter(ImmutableList<MailFilterRule> rules) {
    super(rules);
  }

  static final class GsonTypeAdapter extends TypeAdapter<MailFilter> {
    private final Gson gson;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, MailFilter object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("rules");
      // Both the list and each rule in it are written by adapters from this Gson instance.
      gson.getAdapter(new TypeToken<ImmutableList<MailFilterRule>>() {}).write(jsonWriter, object.getRules());
      jsonWriter.endObject();
    }

    @Override
    public MailFilter read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      ImmutableList<MailFilterRule> rules = null;
      jsonReader.beginObject();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // e.g. {"rules":null} and {} both build a MailFilter whose rules are null, while a
        // top-level null returns null with no MailFilter at all.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "rules":
            rules = gson.getAdapter(new TypeToken<ImmutableList<MailFilterRule>>() {}).read(jsonReader);
            break;
          // Unmatched keys are skipped with their whole value.
          default:
            jsonReader.skipValue();
        }
      }
      jsonReader.endObject();
      return new AutoValue_MailFilter(rules);
    }
  }
}
