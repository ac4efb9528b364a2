/*
 * Concrete PhishingResult subclass that only forwards its two strings to the parent constructor,
 * plus a Gson TypeAdapter that maps it to and from a JSON object with the keys "url" and "result".
 * Reading fills a PhishingResult.Builder one field at a time and builds once the object closes.
 * Writing emits both keys in a fixed order. Both directions share one String adapter, fetched
 * lazily from the supplied Gson.
 */
package com.minonia.messaging.whitelabelmail.ui.message.viewholder.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_PhishingResult extends AbstractPhishingResult {
  AutoValue_PhishingResult(
      final String url,
      final String result) {
    super(url, result);
  }

  static final class GsonTypeAdapter extends TypeAdapter<PhishingResult> {

    private final Gson gson;
    /**
     * Fetched from gson on the first use by read or write. It is volatile so other threads see the
     * stored adapter, and a race only means a repeated lookup.
     */
    private volatile TypeAdapter<String> stringAdapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public PhishingResult read(JsonReader jsonReader) throws IOException {
      // A JSON null becomes a null PhishingResult, not an object with null fields.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      PhishingResult.Builder builder = PhishingResult.builder();
      while (jsonReader.hasNext()) {
        String jsonKey = jsonReader.nextName();
        // An explicit null value is consumed and skipped, so that field stays unset in the
        // builder, just as when the key is absent.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (jsonKey) {
          case "url":
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            builder.url(stringAdapter.read(jsonReader));
            break;
          case "result":
            TypeAdapter<String> stringAdapter1 = this.stringAdapter;
            if (stringAdapter1 == null) {
              this.stringAdapter = stringAdapter1 = gson.getAdapter(String.class);
            }
            builder.result(stringAdapter1.read(jsonReader));
            break;
          // Keys other than url and result are ignored.
          default:
            jsonReader.skipValue();
        }
      }
      jsonReader.endObject();
      return builder.build();
    }

    @Override
    public void write(JsonWriter jsonWriter, PhishingResult object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      // Both keys are always written, with JSON null for a null field. Reading that back skips
      // those values and yields nulls again.
      jsonWriter.beginObject();
      jsonWriter.name("url");
      if (object.url() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.url());
      }
      jsonWriter.name("result");
      if (object.result() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter1 = this.stringAdapter;
        if (stringAdapter1 == null) {
          this.stringAdapter = stringAdapter1 = gson.getAdapter(String.class);
        }
        stringAdapter1.write(jsonWriter, object.result());
      }
      jsonWriter.endObject();
    }

    @Override
    public String toString() {
      return ("TypeAdapter(" + ("PhishingResult") + ")");
    }
  }
}
