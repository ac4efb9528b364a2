/*
 * Concrete TagService.UpdateParams over TagUpdateParams, plus a Gson TypeAdapter for the JSON
 * shape {"tag": ...}. The MailTag value is read and written by whatever adapter Gson supplies for
 * MailTag. That adapter is fetched on first use and cached in a volatile field shared by read and
 * write. On read, unknown keys are skipped and null values leave the tag unset.
 */
package com.minonia.dradavel.service;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.minonia.dradavel.model.MailTag;
import java.io.IOException;

final class AutoValue_TagService_UpdateParams extends TagUpdateParams {

  AutoValue_TagService_UpdateParams(
      MailTag tag) {
    super(tag);
  }

  static final class GsonTypeAdapter extends TypeAdapter<com.minonia.dradavel.service.TagService.UpdateParams> {

    private final Gson gson;
    private volatile TypeAdapter<MailTag> tagAdapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public com.minonia.dradavel.service.TagService.UpdateParams read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      com.minonia.dradavel.service.TagService.UpdateParams.UpdateParamsBuilder builder = com.minonia.dradavel.service.TagService.UpdateParams.newBuilder();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null is consumed before the switch, so {"tag":null} never calls setTag and build() sees
        // the builder as it was created.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "tag": {
            // Copying the volatile field into a local means only one volatile read when the
            // adapter is already cached; a null means first use, so the adapter is fetched and
            // stored.
            TypeAdapter<MailTag> tag_adapter = tagAdapter;
            if (tag_adapter == null) {
              tagAdapter = tag_adapter = gson.getAdapter(MailTag.class);
            }
            builder.setTag(tag_adapter.read(jsonReader));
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
    public void write(JsonWriter jsonWriter, com.minonia.dradavel.service.TagService.UpdateParams object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // The key is written unconditionally, so the output always has "tag"; for example, params
      // with no tag write {"tag":null}.
      jsonWriter.name("tag");
      if (object.getTag() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<MailTag> tag_adapter = tagAdapter;
        if (tag_adapter == null) {
          tagAdapter = tag_adapter = gson.getAdapter(MailTag.class);
        }
        tag_adapter.write(jsonWriter, object.getTag());
      }
      jsonWriter.endObject();
    }

    @Override
    public String toString() {
      return new StringBuilder("TypeAdapter(").append("TagService.UpdateParams").append(")").toString();
    }
  }
}
