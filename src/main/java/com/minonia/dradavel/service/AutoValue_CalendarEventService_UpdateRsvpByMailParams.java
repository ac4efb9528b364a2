/*
 * Converts CalendarEventService.UpdateRsvpByMailParams to and from a JSON object with the keys
 * calendarId, eventId and status. The constructor passes its three values to
 * CalendarRsvpByMailParams. The nested GsonTypeAdapter does the JSON work: write emits the three
 * keys in a fixed order, and read accepts them in any order, feeds them to the type's builder and
 * returns the result of build. Element adapters are fetched from the supplied Gson on first use
 * and kept in volatile fields that write and read share.
 */
package com.minonia.dradavel.service;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.minonia.dradavel.model.WtAttendeeStatus;
import java.io.IOException;

final class AutoValue_CalendarEventService_UpdateRsvpByMailParams extends CalendarRsvpByMailParams {

  /**
   * Values go to the superclass by position, and calendarId and eventId are both String, so a
   * swapped argument order would still compile.
   */
  AutoValue_CalendarEventService_UpdateRsvpByMailParams(
      String calendarId,
      String eventId,
      WtAttendeeStatus status) {
    super(calendarId, eventId, status);
  }

  static final class GsonTypeAdapter extends TypeAdapter<CalendarEventService.UpdateRsvpByMailParams> {

    /**
     * Starts null and is filled on first use by whichever of calendarId or eventId needs it first.
     * If two threads race, each may fetch an adapter from Gson and the later assignment wins;
     * either adapter handles String.
     */
    private volatile TypeAdapter<String> stringAdapter;
    private volatile TypeAdapter<WtAttendeeStatus> statusAdapter;
    private final Gson gson;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, CalendarEventService.UpdateRsvpByMailParams object) throws IOException {
      // A null object becomes a JSON null rather than an empty object, and read turns that null
      // back into a null result.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("calendarId");
      // A null property goes through nullValue, so JsonWriter's serializeNulls setting decides
      // whether the key is kept with null or dropped.
      if (object.getCalendarId() == null) {
        jsonWriter.nullValue();
      } else {
        // Copies the volatile field into a local so it is read only once; the write below uses
        // that local even if another thread reassigns the field meanwhile.
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getCalendarId());
      }
      jsonWriter.name("eventId");
      if (object.getEventId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getEventId());
      }
      jsonWriter.name("status");
      if (object.getStatus() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<WtAttendeeStatus> statusAdapter = this.statusAdapter;
        if (statusAdapter == null) {
          this.statusAdapter = statusAdapter = this.gson.getAdapter(WtAttendeeStatus.class);
        }
        statusAdapter.write(jsonWriter, object.getStatus());
      }
      jsonWriter.endObject();
    }

    @Override
    @SuppressWarnings("unchecked")
    public CalendarEventService.UpdateRsvpByMailParams read(JsonReader jsonReader) throws IOException {
      // Must come before beginObject, which would throw on a null token; the null is consumed so
      // the reader stays positioned for the caller.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      CalendarEventService.UpdateRsvpByMailParams.Builder builder = CalendarEventService.UpdateRsvpByMailParams.builder();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // An explicit null value is consumed and skipped, so the builder keeps whatever it already
        // holds; {"status": null} reads the same as an object with no status key.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // If a key appears twice, its builder setter runs twice and the later value wins.
        switch (_name) {
          case "calendarId": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
            }
            builder.calendarId(stringAdapter.read(jsonReader));
            break;
          }
          case "eventId": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
            }
            builder.eventId(stringAdapter.read(jsonReader));
            break;
          }
          case "status": {
            TypeAdapter<WtAttendeeStatus> statusAdapter = this.statusAdapter;
            if (statusAdapter == null) {
              this.statusAdapter = statusAdapter = this.gson.getAdapter(WtAttendeeStatus.class);
            }
            builder.status(statusAdapter.read(jsonReader));
            break;
          }
          // skipValue consumes the whole value, including any nested object or array, so an
          // unknown key leaves the reader at the next name.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Any check for unset properties happens inside the builder's build, not here.
      return builder.build();
    }

    @Override
    public String toString() {
      return new StringBuilder()
          .append("TypeAdapter(")
          .append("CalendarEventService.UpdateRsvpByMailParams")
          .append(")")
          .toString();
    }
  }
}
