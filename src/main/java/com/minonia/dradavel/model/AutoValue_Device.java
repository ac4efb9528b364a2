/*
 * Holds a device's name, id and notification settings, and converts them to and from a JSON object
 * with those three keys. Writing emits every key in a fixed order and hands each value to the
 * adapter that the shared Gson instance resolves for its declared type. Reading accepts the keys
 * in any order, ignores unknown keys, and builds the value only after the closing brace. The
 * nested settings go through Gson's lookup for DeviceNotificationSettings, so their JSON form is
 * set by that adapter, not here.
 */
package com.minonia.dradavel.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

/**
 * Concrete Device and its Gson adapter, keyed by the JSON names of the value body.
 */
final class AutoValue_Device extends $AutoValue_Device {

  AutoValue_Device(String name, String id, DeviceNotificationSettings notificationSettings) {
    super(name, id, notificationSettings);
  }

  static final class GsonTypeAdapter extends TypeAdapter<Device> {
    /**
     * Nested adapters are looked up on each call from this same Gson, so every member is handled
     * with the configuration that created this adapter.
     */
    private final Gson gson;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, Device object) throws IOException {
      // A null Device is written as JSON null rather than as an empty object, so the null check at
      // the start of read turns it back into null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("name");
      gson.getAdapter(new TypeToken<String>() {}).write(jsonWriter, object.getName());
      jsonWriter.name("id");
      gson.getAdapter(new TypeToken<String>() {}).write(jsonWriter, object.getId());
      jsonWriter.name("notificationSettings");
      gson.getAdapter(new TypeToken<DeviceNotificationSettings>() {}).write(jsonWriter, object.getNotificationSettings());
      jsonWriter.endObject();
    }

    @Override
    public Device read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      String name = null;
      String id = null;
      DeviceNotificationSettings notificationSettings = null;
      jsonReader.beginObject();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A member whose value is explicitly null is consumed here and leaves its local null,
        // which is the same result as leaving the key out. For example, {"name":"a","id":null}
        // gives name "a", a null id and null settings.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "name":
            name = gson.getAdapter(new TypeToken<String>() {}).read(jsonReader);
            break;
          case "id":
            id = gson.getAdapter(new TypeToken<String>() {}).read(jsonReader);
            break;
          case "notificationSettings":
            notificationSettings = gson.getAdapter(new TypeToken<DeviceNotificationSettings>() {}).read(jsonReader);
            break;
          // An unrecognised key has its whole value skipped, including any nested object or array,
          // so extra fields do not stop parsing. If a known key appears twice, the later value
          // overwrites the earlier one.
          default:
            jsonReader.skipValue();
        }
      }
      jsonReader.endObject();
      return new AutoValue_Device(name, id, notificationSettings);
    }
  }
}
