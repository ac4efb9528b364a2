/*
 * Converts DeviceService.ListParams, which carries no fields, to and from JSON. Read accepts any
 * JSON object and discards every member before building a default ListParams. Write always emits
 * an empty object, {}, for a non-null instance.
 */
package com.minonia.dradavel.service;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

@SuppressWarnings({"rawtypes", "unchecked"})
final class AutoValue_DeviceService_ListParams extends DeviceListParamsValue {

  AutoValue_DeviceService_ListParams() {
    super();
  }

  /**
   * Json deserializer/serializer for {@link DeviceService.ListParams ListParams}.
   */
  static final class GsonTypeAdapter extends TypeAdapter<DeviceService.ListParams> {
    private final Gson gson;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public DeviceService.ListParams read(JsonReader in) throws IOException {
      // A top-level JSON null yields a null ListParams, not a default instance.
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      DeviceService.ListParams.DeviceListParamsBuilder builder = DeviceService.ListParams.newBuilder();
      while (in.hasNext()) {
        String name = in.nextName();
        // Null-valued members are consumed here; every other member then falls to the skip below.
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        switch (name) {
          // The switch has only a default branch, so each member and its nested content is
          // skipped; a new field needs its own case added here.
          default:
              in.skipValue();
            break;
        }
      }
      in.endObject();
      // The builder receives no values, so the result depends only on its defaults.
      return builder.build();
    }

    @Override
    public void write(JsonWriter out, DeviceService.ListParams instance)
        throws IOException {
      if (instance == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      out.endObject();
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "DeviceService.ListParams" + ")";
    }

  }

}
