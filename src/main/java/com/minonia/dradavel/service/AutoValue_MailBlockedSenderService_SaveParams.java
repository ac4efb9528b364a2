/*
 * Maps MailBlockedSenderService.SaveParams to a JSON object with one member named object, holding
 * a BlockedSenderSettings serialised by Gson's adapter for that class. The subclass hands the
 * settings to its superclass. The nested adapter writes the value returned by getSettings and
 * reads it back through the builder's setObject. It fetches the settings adapter on first use and
 * caches it in a volatile field.
 */
package com.minonia.dradavel.service;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.minonia.dradavel.model.BlockedSenderSettings;
import java.io.IOException;

final class AutoValue_MailBlockedSenderService_SaveParams extends MailBlockedSenderSaveParams {

  AutoValue_MailBlockedSenderService_SaveParams(
      BlockedSenderSettings settings) {
    super(settings);
  }

  static final class GsonTypeAdapter extends TypeAdapter<MailBlockedSenderService.SaveParams> {
    private final Gson gson;
    /**
     * Set on the first non-null use from either write or read. Concurrent first uses may both
     * fetch an adapter, and the later assignment is kept.
     */
    private volatile TypeAdapter<BlockedSenderSettings> settingsAdapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, MailBlockedSenderService.SaveParams object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // The JSON key is object even though the accessor is getSettings, and read looks for the
      // same key. The key is written whenever the object is non-null, so a null value gives
      // "object":null.
      jsonWriter.name("object");
      if (object.getSettings() == null) {
        jsonWriter.nullValue();
      } else {
        // A single volatile read into a local keeps the reference stable between the null check
        // and the write call.
        TypeAdapter<BlockedSenderSettings> settingsAdapter = this.settingsAdapter;
        if (settingsAdapter == null) {
          this.settingsAdapter = settingsAdapter = gson.getAdapter(BlockedSenderSettings.class);
        }
        settingsAdapter.write(jsonWriter, object.getSettings());
      }
      jsonWriter.endObject();
    }

    @Override
    public MailBlockedSenderService.SaveParams read(JsonReader jsonReader) throws IOException {
      // A JSON null in place of the whole object reads back as null, matching write's handling of
      // a null object.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      MailBlockedSenderService.SaveParams.MailBlockedSenderSaveParamsBuilder builder = MailBlockedSenderService.SaveParams.newBuilder();
      jsonReader.beginObject();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null member is consumed and skipped, so setObject is never called with null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "object": {
            TypeAdapter<BlockedSenderSettings> settingsAdapter = this.settingsAdapter;
            if (settingsAdapter == null) {
              this.settingsAdapter = settingsAdapter = gson.getAdapter(BlockedSenderSettings.class);
            }
            builder.setObject(settingsAdapter.read(jsonReader));
            break;
          }
          default: {
            // Any other key is consumed and ignored. For example, {"object":{...},"extra":true}
            // yields only the settings.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return builder.build();
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "MailBlockedSenderService.SaveParams" + ")";
    }
  }

}
