/*
 * Converts calendar event deletion parameters (a calendar id, an event id and a recurrence action
 * scope) to and from a JSON object with Gson. The outer class forwards the three values to the
 * DeleteParamsValue constructor. The nested adapter writes calendarId, eventId and scope in that
 * order, with null for an absent value, and reads them back in any order into a DeleteParams
 * builder. It caches one String adapter shared by both ids and one adapter for the scope type,
 * each fetched from Gson on first use.
 */
package com.minonia.dradavel.service;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.minonia.dradavel.model.CalendarServiceRecurrenceActionScope;
import java.io.IOException;

final class AutoValue_CalendarEventService_DeleteParams extends DeleteParamsValue {

  AutoValue_CalendarEventService_DeleteParams(
            final String calendarId,
            final String eventId,
            final CalendarServiceRecurrenceActionScope scope) {
        super(calendarId, eventId, scope);
  }

  /**
   * Its state is the Gson instance plus two delegate adapters that are filled lazily.
   */
  static final class GsonTypeAdapter extends TypeAdapter<CalendarEventService.DeleteParams> {
    private final Gson gson;
    /**
     * Shared by calendarId and eventId; whichever is handled first stores it for the other.
     */
    private volatile TypeAdapter<String> stringAdapter;
    /**
     * Fetched only when a non-null scope is first written or read, so a run that never handles a
     * scope never asks Gson for this adapter.
     */
    private volatile TypeAdapter<CalendarServiceRecurrenceActionScope> scopeAdapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, CalendarEventService.DeleteParams object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      // All three keys are emitted. For example, calendarId "c1", eventId "e9" and no scope give
      // {"calendarId":"c1","eventId":"e9","scope":null}.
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
      jsonWriter.name("scope");
      if (object.getScope() == null) {
        jsonWriter.nullValue();
      } else {
        // The local copy means the check and the write use one adapter reference, even if another
        // thread stores the field at the same time.
        TypeAdapter<CalendarServiceRecurrenceActionScope> tmpAdapter = scopeAdapter;
        if (tmpAdapter == null) {
          tmpAdapter = gson.getAdapter(CalendarServiceRecurrenceActionScope.class);
          scopeAdapter = tmpAdapter;
        }
        // The scope's JSON form is whatever the adapter this Gson supplies for
        // CalendarServiceRecurrenceActionScope produces.
        tmpAdapter.write(jsonWriter, object.getScope());
      }
      jsonWriter.endObject();
    }

    @Override
    public CalendarEventService.DeleteParams read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // A fresh builder per read keeps each call independent.
      CalendarEventService.DeleteParams.Builder autoValue_CalendarEventService_DeleteParams_DeleteParams_Propertys_builder = CalendarEventService.DeleteParams.builder();
      while (jsonReader.hasNext()) {
        String _json_name = jsonReader.nextName();
        // Null values are consumed and dropped, so {"scope":null} leaves scope unset on the
        // builder, unlike write, which outputs that null.
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            continue;
        }
        switch (_json_name) {

          case "calendarId": {
            TypeAdapter<String> tmpAdapter = stringAdapter;
            if (tmpAdapter == null) {
              tmpAdapter = gson.getAdapter(String.class);
              stringAdapter = tmpAdapter;
            }
            autoValue_CalendarEventService_DeleteParams_DeleteParams_Propertys_builder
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
            autoValue_CalendarEventService_DeleteParams_DeleteParams_Propertys_builder
                    .eventId(
                                     tmpAdapter.read(jsonReader)
                    );
            break;
          }
          case "scope": {
            // Uses the same cache field as write, so either path can fill it first.
            TypeAdapter<CalendarServiceRecurrenceActionScope> tmpAdapter = scopeAdapter;
            if (tmpAdapter == null) {
              tmpAdapter = gson.getAdapter(CalendarServiceRecurrenceActionScope.class);
              scopeAdapter = tmpAdapter;
            }
            autoValue_CalendarEventService_DeleteParams_DeleteParams_Propertys_builder
                    .scope(
                                     tmpAdapter.read(jsonReader)
                    );
            break;
          }
            // Unrecognised keys, such as a misspelled "eventID", are skipped together with their
            // values.
            default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // The builder is built only after the closing brace has been consumed.
      return autoValue_CalendarEventService_DeleteParams_DeleteParams_Propertys_builder.build();
    }

    @Override
    public String toString() {
      return ("TypeAdapter(" + "CalendarEventService.DeleteParams" + ")");
    }
  }
}
