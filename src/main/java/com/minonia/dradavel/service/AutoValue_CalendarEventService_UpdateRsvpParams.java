/*
 * Converts CalendarEventService.UpdateRsvpParams to and from a JSON object with six keys: status,
 * ownerName, calendarId, ownerId, eventUid and email. The constructor passes the six values to
 * CalendarRsvpParams in that same order. In the nested GsonTypeAdapter, write emits the keys in
 * the constructor's order, and read takes them in any order and collects them in the type's
 * builder. One lazily fetched String adapter serves all five text properties. A second adapter,
 * for WtAttendeeStatus, serves the status property. Both are cached in volatile fields after their
 * first use.
 */
package com.minonia.dradavel.service;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.minonia.dradavel.model.WtAttendeeStatus;
import java.io.IOException;

final class AutoValue_CalendarEventService_UpdateRsvpParams extends CalendarRsvpParams {

  /**
   * Five of the six parameters are String, so the compiler cannot catch a mix-up in argument
   * order; the super call relies on position alone.
   */
  AutoValue_CalendarEventService_UpdateRsvpParams(
      WtAttendeeStatus status,
      String ownerName,
      String calendarId,
      String ownerId,
      String eventUid,
      String email) {
    super(status, ownerName, calendarId, ownerId, eventUid, email);
  }

  static final class GsonTypeAdapter extends TypeAdapter<CalendarEventService.UpdateRsvpParams> {

    /**
     * Fetched from Gson the first time a status value is written or read, and reused afterwards by
     * both directions.
     */
    private volatile TypeAdapter<WtAttendeeStatus> statusAdapter;
    /**
     * Shared by ownerName, calendarId, ownerId, eventUid and email; whichever property is handled
     * first fills it.
     */
    private volatile TypeAdapter<String> stringAdapter;
    private final Gson gson;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, CalendarEventService.UpdateRsvpParams object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // Keys are written in constructor order, not alphabetically; read does not depend on this
      // order.
      jsonWriter.name("status");
      // A null status goes through nullValue; with serializeNulls off the writer drops the
      // "status" key entirely instead of emitting null.
      if (object.getStatus() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<WtAttendeeStatus> statusAdapter = this.statusAdapter;
        if (statusAdapter == null) {
          this.statusAdapter = statusAdapter = this.gson.getAdapter(WtAttendeeStatus.class);
        }
        statusAdapter.write(jsonWriter, object.getStatus());
      }
      jsonWriter.name("ownerName");
      if (object.getOwnerName() == null) {
        jsonWriter.nullValue();
      } else {
        // The field is copied into a local so the volatile is read once per property; a racing
        // thread that assigns the field only causes one extra getAdapter call.
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getOwnerName());
      }
      jsonWriter.name("calendarId");
      if (object.getCalendarId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getCalendarId());
      }
      jsonWriter.name("ownerId");
      if (object.getOwnerId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getOwnerId());
      }
      jsonWriter.name("eventUid");
      if (object.getEventUid() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getEventUid());
      }
      jsonWriter.name("email");
      if (object.getEmail() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getEmail());
      }
      jsonWriter.endObject();
    }

    @Override
    @SuppressWarnings("unchecked")
    public CalendarEventService.UpdateRsvpParams read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null yields a null result. Any other token that is not an object makes
      // beginObject throw IllegalStateException.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      CalendarEventService.UpdateRsvpParams.Builder builder = CalendarEventService.UpdateRsvpParams.builder();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // For example, with {"ownerId":"u1","extra":[1,{"k":2}],"status":null}, ownerId is set to
        // "u1", extra is skipped whole by the default case, and status stays unset because its
        // null is consumed here.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Cases are listed alphabetically, but matching is by exact, case-sensitive name, so
        // "EventUid" would fall to the default case and be ignored.
        switch (_name) {
          case "calendarId": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
            }
            builder.calendarId(stringAdapter.read(jsonReader));
            break;
          }
          case "email": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
            }
            builder.email(stringAdapter.read(jsonReader));
            break;
          }
          case "eventUid": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
            }
            builder.eventUid(stringAdapter.read(jsonReader));
            break;
          }
          case "ownerId": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
            }
            builder.ownerId(stringAdapter.read(jsonReader));
            break;
          }
          case "ownerName": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
            }
            builder.ownerName(stringAdapter.read(jsonReader));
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
          // Unrecognized keys are discarded, so extra fields in the input are tolerated rather
          // than rejected.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Properties that never appeared, or appeared only as null, reach build unset; what happens
      // then is decided by the builder.
      return builder.build();
    }

    @Override
    public String toString() {
      return new StringBuilder()
          .append("TypeAdapter(")
          .append("CalendarEventService.UpdateRsvpParams")
          .append(")")
          .toString();
    }
  }
}
