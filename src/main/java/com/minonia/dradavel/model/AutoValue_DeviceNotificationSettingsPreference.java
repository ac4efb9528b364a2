/*
 * Holds one notification preference (a service name and an enabled flag) and converts it to and
 * from a JSON object with the keys "service" and "enabled". The write method always emits both
 * keys in that order. The read method accepts them in any order, drops unknown keys, and builds
 * the value after the closing brace.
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
 * Concrete DeviceNotificationSettingsPreference and its Gson adapter, keyed by the JSON names of the value body.
 */
final class AutoValue_DeviceNotificationSettingsPreference extends $AutoValue_DeviceNotificationSettingsPreference {

  AutoValue_DeviceNotificationSettingsPreference(String service, Boolean enabled) {
    super(service, enabled);
  }

  static final class GsonTypeAdapter extends TypeAdapter<DeviceNotificationSettingsPreference> {
    private final Gson gson;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, DeviceNotificationSettingsPreference object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("service");
      gson.getAdapter(new TypeToken<String>() {}).write(jsonWriter, object.getService());
      jsonWriter.name("enabled");
      // Because enabled is a boxed Boolean, a value that was never set stays null rather than
      // becoming false. The Boolean adapter then decides how that null is written.
      gson.getAdapter(new TypeToken<Boolean>() {}).write(jsonWriter, object.getEnabled());
      jsonWriter.endObject();
    }

    @Override
    public DeviceNotificationSettingsPreference read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      String service = null;
      Boolean enabled = null;
      jsonReader.beginObject();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null member is consumed and ignored. For example, {"service":"x","enabled":null}
        // yields service "x" and a null enabled, the same as omitting "enabled".
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "service":
            service = gson.getAdapter(new TypeToken<String>() {}).read(jsonReader);
            break;
          case "enabled":
            enabled = gson.getAdapter(new TypeToken<Boolean>() {}).read(jsonReader);
            break;
          // A key other than "service" or "enabled" has its entire value skipped, so newer fields
          // in the input do not stop the read.
          default:
            jsonReader.skipValue();
        }
      }
      jsonReader.endObject();
      return new AutoValue_DeviceNotificationSettingsPreference(service, enabled);
    }
  }
}
