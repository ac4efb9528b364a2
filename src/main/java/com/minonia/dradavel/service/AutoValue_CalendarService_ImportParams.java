/*
 * Converts CalendarService.ImportParams to and from a JSON object with the keys id, tasklist,
 * resource and status. The constructor passes the four values to ImportParams. The nested
 * GsonTypeAdapter writes the keys in that order and reads them in any order into the type's
 * builder. Three lazily cached adapters split the work: one for the two String properties, one for
 * the nested resource, and one for the status enum. Each is fetched from the supplied Gson the
 * first time either write or read needs it.
 */
package com.minonia.dradavel.service;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.minonia.dradavel.model.DradavelResourceDescriptor;
import com.minonia.dradavel.model.WtAttendeeStatus;
import java.io.IOException;

final class AutoValue_CalendarService_ImportParams extends ImportParams {

  /**
   * id and tasklist are both String and passed by position, so the compiler would not catch a
   * swapped pair.
   */
  AutoValue_CalendarService_ImportParams(
      String id,
      String tasklist,
      DradavelResourceDescriptor resource,
      WtAttendeeStatus status) {
    super(id, tasklist, resource, status);
  }

  /**
   * Gson adapter for CalendarService.ImportParams. The resource is nested JSON handled by whatever
   * adapter this Gson instance has for DradavelResourceDescriptor.
   */
  static final class GsonTypeAdapter extends TypeAdapter<CalendarService.ImportParams> {

    /**
     * Serves both id and tasklist.
     */
    private volatile TypeAdapter<String> stringAdapter;
    /**
     * Whatever Gson returns for DradavelResourceDescriptor is cached here on first use and reused
     * for every later value.
     */
    private volatile TypeAdapter<DradavelResourceDescriptor> resourceAdapter;
    /**
     * Holds the WtAttendeeStatus adapter after its first use.
     */
    private volatile TypeAdapter<WtAttendeeStatus> statusAdapter;
    private final Gson gson;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, CalendarService.ImportParams object) throws IOException {
      // A null object becomes a JSON null rather than an object of nulls.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("id");
      if (object.getId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getId());
      }
      jsonWriter.name("tasklist");
      if (object.getTasklist() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getTasklist());
      }
      jsonWriter.name("resource");
      // A null resource is written as a null value through the writer, not as an empty nested
      // object, and the writer's serializeNulls setting decides whether the key survives.
      if (object.getResource() == null) {
        jsonWriter.nullValue();
      } else {
        // The resource adapter writes its own nested structure as the value of "resource", so this
        // writer only supplies the name.
        TypeAdapter<DradavelResourceDescriptor> resourceAdapter = this.resourceAdapter;
        if (resourceAdapter == null) {
          this.resourceAdapter = resourceAdapter = this.gson.getAdapter(DradavelResourceDescriptor.class);
        }
        resourceAdapter.write(jsonWriter, object.getResource());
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
    public CalendarService.ImportParams read(JsonReader jsonReader) throws IOException {
      // The null check must come before beginObject, because beginObject throws on a null token.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      CalendarService.ImportParams.Builder builder = CalendarService.ImportParams.builder();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null resource or status in the input is skipped here, so the builder's property stays
        // unset rather than being set to null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "id": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
            }
            builder.id(stringAdapter.read(jsonReader));
            break;
          }
          case "resource": {
            // resourceAdapter.read consumes the entire nested value, leaving the reader at the
            // next key of the outer object.
            TypeAdapter<DradavelResourceDescriptor> resourceAdapter = this.resourceAdapter;
            if (resourceAdapter == null) {
              this.resourceAdapter = resourceAdapter = this.gson.getAdapter(DradavelResourceDescriptor.class);
            }
            builder.resource(resourceAdapter.read(jsonReader));
            break;
          }
          case "status": {
            // With Gson's built-in enum adapter, a status name that matches no constant reads as
            // null, and that null is passed to builder.status.
            TypeAdapter<WtAttendeeStatus> statusAdapter = this.statusAdapter;
            if (statusAdapter == null) {
              this.statusAdapter = statusAdapter = this.gson.getAdapter(WtAttendeeStatus.class);
            }
            builder.status(statusAdapter.read(jsonReader));
            break;
          }
          case "tasklist": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
            }
            builder.tasklist(stringAdapter.read(jsonReader));
            break;
          }
          // Unknown keys, including ones whose values are nested objects, are skipped in full.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // If a key appeared more than once, the last value read is the one the builder holds.
      return builder.build();
    }

    @Override
    public String toString() {
      return new StringBuilder()
          .append("TypeAdapter(")
          .append("CalendarService.ImportParams")
          .append(")")
          .toString();
    }
  }
}
