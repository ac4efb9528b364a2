/*
 * Concrete UserProfileService.SaveParams over UserProfileSaveParams, carrying one Contact profile,
 * with a Gson TypeAdapter for JSON of the form {"profile": ...}. Contact values are handled by
 * Gson's adapter for Contact. That adapter is looked up when first needed and then reused from a
 * volatile field by both read and write. Other keys are skipped on read, and write always emits
 * the "profile" key.
 */
package com.minonia.dradavel.service;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.minonia.dradavel.model.Contact;
import java.io.IOException;

final class AutoValue_UserProfileService_SaveParams extends UserProfileSaveParams {

  AutoValue_UserProfileService_SaveParams(
      Contact profile) {
    super(profile);
  }

  static final class GsonTypeAdapter extends TypeAdapter<com.minonia.dradavel.service.UserProfileService.SaveParams> {

    private final Gson gson;
    private volatile TypeAdapter<Contact> profileAdapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public com.minonia.dradavel.service.UserProfileService.SaveParams read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      com.minonia.dradavel.service.UserProfileService.SaveParams.SaveParamsBuilder builder = com.minonia.dradavel.service.UserProfileService.SaveParams.newBuilder();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A "profile" key holding null is swallowed here, so setProfile is called only with a
        // value that the Contact adapter produced.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "profile": {
            // This is a lazy lookup: the first use asks Gson for the Contact adapter and stores
            // it, and later calls reuse it. Concurrent first calls may each look it up once.
            TypeAdapter<Contact> profile_adapter = profileAdapter;
            if (profile_adapter == null) {
              profileAdapter = profile_adapter = gson.getAdapter(Contact.class);
            }
            builder.setProfile(profile_adapter.read(jsonReader));
            break;
          }
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return builder.build();
    }

    @Override
    public void write(JsonWriter jsonWriter, com.minonia.dradavel.service.UserProfileService.SaveParams object) throws IOException {
      // Mirrors read: null params become JSON null, and a null profile becomes "profile": null
      // inside the object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("profile");
      if (object.getProfile() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Contact> profile_adapter = profileAdapter;
        if (profile_adapter == null) {
          profileAdapter = profile_adapter = gson.getAdapter(Contact.class);
        }
        profile_adapter.write(jsonWriter, object.getProfile());
      }
      jsonWriter.endObject();
    }

    @Override
    public String toString() {
      return new StringBuilder("TypeAdapter(").append("UserProfileService.SaveParams").append(")").toString();
    }
  }
}
