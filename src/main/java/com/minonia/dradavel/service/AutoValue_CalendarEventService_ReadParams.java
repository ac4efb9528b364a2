/*
 * Converts calendar event read parameters, a calendar id and an event id, to and from a JSON
 * object with Gson. The outer class forwards both strings to the ReadParamsValue constructor. The
 * nested adapter writes calendarId and then eventId, with null for a missing id. It reads them
 * back in any order into a ReadParams builder, ignoring null values and unknown keys. One String
 * adapter, fetched from Gson on first use, serves both ids.
 */
package com.minonia.dradavel.service;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

final class AutoValue_CalendarEventService_ReadParams extends ReadParamsValue {

  AutoValue_CalendarEventService_ReadParams(
            final String calendarId,
            final String eventId) {
        super(calendarId, eventId);
  }

  static final class GsonTypeAdapter extends TypeAdapter<CalendarEventService.ReadParams> {
    private final Gson gson;
    /**
     * Volatile and filled lazily; concurrent first calls may both fetch it, and the last store
     * wins.
     */
    private volatile TypeAdapter<String> stringAdapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, CalendarEventService.ReadParams object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      // Both keys always appear, so a request with only a calendar id "c1" is written as
      // {"calendarId":"c1","eventId":null}.
      jsonWriter.beginObject();
      jsonWriter.name("calendarId");
      if (object.getCalendarId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> tmpAdapter = stringAdapter;
        if (tmpAdapter == null) {
          tmpAdapter = gson.getAdapter(String.class);
          stringAdapter = tmpAdapter;
        }
        tmpAdapter.write(jsonWriter, object.getCalendarId());
      }
      jsonWriter.name("eventId");
      if (object.getEventId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> tmpAdapter = stringAdapter;
        if (tmpAdapter == null) {
          tmpAdapter = gson.getAdapter(String.class);
          stringAdapter = tmpAdapter;
        }
        tmpAdapter.write(jsonWriter, object.getEventId());
      }
      jsonWriter.endObject();
    }

    @Override
    public CalendarEventService.ReadParams read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Each call gets its own builder; only keys found in this object are set on it.
      CalendarEventService.ReadParams.Builder autoValue_CalendarEventService_ReadParams_ReadParams_Propertys_builder = CalendarEventService.ReadParams.builder();
      while (jsonReader.hasNext()) {
        String _json_name = jsonReader.nextName();
        // A null value counts as absent: it is consumed and the setter is skipped.
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            continue;
        }
        switch (_json_name) {

          // A repeated calendarId key calls the setter again for each occurrence.
          case "calendarId": {
            TypeAdapter<String> tmpAdapter = stringAdapter;
            if (tmpAdapter == null) {
              tmpAdapter = gson.getAdapter(String.class);
              stringAdapter = tmpAdapter;
            }
            autoValue_CalendarEventService_ReadParams_ReadParams_Propertys_builder
                    .calendarId(
                                     tmpAdapter.read(jsonReader)
                    );
            break;
          }
          case "eventId": {
            TypeAdapter<String> tmpAdapter = stringAdapter;
            if (tmpAdapter == null) {
              tmpAdapter = gson.getAdapter(String.class);
              stringAdapter = tmpAdapter;
            }
            autoValue_CalendarEventService_ReadParams_ReadParams_Propertys_builder
                    .eventId(
                                     tmpAdapter.read(jsonReader)
                    );
            break;
          }
            // Other keys are skipped with their values, including nested arrays or objects.
            default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // build() runs once the whole object, closing brace included, has been read.
      return autoValue_CalendarEventService_ReadParams_ReadParams_Propertys_builder.build();
    }

    @Override
    public String toString() {
      return ("TypeAdapter(" + "CalendarEventService.ReadParams" + ")");
    }
  }
}
