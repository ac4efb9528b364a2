/*
 * Holds notification settings (a list of preferences, a type and a token) and converts them to and
 * from a JSON object keyed "preferences", "type" and "token". The write method emits all three
 * keys in a fixed order. The read method fills the fields from keys in any order and builds the
 * value once the object closes. Each member goes through the adapter that the shared Gson resolves
 * for its declared type, so the list elements are handled by the preference type's adapter.
 */
package com.minonia.dradavel.model;

import com.google.common.collect.ImmutableList;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

/**
 * Concrete DeviceNotificationSettings and its Gson adapter, keyed by the JSON names of the value body.
 */
final class AutoValue_DeviceNotificationSettings extends $AutoValue_DeviceNotificationSettings {

  AutoValue_DeviceNotificationSettings(ImmutableList<DeviceNotificationSettingsPreference> preferences, DeviceNotificationSettingsType type, String token) {
    super(preferences, type, token);
  }

  static final class GsonTypeAdapter extends TypeAdapter<DeviceNotificationSettings> {
    private final Gson gson;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, DeviceNotificationSettings object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("preferences");
      // The list is handled by whichever adapter this Gson resolves for an ImmutableList of
      // preferences, so list support depends on how that Gson was built.
      gson.getAdapter(new TypeToken<ImmutableList<DeviceNotificationSettingsPreference>>() {}).write(jsonWriter, object.getPreferences());
      jsonWriter.name("type");
      // Its JSON form is decided by the adapter Gson resolves for DeviceNotificationSettingsType;
      // no name mapping happens in this class.
      gson.getAdapter(new TypeToken<DeviceNotificationSettingsType>() {}).write(jsonWriter, object.getType());
      jsonWriter.name("token");
      gson.getAdapter(new TypeToken<String>() {}).write(jsonWriter, object.getToken());
      jsonWriter.endObject();
    }

    @Override
    public DeviceNotificationSettings read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      ImmutableList<DeviceNotificationSettingsPreference> preferences = null;
      DeviceNotificationSettingsType type = null;
      String token = null;
      jsonReader.beginObject();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null member is consumed and skipped, so its field stays null. For example,
        // {"token":null,"type":...} gives a null token.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "preferences":
            preferences = gson.getAdapter(new TypeToken<ImmutableList<DeviceNotificationSettingsPreference>>() {}).read(jsonReader);
            break;
          case "type":
            type = gson.getAdapter(new TypeToken<DeviceNotificationSettingsType>() {}).read(jsonReader);
            break;
          case "token":
            token = gson.getAdapter(new TypeToken<String>() {}).read(jsonReader);
            break;
          // Unknown keys are skipped together with their full value, so extra fields are
          // tolerated.
          default:
            jsonReader.skipValue();
        }
      }
      // endObject consumes the closing brace, which leaves the reader on the next value. This
      // matters when the object sits inside a larger structure.
      jsonReader.endObject();
      return new AutoValue_DeviceNotificationSettings(preferences, type, token);
    }
  }
}
