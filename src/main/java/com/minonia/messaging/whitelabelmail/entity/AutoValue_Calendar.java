/*
 * Converts calendar entries to and from JSON objects with eight keys, four Boolean flags and four
 * strings, using Gson's streaming API. AutoValue_Calendar subclasses Calendar3 and passes its
 * eight constructor arguments on. The nested adapter is typed on Calendar2: write reads Calendar2
 * getters and read fills a Calendar2.Builder. Delegate Boolean and String adapters come lazily
 * from the injected Gson and are cached in volatile fields that both directions share. Read
 * dispatches on each key name, so the order of its cases, which differs from write's order, has no
 * effect.
 */
package com.minonia.messaging.whitelabelmail.entity;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

@SuppressWarnings("ALL")
final class AutoValue_Calendar extends Calendar3 {

  /**
   * visible, personal, readOnly and primary are boxed Booleans, so each may be null, and write
   * null-checks each one.
   */
  AutoValue_Calendar(
      Boolean visible,
      String id,
      String color,
      Boolean personal,
      Boolean readOnly,
      String name,
      String sharingUrl,
      Boolean primary) {
    super(visible, id, color, personal, readOnly, name, sharingUrl, primary);
  }

  /**
   * Parameterised on Calendar2 rather than on this class's supertype Calendar3, so it writes any
   * Calendar2 instance, and read returns whatever Calendar2.builder().build() produces.
   */
  static final class GsonTypeAdapter extends TypeAdapter<Calendar2> {

    private final Gson gson;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    /**
     * Shared by visible, personal, readOnly and primary.
     */
    private volatile TypeAdapter<Boolean> boolean__adapter;

    /**
     * Shared by id, color, name and sharingUrl.
     */
    private volatile TypeAdapter<String> string_adapter;

    @Override
    public void write(final JsonWriter jsonWriter, final Calendar2 object) throws IOException {
      // A null calendar becomes a JSON null, and read maps that back to null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      
      // A null flag is written as JSON null rather than false, so null and false stay distinct in
      // the output. Read skips the null, which leaves the builder's starting value.
      jsonWriter.name("visible");
      if (object.getVisible() == null) {
        jsonWriter.nullValue();
      } else {
        // The cached adapter is copied into a local, fetched from Gson only when it is still null,
        // and stored back for later keys and calls.
        TypeAdapter<Boolean> boolean__adapter;
        boolean__adapter = this.boolean__adapter;
        if (boolean__adapter == null) {
            boolean__adapter = gson.getAdapter(Boolean.class);
            this.boolean__adapter = boolean__adapter;
        }
        boolean__adapter.write(jsonWriter, object.getVisible());
      }
      
      jsonWriter.name("id");
      if (object.getId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter;
        string_adapter = this.string_adapter;
        if (string_adapter == null) {
            string_adapter = gson.getAdapter(String.class);
            this.string_adapter = string_adapter;
        }
        string_adapter.write(jsonWriter, object.getId());
      }
      
      jsonWriter.name("color");
      if (object.getColor() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter;
        string_adapter = this.string_adapter;
        if (string_adapter == null) {
            string_adapter = gson.getAdapter(String.class);
            this.string_adapter = string_adapter;
        }
        string_adapter.write(jsonWriter, object.getColor());
      }
      
      jsonWriter.name("personal");
      if (object.getPersonal() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Boolean> boolean__adapter;
        boolean__adapter = this.boolean__adapter;
        if (boolean__adapter == null) {
            boolean__adapter = gson.getAdapter(Boolean.class);
            this.boolean__adapter = boolean__adapter;
        }
        boolean__adapter.write(jsonWriter, object.getPersonal());
      }
      
      jsonWriter.name("readOnly");
      if (object.getReadOnly() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Boolean> boolean__adapter;
        boolean__adapter = this.boolean__adapter;
        if (boolean__adapter == null) {
            boolean__adapter = gson.getAdapter(Boolean.class);
            this.boolean__adapter = boolean__adapter;
        }
        boolean__adapter.write(jsonWriter, object.getReadOnly());
      }
      
      jsonWriter.name("name");
      if (object.getName() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter;
        string_adapter = this.string_adapter;
        if (string_adapter == null) {
            string_adapter = gson.getAdapter(String.class);
            this.string_adapter = string_adapter;
        }
        string_adapter.write(jsonWriter, object.getName());
      }
      
      // sharingUrl is written as a plain string. No URL checking happens here.
      jsonWriter.name("sharingUrl");
      if (object.getSharingUrl() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter;
        string_adapter = this.string_adapter;
        if (string_adapter == null) {
            string_adapter = gson.getAdapter(String.class);
            this.string_adapter = string_adapter;
        }
        string_adapter.write(jsonWriter, object.getSharingUrl());
      }
      
      jsonWriter.name("primary");
      if (object.getPrimary() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Boolean> boolean__adapter;
        boolean__adapter = this.boolean__adapter;
        if (boolean__adapter == null) {
            boolean__adapter = gson.getAdapter(Boolean.class);
            this.boolean__adapter = boolean__adapter;
        }
        boolean__adapter.write(jsonWriter, object.getPrimary());
      }
      // Closes the object. Without it, JsonWriter.close reports an incomplete document.
      jsonWriter.endObject();
    }

    @Override
    public Calendar2 read(final JsonReader jsonReader) throws IOException {
      // A top-level JSON null is consumed and returned as a null Calendar2.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Calendar2.builder() supplies the starting value for any key that is absent or null in the
      // input.
      Calendar2.Builder builder = Calendar2.builder();
      
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null values are skipped, so no setter receives null. For example, {"visible": null,
        // "name": "Work"} leaves visible at the builder's value and calls name("Work").
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        //noinspection ConstantConditions
        switch (_name) {
          // Keys are matched exactly and case-sensitively, so "Visible" falls through to the
          // default branch and is skipped.
          case "visible":  {
            TypeAdapter<Boolean> boolean__adapter;
            boolean__adapter = this.boolean__adapter;
            if (boolean__adapter == null) {
                boolean__adapter = gson.getAdapter(Boolean.class);
                this.boolean__adapter = boolean__adapter;
            }
            builder.visible(boolean__adapter.read(jsonReader));
            break;
          }

          case "color":  {
            TypeAdapter<String> string_adapter;
            string_adapter = this.string_adapter;
            if (string_adapter == null) {
                string_adapter = gson.getAdapter(String.class);
                this.string_adapter = string_adapter;
            }
            builder.color(string_adapter.read(jsonReader));
            break;
          }

          case "name":  {
            TypeAdapter<String> string_adapter;
            string_adapter = this.string_adapter;
            if (string_adapter == null) {
                string_adapter = gson.getAdapter(String.class);
                this.string_adapter = string_adapter;
            }
            builder.name(string_adapter.read(jsonReader));
            break;
          }

          case "personal":  {
            TypeAdapter<Boolean> boolean__adapter;
            boolean__adapter = this.boolean__adapter;
            if (boolean__adapter == null) {
                boolean__adapter = gson.getAdapter(Boolean.class);
                this.boolean__adapter = boolean__adapter;
            }
            builder.personal(boolean__adapter.read(jsonReader));
            break;
          }

          case "readOnly":  {
            TypeAdapter<Boolean> boolean__adapter;
            boolean__adapter = this.boolean__adapter;
            if (boolean__adapter == null) {
                boolean__adapter = gson.getAdapter(Boolean.class);
                this.boolean__adapter = boolean__adapter;
            }
            builder.readOnly(boolean__adapter.read(jsonReader));
            break;
          }

          case "id":  {
            TypeAdapter<String> string_adapter;
            string_adapter = this.string_adapter;
            if (string_adapter == null) {
                string_adapter = gson.getAdapter(String.class);
                this.string_adapter = string_adapter;
            }
            builder.id(string_adapter.read(jsonReader));
            break;
          }

          case "sharingUrl":  {
            TypeAdapter<String> string_adapter;
            string_adapter = this.string_adapter;
            if (string_adapter == null) {
                string_adapter = gson.getAdapter(String.class);
                this.string_adapter = string_adapter;
            }
            builder.sharingUrl(string_adapter.read(jsonReader));
            break;
          }

          case "primary":  {
            TypeAdapter<Boolean> boolean__adapter;
            boolean__adapter = this.boolean__adapter;
            if (boolean__adapter == null) {
                boolean__adapter = gson.getAdapter(Boolean.class);
                this.boolean__adapter = boolean__adapter;
            }
            builder.primary(boolean__adapter.read(jsonReader));
            break;
          }

          // An unknown key has its whole value skipped, including nested structures.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // build runs once, after every member has been consumed and the object closed.
      return builder.build();
    }

    @Override
    public String toString() {
      // Fixed label used when the adapter is printed.
      return "TypeAdapter(" + "Calendar" + ")";
    }
  }

}
