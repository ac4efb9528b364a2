/*
 * Maps MailAllowedSenderService.SaveParams to a JSON object with a single member named object.
 * That member holds an AllowedSenderSettings serialised by Gson's own adapter for that class. The
 * subclass passes the settings straight to its superclass. The nested adapter writes the value
 * returned by getObject and reads it back through the builder's setObject. It fetches the settings
 * adapter on first use and caches it in a volatile field.
 */
package com.minonia.dradavel.service;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.minonia.dradavel.model.AllowedSenderSettings;
import java.io.IOException;

final class AutoValue_MailAllowedSenderService_SaveParams extends MailAllowedSenderSaveParams {

  AutoValue_MailAllowedSenderService_SaveParams(
      AllowedSenderSettings settings) {
    super(settings);
  }

  static final class GsonTypeAdapter extends TypeAdapter<MailAllowedSenderService.SaveParams> {
    private final Gson gson;
    /**
     * Filled on the first non-null use from either write or read. If two threads hit first use
     * together, the adapter may be fetched twice and the later assignment kept.
     */
    private volatile TypeAdapter<AllowedSenderSettings> settingsAdapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, MailAllowedSenderService.SaveParams object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // The key is written whenever the object is non-null, so a null settings value comes out as
      // "object":null.
      jsonWriter.name("object");
      if (object.getObject() == null) {
        jsonWriter.nullValue();
      } else {
        // The local copy gives a single volatile read and a reference that cannot change between
        // the null check and the write call.
        TypeAdapter<AllowedSenderSettings> settingsAdapter = this.settingsAdapter;
        if (settingsAdapter == null) {
          this.settingsAdapter = settingsAdapter = gson.getAdapter(AllowedSenderSettings.class);
        }
        settingsAdapter.write(jsonWriter, object.getObject());
      }
      jsonWriter.endObject();
    }

    @Override
    public MailAllowedSenderService.SaveParams read(JsonReader jsonReader) throws IOException {
      // A JSON null in place of the whole object reads back as null, matching write's handling of
      // a null object.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      MailAllowedSenderService.SaveParams.MailAllowedSenderSaveParamsBuilder builder = MailAllowedSenderService.SaveParams.newBuilder();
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
            TypeAdapter<AllowedSenderSettings> settingsAdapter = this.settingsAdapter;
            if (settingsAdapter == null) {
              this.settingsAdapter = settingsAdapter = gson.getAdapter(AllowedSenderSettings.class);
            }
            builder.setObject(settingsAdapter.read(jsonReader));
            break;
          }
          default: {
            // Any other key is consumed and ignored. For example, {"object":{...},"v":2} yields
            // only the settings.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return builder.build();
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "MailAllowedSenderService.SaveParams" + ")";
    }
  }

}
