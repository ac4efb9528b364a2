/*
 * Serializes PhishingResult as a JSON object with two string members, "url" and "result", and
 * reads such objects back through PhishingResult.Builder. Both members go through one String
 * adapter, looked up from the Gson instance the first time it is needed and then reused. Nulls are
 * handled at two levels: a null object maps to JSON null, and a null member becomes a null value
 * on write and an unset builder property on read.
 */
package com.minonia.dradavel.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

final class AutoValue_PhishingResult extends $AutoValue_PhishingResult {
  /**
   * Hands both values unchanged to the superclass constructor.
   */
  AutoValue_PhishingResult(String url, String result) {
    super(url, result);
  }

  static final class GsonTypeAdapter extends TypeAdapter<PhishingResult> {
    private final Gson gson;
    private volatile TypeAdapter<String> stringAdapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override public void write(JsonWriter jsonWriter, PhishingResult object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("url");
      if (object.getUrl() == null) {
        jsonWriter.nullValue();
      } else {
        // The volatile field is read once into a local, so the null check and the write use the
        // same reference.
        TypeAdapter<String> tmpAdapter = this.stringAdapter;
        if (tmpAdapter == null) {
          this.stringAdapter = tmpAdapter = gson.getAdapter(String.class);
        }
        tmpAdapter.write(jsonWriter, object.getUrl());
      }
      jsonWriter.name("result");
      if (object.getResult() == null) {
        jsonWriter.nullValue();
      } else {
        // This is the same cached adapter as for url; whichever member is written first triggers
        // the lookup.
        TypeAdapter<String> tmpAdapter = this.stringAdapter;
        if (tmpAdapter == null) {
          this.stringAdapter = tmpAdapter = gson.getAdapter(String.class);
        }
        tmpAdapter.write(jsonWriter, object.getResult());
      }
      jsonWriter.endObject();
    }

    @Override public PhishingResult read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      PhishingResult.Builder builder0 = PhishingResult.builder();
      while (jsonReader.hasNext()) {
        String name = jsonReader.nextName();
        // Example: {"url":"u","result":null} sets only url; result stays in the builder's initial
        // state.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (name) {
          case "url": {
            TypeAdapter<String> tmpAdapter = this.stringAdapter;
            if (tmpAdapter == null) {
              this.stringAdapter = tmpAdapter = gson.getAdapter(String.class);
            }
            builder0.url(tmpAdapter.read(jsonReader));
            break;
          }
          case "result": {
            TypeAdapter<String> tmpAdapter = this.stringAdapter;
            if (tmpAdapter == null) {
              this.stringAdapter = tmpAdapter = gson.getAdapter(String.class);
            }
            builder0.result(tmpAdapter.read(jsonReader));
            break;
          }
          default: {
            // Any other member, such as "score", is skipped so that the reader moves past its
            // value.
            jsonReader.skipValue();
            break;
          }
        }
      }
      // endObject consumes the closing brace before build() runs. A stream that ends inside the
      // object throws before any result is made.
      jsonReader.endObject();
      return builder0.build();
    }

    @Override
    public String toString() {
      return new StringBuilder().append("TypeAdapter(").append("PhishingResult").append(")")
          .toString();
    }
  }
}
