/*
 * Maps CalendarJsonServiceAdapterCalendarSummary to and from a JSON object with eight members.
 * Four are Boolean (visible, personal, readOnly, primary) and four are String (color, name, id,
 * sharingUrl). Reading walks the object's names in whatever order they arrive, sends each known
 * one to the matching builder setter, and builds once the object closes. Writing emits all eight
 * names in one fixed order. One Boolean adapter and one String adapter, each fetched lazily from
 * the given Gson, serve every field of their type in both directions.
 */
package com.minonia.dradavel.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

final class AutoValue_CalendarJsonServiceAdapterCalendarSummary extends $AutoValue_CalendarJsonServiceAdapterCalendarSummary {

  /**
   * The superclass receives these in exactly this order, visible first and primary last. Swapping
   * two arguments of the same type, such as name and id, would still compile but would mix up the
   * values.
   */
  AutoValue_CalendarJsonServiceAdapterCalendarSummary(final Boolean visible, final String color, final String name, final Boolean personal, final Boolean readOnly, final String id, final String sharingUrl, final Boolean primary) {
    super(visible, color, name, personal, readOnly, id, sharingUrl, primary);
  }

  static final class GsonTypeAdapter extends TypeAdapter<CalendarJsonServiceAdapterCalendarSummary> {
    private final Gson gson;
    /**
     * Shared by all four Boolean fields. Whichever Boolean field is reached first, in read or in
     * write, fills it for the rest.
     */
    private volatile TypeAdapter<Boolean> booleanAdapter;
    /**
     * Shared in the same way by color, name, id and sharingUrl.
     */
    private volatile TypeAdapter<String> stringAdapter;

    GsonTypeAdapter(final Gson gson) {
      this.gson = gson;
    }

    @SuppressWarnings("unchecked")
    @Override
    public CalendarJsonServiceAdapterCalendarSummary read(final JsonReader jsonReader) throws IOException {
      // A top-level null is consumed and returned as null before any builder exists.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      CalendarJsonServiceAdapterCalendarSummary.Builder builder = CalendarJsonServiceAdapterCalendarSummary.builder();
      // Runs until the reader reports no more names in this object. Input order decides setter
      // order: {"primary":true,"id":"a"} sets primary before id.
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A member such as "color": null is consumed and skipped, leaving that setter uncalled,
        // while write does pass nulls on to the JsonWriter.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Names are compared exactly. "readOnly" and "sharingUrl" are in camel case here, so
        // "readonly" or "sharing_url" fall to the default branch and are lost.
        switch (_name) {
          case "visible": {
            // Reading the volatile field once into a local keeps the null check and the use on the
            // same reference.
            TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
            if (booleanAdapter == null) {
              this.booleanAdapter = booleanAdapter = (TypeAdapter<Boolean>) gson.getAdapter(Boolean.class);
            }
            Boolean visible = booleanAdapter.read(jsonReader);
            builder.visible(visible);
            // This continue skips the rest of the switch and returns to the while loop for the
            // next name.
            continue;
          }
          case "color": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = (TypeAdapter<String>) gson.getAdapter(String.class);
            }
            String color = stringAdapter.read(jsonReader);
            builder.color(color);
            continue;
          }
          case "name": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = (TypeAdapter<String>) gson.getAdapter(String.class);
            }
            String name = stringAdapter.read(jsonReader);
            builder.name(name);
            continue;
          }
          case "personal": {
            TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
            if (booleanAdapter == null) {
              this.booleanAdapter = booleanAdapter = (TypeAdapter<Boolean>) gson.getAdapter(Boolean.class);
            }
            Boolean personal = booleanAdapter.read(jsonReader);
            builder.personal(personal);
            continue;
          }
          case "readOnly": {
            TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
            if (booleanAdapter == null) {
              this.booleanAdapter = booleanAdapter = (TypeAdapter<Boolean>) gson.getAdapter(Boolean.class);
            }
            Boolean readOnly = booleanAdapter.read(jsonReader);
            builder.readOnly(readOnly);
            continue;
          }
          case "id": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = (TypeAdapter<String>) gson.getAdapter(String.class);
            }
            String id = stringAdapter.read(jsonReader);
            builder.id(id);
            continue;
          }
          case "sharingUrl": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = (TypeAdapter<String>) gson.getAdapter(String.class);
            }
            String sharingUrl = stringAdapter.read(jsonReader);
            builder.sharingUrl(sharingUrl);
            continue;
          }
          case "primary": {
            TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
            if (booleanAdapter == null) {
              this.booleanAdapter = booleanAdapter = (TypeAdapter<Boolean>) gson.getAdapter(Boolean.class);
            }
            Boolean primary = booleanAdapter.read(jsonReader);
            builder.primary(primary);
            continue;
          }
          default: {
            // The value of an unknown name is skipped whole, so unexpected extra members do not
            // break parsing.
            jsonReader.skipValue();
          }
        }
      }
      // This fails if the object has not ended where expected. build is reached only after the
      // closing brace, so truncated input throws before any value is returned.
      jsonReader.endObject();
      return builder.build();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void write(final JsonWriter jsonWriter, final CalendarJsonServiceAdapterCalendarSummary object) throws IOException {
      // A null summary is written as a JSON null, which mirrors the top-level null case in read.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // Each name is followed by exactly one value or nullValue. When the writer does not
      // serialize nulls, nullValue discards the pending name as well.
      jsonWriter.name("visible");
      if (object.getVisible() == null) {
        jsonWriter.nullValue();
      } else {
        // Same lazy fetch as in read, so calling write first also fills the shared field.
        TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
        if (booleanAdapter == null) {
          this.booleanAdapter = booleanAdapter = (TypeAdapter<Boolean>) gson.getAdapter(Boolean.class);
        }
        booleanAdapter.write(jsonWriter, object.getVisible());
      }
      jsonWriter.name("color");
      if (object.getColor() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = (TypeAdapter<String>) gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getColor());
      }
      jsonWriter.name("name");
      if (object.getName() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = (TypeAdapter<String>) gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getName());
      }
      jsonWriter.name("personal");
      if (object.getPersonal() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
        if (booleanAdapter == null) {
          this.booleanAdapter = booleanAdapter = (TypeAdapter<Boolean>) gson.getAdapter(Boolean.class);
        }
        booleanAdapter.write(jsonWriter, object.getPersonal());
      }
      jsonWriter.name("readOnly");
      if (object.getReadOnly() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
        if (booleanAdapter == null) {
          this.booleanAdapter = booleanAdapter = (TypeAdapter<Boolean>) gson.getAdapter(Boolean.class);
        }
        booleanAdapter.write(jsonWriter, object.getReadOnly());
      }
      jsonWriter.name("id");
      if (object.getId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = (TypeAdapter<String>) gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getId());
      }
      jsonWriter.name("sharingUrl");
      if (object.getSharingUrl() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = (TypeAdapter<String>) gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getSharingUrl());
      }
      // primary is the last member written, and endObject closes the object after it.
      jsonWriter.name("primary");
      if (object.getPrimary() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
        if (booleanAdapter == null) {
          this.booleanAdapter = booleanAdapter = (TypeAdapter<Boolean>) gson.getAdapter(Boolean.class);
        }
        booleanAdapter.write(jsonWriter, object.getPrimary());
      }
      jsonWriter.endObject();
    }

    @Override
    public String toString() {
      // Returns the label "TypeAdapter(CalendarJsonServiceAdapterCalendarSummary)".
      return "TypeAdapter(" + "CalendarJsonServiceAdapterCalendarSummary" + ")";
    }
  }
}
