/*
 * Holds a LoginError with key, condition and url strings by passing them up to
 * $AutoValue_LoginError. Its nested Gson TypeAdapter writes the three fields as one JSON object
 * and reads them back through LoginError's builder. The String adapter is fetched from the Gson
 * instance on first use and cached in a volatile field, and each use copies that field into a
 * local variable first.
 */
package com.minonia.messaging.whitelabelmail.ui.login;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_LoginError extends $AutoValue_LoginError {

  AutoValue_LoginError(
      String key,
      String condition,
      String url) {
    super(key, condition, url);
  }

  /**
   * Adapts LoginError, and reading builds the result through
   * LoginError.builder().
   */
  static final class GsonTypeAdapter extends TypeAdapter<LoginError> {

      private final Gson gson;
    /**
     * Null until the first string field is written or read. If two threads race, each may fetch an
     * adapter and store it, and the last write stays.
     */
    private volatile TypeAdapter<String> stringAdapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, LoginError object) throws IOException {
      // A null LoginError is written as JSON null, not as an empty object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("key");
      // Each null field is written as an explicit null, so a non-null object always yields all
      // three names, e.g. {"key":"k","condition":null,"url":null}.
      if (object.key() == null) {
        jsonWriter.nullValue();
      } else {
        // The volatile field is read once into a local, so the null check and the write use the
        // same reference.
        TypeAdapter<String> stringTypeAdapter = this.stringAdapter;
        if (stringTypeAdapter == null) {
          stringTypeAdapter = this.stringAdapter = gson.getAdapter(String.class);
        }
        stringTypeAdapter.write(jsonWriter, object.key());
      }
      jsonWriter.name("condition");
      if (object.condition() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringTypeAdapter = this.stringAdapter;
        if (stringTypeAdapter == null) {
          stringTypeAdapter = this.stringAdapter = gson.getAdapter(String.class);
        }
        stringTypeAdapter.write(jsonWriter, object.condition());
      }
      jsonWriter.name("url");
      if (object.url() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringTypeAdapter = this.stringAdapter;
        if (stringTypeAdapter == null) {
          stringTypeAdapter = this.stringAdapter = gson.getAdapter(String.class);
        }
        stringTypeAdapter.write(jsonWriter, object.url());
      }
      jsonWriter.endObject();
    }

    @Override
    public LoginError read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null consumes the token and returns null before any builder is created.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      LoginError.LoginErrorBuilder builder = LoginError.builder();
      while (jsonReader.hasNext()) {
        String propertyName = jsonReader.nextName();
        // A property with a null value is skipped and its builder field stays unset. Whether
        // build() accepts that is up to LoginError.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Property names are matched exactly and case-sensitively against the three field names.
        switch (propertyName) {
          case "key": {
            TypeAdapter<String> stringTypeAdapter = this.stringAdapter;
            if (stringTypeAdapter == null) {
              stringTypeAdapter = this.stringAdapter = gson.getAdapter(String.class);
            }
            String keyRead = stringTypeAdapter.read(jsonReader);
            builder.key(keyRead);
            break;
          }
          case "condition": {
            TypeAdapter<String> stringTypeAdapter = this.stringAdapter;
            if (stringTypeAdapter == null) {
              stringTypeAdapter = this.stringAdapter = gson.getAdapter(String.class);
            }
            String conditionRead = stringTypeAdapter.read(jsonReader);
            builder.condition(conditionRead);
            break;
          }
          case "url": {
            TypeAdapter<String> stringTypeAdapter = this.stringAdapter;
            if (stringTypeAdapter == null) {
              stringTypeAdapter = this.stringAdapter = gson.getAdapter(String.class);
            }
            String urlRead = stringTypeAdapter.read(jsonReader);
            builder.url(urlRead);
            break;
          }
          // skipValue consumes the whole value of an unknown name, including a nested object or
          // array, so the loop resumes at the next name.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Input such as {"key":"a","extra":1} sets only key on the builder and skips extra, and then
      // the builder is built.
      return builder.build();
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "LoginError" + ")";
    }
  }

}
