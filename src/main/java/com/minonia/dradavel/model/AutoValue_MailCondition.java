/*
 * Holds the concrete MailCondition value, a list of strings plus three single strings (value,
 * operation, header), and the Gson TypeAdapter that writes and reads it as a flat JSON object. The
 * list is an ImmutableList whose JSON form is handled entirely by whatever adapter the supplied
 * Gson returns for ImmutableList<String>; the three other fields use the String adapter. values
 * and value sit side by side, and this class sets no rule about which of them is filled.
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
 * Concrete MailCondition and its Gson adapter, keyed by the JSON names of the value body.
 */
final class AutoValue_MailCondition extends $AutoValue_MailCondition {

  /**
   * Passes the list and the three strings on unchanged; read supplies null for any of them that it
   * did not see.
   */
  AutoValue_MailCondition(ImmutableList<String> values, String value, String operation, String header) {
    super(values, value, operation, header);
  }

  static final class GsonTypeAdapter extends TypeAdapter<MailCondition> {
    private final Gson gson;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, MailCondition object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("values");
      // The list adapter comes from the Gson given to the constructor, so that instance must be
      // able to write and build ImmutableList<String>; this class adds no list handling of its
      // own.
      gson.getAdapter(new TypeToken<ImmutableList<String>>() {}).write(jsonWriter, object.getValues());
      jsonWriter.name("value");
      gson.getAdapter(new TypeToken<String>() {}).write(jsonWriter, object.getValue());
      jsonWriter.name("operation");
      gson.getAdapter(new TypeToken<String>() {}).write(jsonWriter, object.getOperation());
      jsonWriter.name("header");
      gson.getAdapter(new TypeToken<String>() {}).write(jsonWriter, object.getHeader());
      jsonWriter.endObject();
    }

    @Override
    public MailCondition read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      ImmutableList<String> values = null;
      String value = null;
      String operation = null;
      String header = null;
      jsonReader.beginObject();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A JSON null for values is skipped here, so the constructor gets null for the list, not
        // an empty one.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "values":
            // The whole array is consumed by the list adapter in one call, leaving the reader at
            // the next key.
            values = gson.getAdapter(new TypeToken<ImmutableList<String>>() {}).read(jsonReader);
            break;
          case "value":
            value = gson.getAdapter(new TypeToken<String>() {}).read(jsonReader);
            break;
          case "operation":
            operation = gson.getAdapter(new TypeToken<String>() {}).read(jsonReader);
            break;
          case "header":
            header = gson.getAdapter(new TypeToken<String>() {}).read(jsonReader);
            break;
          // Unmatched keys are skipped with their whole value.
          default:
            jsonReader.skipValue();
        }
      }
      jsonReader.endObject();
      return new AutoValue_MailCondition(values, value, operation, header);
    }
  }
}
