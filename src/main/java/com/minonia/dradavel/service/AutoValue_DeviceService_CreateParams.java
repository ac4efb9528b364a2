/*
 * Converts DeviceService.CreateParams to and from a JSON object whose only member, "object", holds
 * a Device. The outer class just passes its Device to DeviceCreateParamsValue. The nested
 * GsonTypeAdapter reads by feeding a CreateParams builder and writes by calling getObject(). The
 * Device adapter is looked up from the supplied Gson the first time read or write needs it, then
 * kept in a volatile field that both share.
 */
package com.minonia.dradavel.service;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.minonia.dradavel.model.Device;
import java.io.IOException;

@SuppressWarnings({"rawtypes", "unchecked"})
final class AutoValue_DeviceService_CreateParams extends DeviceCreateParamsValue {

  AutoValue_DeviceService_CreateParams(Device object) {
    super(object);
  }

  /**
   * Json deserializer/serializer for {@link DeviceService.CreateParams CreateParams}.
   */
  static final class GsonTypeAdapter extends TypeAdapter<DeviceService.CreateParams> {
    private final Gson gson;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    private volatile TypeAdapter<Device> deviceAdapter;

    @Override
    public DeviceService.CreateParams read(JsonReader in) throws IOException {
      // A top-level JSON null gives a null CreateParams, not an empty one; nextNull consumes the
      // token so the reader moves past it.
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      DeviceService.CreateParams.DeviceCreateParamsBuilder builder = DeviceService.CreateParams.newBuilder();
      while (in.hasNext()) {
        String name = in.nextName();
        // Members with a null value are consumed and dropped, so {"object":null} builds exactly
        // like {} and the builder's own default applies.
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        switch (name) {
          case "object": {
              // The volatile field is copied to a local so the check and the use see the same
              // adapter; a race between threads only repeats the lookup.
              TypeAdapter<Device> adapter = deviceAdapter;
              if (adapter == null) {
                this.deviceAdapter = adapter = gson.getAdapter(Device.class);
              }
              builder.setObject(adapter.read(in));
              break;
          }
          default:
              // An unknown member has its whole value skipped, nested arrays and objects included,
              // so extra input fields do not fail the read.
              in.skipValue();
            break;
        }
      }
      in.endObject();
      return builder.build();
    }

    @Override
    public void write(JsonWriter out, DeviceService.CreateParams instance)
        throws IOException {
      if (instance == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      out.name("object");
      // Unlike read, write keeps the key for a null value and emits "object":null.
      if (instance.getObject() == null) {
        out.nullValue();
      } else {
        TypeAdapter<Device> adapter = deviceAdapter;
        if (adapter == null) {
          this.deviceAdapter = adapter = gson.getAdapter(Device.class);
        }
        adapter.write(out, instance.getObject());
      }
      out.endObject();
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "DeviceService.CreateParams" + ")";
    }

  }

}
