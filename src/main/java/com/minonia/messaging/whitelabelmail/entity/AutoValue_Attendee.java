/*
 * Serializes attendees as JSON objects with the keys commonName, address, type and status using
 * Gson's streaming API, and reads them back into an Attendee.AttendeeBuilder. AutoValue_Attendee
 * passes its four values on to AbstractAttendee. GsonTypeAdapter caches the delegate adapters it
 * fetches from the injected Gson in volatile fields. AttendeeType and AttendeeStatus values are
 * written and read with whatever adapters that Gson supplies for those types, so their JSON form
 * is decided there.
 */
package com.minonia.messaging.whitelabelmail.entity;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

@SuppressWarnings("ALL")
final class AutoValue_Attendee extends AbstractAttendee {

  /**
   * Adds no checks and hands the four values to AbstractAttendee in the same order.
   */
  AutoValue_Attendee(
      String commonName,
      String address,
      AttendeeType type,
      AttendeeStatus status) {
    super(commonName, address, type, status);
  }

  static final class GsonTypeAdapter extends TypeAdapter<Attendee> {

    private final Gson gson;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    /**
     * Shared by commonName and address, and filled by whichever of them is handled first.
     */
    private volatile TypeAdapter<String> string_adapter;

    private volatile TypeAdapter<AttendeeType> attendeeType_adapter;

    private volatile TypeAdapter<AttendeeStatus> attendeeStatus_adapter;

    @Override
    public void write(final JsonWriter jsonWriter, final Attendee object) throws IOException {
      // A null attendee becomes a JSON null, and read maps that back to null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      
      jsonWriter.name("commonName");
      // All four fields are reference types and are null-checked, so an attendee with every field
      // null writes four names, each followed by null, unless the writer drops nulls.
      if (object.getCommonName() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter;
        string_adapter = this.string_adapter;
        if (string_adapter == null) {
            string_adapter = gson.getAdapter(String.class);
            this.string_adapter = string_adapter;
        }
        string_adapter.write(jsonWriter, object.getCommonName());
      }
      
      jsonWriter.name("address");
      if (object.getAddress() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter;
        string_adapter = this.string_adapter;
        if (string_adapter == null) {
            string_adapter = gson.getAdapter(String.class);
            this.string_adapter = string_adapter;
        }
        string_adapter.write(jsonWriter, object.getAddress());
      }
      
      jsonWriter.name("type");
      if (object.getType() == null) {
        jsonWriter.nullValue();
      } else {
        // The AttendeeType adapter is fetched only the first time a non-null type is written or
        // read, then reused from the cache.
        TypeAdapter<AttendeeType> attendeeType_adapter;
        attendeeType_adapter = this.attendeeType_adapter;
        if (attendeeType_adapter == null) {
            attendeeType_adapter = gson.getAdapter(AttendeeType.class);
            this.attendeeType_adapter = attendeeType_adapter;
        }
        attendeeType_adapter.write(jsonWriter, object.getType());
      }
      
      jsonWriter.name("status");
      if (object.getStatus() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<AttendeeStatus> attendeeStatus_adapter;
        attendeeStatus_adapter = this.attendeeStatus_adapter;
        if (attendeeStatus_adapter == null) {
            attendeeStatus_adapter = gson.getAdapter(AttendeeStatus.class);
            this.attendeeStatus_adapter = attendeeStatus_adapter;
        }
        attendeeStatus_adapter.write(jsonWriter, object.getStatus());
      }
      jsonWriter.endObject();
    }

    @Override
    public Attendee read(final JsonReader jsonReader) throws IOException {
      // A top-level JSON null is consumed and returned as a null Attendee.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      Attendee.AttendeeBuilder builder = Attendee.newBuilder();
      
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null values are skipped, so the builder keeps its starting value for them. For example,
        // {"type": null, "address": "x"} calls only builder.address("x").
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        //noinspection ConstantConditions
        switch (_name) {
          case "commonName":  {
            TypeAdapter<String> string_adapter;
            string_adapter = this.string_adapter;
            if (string_adapter == null) {
                string_adapter = gson.getAdapter(String.class);
                this.string_adapter = string_adapter;
            }
            builder.commonName(string_adapter.read(jsonReader));
            break;
          }

          case "address":  {
            TypeAdapter<String> string_adapter;
            string_adapter = this.string_adapter;
            if (string_adapter == null) {
                string_adapter = gson.getAdapter(String.class);
                this.string_adapter = string_adapter;
            }
            builder.address(string_adapter.read(jsonReader));
            break;
          }

          case "type":  {
            TypeAdapter<AttendeeType> attendeeType_adapter;
            attendeeType_adapter = this.attendeeType_adapter;
            if (attendeeType_adapter == null) {
                attendeeType_adapter = gson.getAdapter(AttendeeType.class);
                this.attendeeType_adapter = attendeeType_adapter;
            }
            // How an unrecognised type value is handled is decided by the AttendeeType adapter
            // that Gson supplies, not by this method.
            builder.setType(attendeeType_adapter.read(jsonReader));
            break;
          }

          case "status":  {
            TypeAdapter<AttendeeStatus> attendeeStatus_adapter;
            attendeeStatus_adapter = this.attendeeStatus_adapter;
            if (attendeeStatus_adapter == null) {
                attendeeStatus_adapter = gson.getAdapter(AttendeeStatus.class);
                this.attendeeStatus_adapter = attendeeStatus_adapter;
            }
            builder.setStatus(attendeeStatus_adapter.read(jsonReader));
            break;
          }

          // Any other key has its whole value skipped, so extra fields do not stop parsing.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // The builder is built only after the closing brace has been consumed.
      return builder.build();
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "Attendee" + ")";
    }
  }

}
