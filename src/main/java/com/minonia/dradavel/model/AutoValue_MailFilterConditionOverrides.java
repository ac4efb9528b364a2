/*
 * Holds the concrete MailFilterConditionOverrides value, two optional strings mailreport and
 * domain, and a Gson TypeAdapter that maps it to and from a two-key JSON object. Keys are matched
 * by their exact, case-sensitive text, so a key spelled mailReport falls to the default branch and
 * is skipped, leaving mailreport null.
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
 * Concrete MailFilterConditionOverrides and its Gson adapter, keyed by the JSON names of the value body.
 */
final class AutoValue_MailFilterConditionOverrides extends $AutoValue_MailFilterConditionOverrides {

  /**
   * Forwards both strings unchanged; read passes null for a key that was absent or null.
   */
  AutoValue_MailFilterConditionOverrides(String mailreport, String domain) {
    super(mailreport, domain);
  }

  static final class GsonTypeAdapter extends TypeAdapter<MailFilterConditionOverrides> {
    private final Gson gson;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, MailFilterConditionOverrides object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("mailreport");
      // The key is written as mailreport in lower case, the same literal read matches; changing
      // one side alone would make the field vanish on the next read.
      gson.getAdapter(new TypeToken<String>() {}).write(jsonWriter, object.getMailreport());
      jsonWriter.name("domain");
      gson.getAdapter(new TypeToken<String>() {}).write(jsonWriter, object.getDomain());
      jsonWriter.endObject();
    }

    @Override
    public MailFilterConditionOverrides read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      String mailreport = null;
      String domain = null;
      jsonReader.beginObject();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value is consumed and skipped, so {"domain":null} yields both fields null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "mailreport":
            mailreport = gson.getAdapter(new TypeToken<String>() {}).read(jsonReader);
            break;
          case "domain":
            domain = gson.getAdapter(new TypeToken<String>() {}).read(jsonReader);
            break;
          // Unmatched keys are skipped with their whole value.
          default:
            jsonReader.skipValue();
        }
      }
      jsonReader.endObject();
      return new AutoValue_MailFilterConditionOverrides(mailreport, domain);
    }
  }
}
