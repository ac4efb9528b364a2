/*
 * Makes the concrete SettingsLink and its Gson adapter. Writing turns a link into an object with
 * label and link fields, and JSON null for a null link. Reading walks one object's fields into
 * SettingsLink.builder() and builds only after the object closes, so the builder's check decides
 * whether the entry is accepted.
 */
package com.minonia.messaging.whitelabelmail.ui.settings.links;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * SettingsLink with its Gson adapter: the config's settingsLinks entries are objects
 * {"label": ..., "link": ...}; other fields are skipped.
 */
final class AutoValue_SettingsLink extends $AutoValue_SettingsLink {

  AutoValue_SettingsLink(String label, String link) {
    super(label, link);
  }

  static final class GsonTypeAdapter extends TypeAdapter<SettingsLink> {

    GsonTypeAdapter(Gson gson) {
    }

    @Override
    public void write(JsonWriter out, SettingsLink value) throws IOException {
      if (value == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      out.name("label").value(value.label());
      out.name("link").value(value.link());
      out.endObject();
    }

    @Override
    public SettingsLink read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      SettingsLink.Builder builder = SettingsLink.builder();
      in.beginObject();
      while (in.hasNext()) {
        String name = in.nextName();
        // A null value is consumed and left unset, so a null or absent label or link makes build()
        // throw IllegalStateException instead of returning a partial link.
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
        } else if ("label".equals(name)) {
          // A repeated key overwrites the earlier value, so the last occurrence wins.
          builder.label(in.nextString());
        } else if ("link".equals(name)) {
          builder.setLink(in.nextString());
        } else {
          // Any other field is skipped whole, nested objects and arrays included, so extra config
          // fields do not break parsing.
          in.skipValue();
        }
      }
      in.endObject();
      return builder.build();
    }
  }
}
