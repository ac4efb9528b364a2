/*
 * Converts DeviceService.GetParams to and from a JSON object carrying a single string member,
 * "id". The outer class passes the id to DeviceGetParamsValue. The nested adapter reads members
 * one by one into a GetParams builder, then calls build(). Write does the reverse through getId().
 * The String adapter is taken from the supplied Gson when read or write first needs it, and cached
 * in a volatile field.
 */
package com.minonia.dradavel.service;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

@SuppressWarnings({"rawtypes", "unchecked"})
final class AutoValue_DeviceService_GetParams extends DeviceGetParamsValue {

  AutoValue_DeviceService_GetParams(String id) {
    super(id);
  }

  /**
   * Json deserializer/serializer for {@link DeviceService.GetParams GetParams}.
   */
  static final class GsonTypeAdapter extends TypeAdapter<DeviceService.GetParams> {
    private final Gson gson;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    private volatile TypeAdapter<String> idAdapter;

    @Override
    public DeviceService.GetParams read(JsonReader in) throws IOException {
      // A top-level JSON null becomes a null GetParams; the null token is consumed so the reader
      // stays in step.
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      DeviceService.GetParams.DeviceGetParamsBuilder builder = DeviceService.GetParams.newBuilder();
      while (in.hasNext()) {
        String name = in.nextName();
        // A null-valued member is consumed and ignored, so {"id":null} produces the same builder
        // state as {}.
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        switch (name) {
          case "id": {
              // Reading the volatile field once into a local keeps the null check and the use on
              // the same adapter; concurrent first calls at most fetch it twice.
              TypeAdapter<String> adapter = idAdapter;
              if (adapter == null) {
                this.idAdapter = adapter = gson.getAdapter(String.class);
              }
              builder.id(adapter.read(in));
              break;
          }
          default:
              // Members other than "id" are skipped whole, including nested structures.
              in.skipValue();
            break;
        }
      }
      in.endObject();
      return builder.build();
    }

    @Override
    public void write(JsonWriter out, DeviceService.GetParams instance)
        throws IOException {
      if (instance == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      out.name("id");
      // Write keeps the "id" key and emits null for it instead of omitting it, so output always
      // has the key.
      if (instance.getId() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> adapter = idAdapter;
        if (adapter == null) {
          this.idAdapter = adapter = gson.getAdapter(String.class);
        }
        adapter.write(out, instance.getId());
      }
      out.endObject();
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "DeviceService.GetParams" + ")";
    }

  }

}
