/*
 * Converts between JSON objects and CalendarProperty values through a Gson TypeAdapter nested in a
 * value class whose constructor only hands its four fields to AbstractMethod. Reading walks the
 * object's members and feeds each recognised key to a CalendarProperty builder. Writing emits the
 * keys name, calendarProperty, parameters and value in that fixed order. Both directions share
 * three adapters cached on the adapter instance, so each is fetched from Gson once and reused by
 * later reads and writes.
 */
package com.minonia.messaging.whitelabelmail.entity;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

/**
 * Holds no state of its own; every constructor argument goes straight to the superclass
 * constructor in the same order.
 */
final class AutoValue_Method extends AbstractMethod {
  AutoValue_Method(
      String name,
      Boolean calendarProperty,
      ParameterList2 parameters,
      String value) {
    super(
        name,
        calendarProperty,
        parameters,
        value);
  }
  /**
   * Keeps the Gson instance used to look up adapters for String, Boolean and ParameterList2.
   * Nothing is fetched at construction; each adapter is requested only when a read or write first
   * reaches a field of that type.
   */
  static final class GsonTypeAdapter extends TypeAdapter<CalendarProperty> {
    private final Gson gson;
    /**
     * Volatile so an adapter cached by one thread is visible to others. If two threads race, each
     * may call getAdapter, and the later store simply replaces the earlier field value.
     */
    private volatile TypeAdapter<String> stringAdapter;
    private volatile TypeAdapter<Boolean> booleanAdapter;
    private volatile TypeAdapter<ParameterList2> parameterListAdapter;
    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }
    @Override
    public CalendarProperty read(JsonReader jsonReader) throws IOException {
      // A bare JSON null yields a null result rather than an empty builder, and nextNull consumes
      // the token so the reader stays correctly positioned.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      CalendarProperty.CalendarPropertyBuilder calendarPropertyBuilder = CalendarProperty.builder();
      while (jsonReader.hasNext()) {
        String name = jsonReader.nextName();
        // A null member value is consumed and no setter is called, so {"name":null} leaves the
        // builder exactly as if the key were absent.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (name) {
          case "name":
            // Reads the volatile field once into a local so the null check and the use see the
            // same adapter. The value key shares this same String cache.
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter;
            }
            calendarPropertyBuilder.name(stringAdapter.read(jsonReader));
            break;
          case "calendarProperty":
            TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
            if (booleanAdapter == null) {
              booleanAdapter = gson.getAdapter(Boolean.class);
              this.booleanAdapter = booleanAdapter;
            }
            calendarPropertyBuilder.calendarProperty(booleanAdapter.read(jsonReader));
            break;
          case "parameters":
            TypeAdapter<ParameterList2> parameterListAdapter = this.parameterListAdapter;
            if (parameterListAdapter == null) {
              parameterListAdapter = gson.getAdapter(ParameterList2.class);
              this.parameterListAdapter = parameterListAdapter;
            }
            calendarPropertyBuilder.parameters(parameterListAdapter.read(jsonReader));
            break;
          case "value":
            TypeAdapter<String> stringAdapter1 = this.stringAdapter;
            if (stringAdapter1 == null) {
              stringAdapter1 = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter1;
            }
            calendarPropertyBuilder.value(stringAdapter1.read(jsonReader));
            break;
          // Unknown keys are skipped whole, including nested objects or arrays, so extra members
          // do not break parsing.
          default:
            jsonReader.skipValue();
        }
      }
      jsonReader.endObject();
      return calendarPropertyBuilder.build();
    }
    @Override
    public void write(JsonWriter jsonWriter, CalendarProperty object) throws IOException {
      // A null object becomes a JSON null, mirroring the read side.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("name");
      // A null field still gets its key written, followed by nullValue; whether that pair appears
      // in the output depends on the JsonWriter's serializeNulls setting.
      if (object.getName() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.getName());
      }
      jsonWriter.name("calendarProperty");
      if (object.getCalendarProperty() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
        if (booleanAdapter == null) {
          booleanAdapter = gson.getAdapter(Boolean.class);
          this.booleanAdapter = booleanAdapter;
        }
        booleanAdapter.write(jsonWriter, object.getCalendarProperty());
      }
      jsonWriter.name("parameters");
      if (object.getParameters() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ParameterList2> parameterListAdapter = this.parameterListAdapter;
        if (parameterListAdapter == null) {
          parameterListAdapter = gson.getAdapter(ParameterList2.class);
          this.parameterListAdapter = parameterListAdapter;
        }
        parameterListAdapter.write(jsonWriter, object.getParameters());
      }
      jsonWriter.name("value");
      if (object.getValue() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter1 = this.stringAdapter;
        if (stringAdapter1 == null) {
          stringAdapter1 = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter1;
        }
        stringAdapter1.write(jsonWriter, object.getValue());
      }
      jsonWriter.endObject();
    }
    @Override
    public String toString() {
      return new StringBuilder("TypeAdapter(").append("Method").append(")").toString();
    }
  }
}
