/*
 * Holds the concrete MailAliasSettings value, an enabled flag and an integer limit, and a Gson
 * TypeAdapter that maps it to and from a two-key JSON object. Both fields are boxed, so either can
 * be missing: read leaves it null, and write hands the null to the field adapter.
 */
package com.minonia.dradavel.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

/**
 * Concrete MailAliasSettings and its Gson adapter, keyed by the JSON names of the value body.
 */
final class AutoValue_MailAliasSettings extends $AutoValue_MailAliasSettings {

  /**
   * Passes both boxed values on unchanged; read supplies null for any key it did not see.
   */
  AutoValue_MailAliasSettings(Boolean enabled, Integer limit) {
    super(enabled, limit);
  }

  static final class GsonTypeAdapter extends TypeAdapter<MailAliasSettings> {
    private final Gson gson;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, MailAliasSettings object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("enabled");
      gson.getAdapter(new TypeToken<Boolean>() {}).write(jsonWriter, object.getEnabled());
      jsonWriter.name("limit");
      // limit goes through the Integer adapter, so it is written as a JSON number without a
      // fraction.
      gson.getAdapter(new TypeToken<Integer>() {}).write(jsonWriter, object.getLimit());
      jsonWriter.endObject();
    }

    @Override
    public MailAliasSettings read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      Boolean enabled = null;
      Integer limit = null;
      jsonReader.beginObject();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value is consumed and skipped, so {"enabled":null,"limit":5} builds enabled null
        // and limit 5.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "enabled":
            enabled = gson.getAdapter(new TypeToken<Boolean>() {}).read(jsonReader);
            break;
          case "limit":
            // Gson's Integer adapter reads with nextInt, so 3000000000 (above int range) or 2.5
            // makes the read throw instead of being clipped or rounded.
            limit = gson.getAdapter(new TypeToken<Integer>() {}).read(jsonReader);
            break;
          // Unmatched keys are skipped with their whole value.
          default:
            jsonReader.skipValue();
        }
      }
      jsonReader.endObject();
      return new AutoValue_MailAliasSettings(enabled, limit);
    }
  }
}
