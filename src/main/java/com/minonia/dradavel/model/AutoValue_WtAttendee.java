/*
 * Maps WtAttendee values to and from JSON objects with the properties commonName, address, type
 * and status. The outer class passes those four values to $AutoValue_WtAttendee in that order. The
 * nested adapter always writes all four names, and writes null for any missing value. On reading,
 * it feeds each non-null known property into WtAttendee.Builder and skips any other value.
 * Adapters for String and for the two attendee types are looked up from the shared Gson instance
 * on first use and then cached.
 */
package com.minonia.dradavel.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

final class AutoValue_WtAttendee extends $AutoValue_WtAttendee {

  AutoValue_WtAttendee(
      final String commonName,
      final String address,
      final WtAttendeeType type,
      final WtAttendeeStatus status) {
    super(
        commonName,
        address,
        type,
        status);
  }

  /**
   * Keeps one cached adapter per property type; commonName and address share stringAdapter, while
   * type and status each get their own adapter.
   */
  static final class GsonTypeAdapter extends TypeAdapter<WtAttendee> {
    private final Gson gson;
    private volatile TypeAdapter<String> stringAdapter;
    private volatile TypeAdapter<WtAttendeeType> wtAttendeeTypeAdapter;
    private volatile TypeAdapter<WtAttendeeStatus> wtAttendeeStatusAdapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, WtAttendee object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // Writes names in a fixed order whether or not each value is set, so an attendee with only
      // an address becomes {"commonName":null,"address":...,"type":null,"status":null}, subject to
      // the writer's null handling.
      jsonWriter.name("commonName");
      if (object.getCommonName() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getCommonName());
      }
      jsonWriter.name("address");
      if (object.getAddress() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getAddress());
      }
      jsonWriter.name("type");
      if (object.getType() == null) {
        jsonWriter.nullValue();
      } else {
        // How the type value is written depends entirely on the adapter that the Gson instance
        // resolves for WtAttendeeType.
        TypeAdapter<WtAttendeeType> wtAttendeeTypeAdapter = this.wtAttendeeTypeAdapter;
        if (wtAttendeeTypeAdapter == null) {
          this.wtAttendeeTypeAdapter = wtAttendeeTypeAdapter = gson.getAdapter(WtAttendeeType.class);
        }
        wtAttendeeTypeAdapter.write(jsonWriter, object.getType());
      }
      jsonWriter.name("status");
      if (object.getStatus() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<WtAttendeeStatus> wtAttendeeStatusAdapter = this.wtAttendeeStatusAdapter;
        if (wtAttendeeStatusAdapter == null) {
          this.wtAttendeeStatusAdapter = wtAttendeeStatusAdapter = gson.getAdapter(WtAttendeeStatus.class);
        }
        wtAttendeeStatusAdapter.write(jsonWriter, object.getStatus());
      }
      jsonWriter.endObject();
    }

    @Override
    public WtAttendee read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      WtAttendee.Builder builder = WtAttendee.builder();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value is consumed without calling the setter, so it reads like an absent
        // property.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Properties may arrive in any order; each known name reads its value with the cached
        // adapter for its type.
        switch (_name) {
          case "commonName": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            builder.commonName(stringAdapter.read(jsonReader));
            break;
          }
          case "address": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            builder.address(stringAdapter.read(jsonReader));
            break;
          }
          case "type": {
            TypeAdapter<WtAttendeeType> wtAttendeeTypeAdapter = this.wtAttendeeTypeAdapter;
            if (wtAttendeeTypeAdapter == null) {
              this.wtAttendeeTypeAdapter = wtAttendeeTypeAdapter = gson.getAdapter(WtAttendeeType.class);
            }
            builder.type(wtAttendeeTypeAdapter.read(jsonReader));
            break;
          }
          case "status": {
            TypeAdapter<WtAttendeeStatus> wtAttendeeStatusAdapter = this.wtAttendeeStatusAdapter;
            if (wtAttendeeStatusAdapter == null) {
              this.wtAttendeeStatusAdapter = wtAttendeeStatusAdapter = gson.getAdapter(WtAttendeeStatus.class);
            }
            builder.status(wtAttendeeStatusAdapter.read(jsonReader));
            break;
          }
          // Skips the whole value of any unrecognised name so that parsing continues at the next
          // name.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return builder.build();
    }

    @Override
    public String toString() {
      return new StringBuilder(30)
          .append("TypeAdapter(").append("WtAttendee").append(")")
          .toString();
    }
  }
}
