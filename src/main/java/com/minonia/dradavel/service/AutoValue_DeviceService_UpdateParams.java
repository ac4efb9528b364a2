/*
 * Converts DeviceService.UpdateParams to and from a JSON object whose single member, "object",
 * holds a Device. The outer class just passes the Device to DeviceUpdateParamsValue. The nested
 * adapter fills an UpdateParams builder from the reader, and writes by calling getObject(). The
 * Device adapter is fetched from the supplied Gson when read or write first needs it, then held in
 * a volatile field that both share.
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
final class AutoValue_DeviceService_UpdateParams extends DeviceUpdateParamsValue {

  AutoValue_DeviceService_UpdateParams(Device object) {
    super(object);
  }

  /**
   * Json deserializer/serializer for {@link DeviceService.UpdateParams UpdateParams}.
   */
  static final class GsonTypeAdapter extends TypeAdapter<DeviceService.UpdateParams> {
    private final Gson gson;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    private volatile TypeAdapter<Device> deviceAdapter;

    @Override
    public DeviceService.UpdateParams read(JsonReader in) throws IOException {
      // A top-level JSON null returns a null UpdateParams; nextNull consumes it so the reader
      // advances past the value.
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      DeviceService.UpdateParams.DeviceUpdateParamsBuilder builder = DeviceService.UpdateParams.newBuilder();
      while (in.hasNext()) {
        String name = in.nextName();
        // Members with a null value are dropped after being consumed, so {"object":null} builds
        // the same as {}.
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        switch (name) {
          case "object": {
              // The volatile field is read once into a local so the null check and the call use
              // one adapter; a race between threads only causes a second lookup.
              TypeAdapter<Device> adapter = deviceAdapter;
              if (adapter == null) {
                this.deviceAdapter = adapter = gson.getAdapter(Device.class);
              }
              builder.setObject(adapter.read(in));
              break;
          }
          default:
              // Unknown member names have their full value skipped, so extra fields are tolerated.
              in.skipValue();
            break;
        }
      }
      in.endObject();
      return builder.build();
    }

    @Override
    public void write(JsonWriter out, DeviceService.UpdateParams instance)
        throws IOException {
      if (instance == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      out.name("object");
      // Write emits "object":null for a null Device instead of dropping the key, which differs
      // from how read treats such a null.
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
      return "TypeAdapter(" + "DeviceService.UpdateParams" + ")";
    }

  }

}
