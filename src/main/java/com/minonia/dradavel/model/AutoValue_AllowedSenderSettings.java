/*
 * Maps AllowedSenderSettings to and from a JSON object with the keys "id", "senders" and
 * "enabled". Reading takes the object's entries in whatever order they arrive, routes each known
 * key to the matching builder setter, and builds once the object closes. Writing always emits all
 * three keys in the order id, senders, enabled. The three delegate adapters are looked up from the
 * supplied Gson only when a field first needs them, then shared by read and write.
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

final class AutoValue_AllowedSenderSettings extends $AutoValue_AllowedSenderSettings {

  AutoValue_AllowedSenderSettings(
      String id,
      ImmutableList<String> senders,
      Boolean enabled) {
    super(
        id,
        senders,
        enabled);
  }

  static final class GsonTypeAdapter extends TypeAdapter<AllowedSenderSettings> {
    private final Gson gson;
    /**
     * Each cached adapter starts null and is filled on the first read or write that needs it; the
     * volatile fields publish the reference across threads.
     */
    private volatile TypeAdapter<Boolean> booleanAdapter;
    private volatile TypeAdapter<ImmutableList<String>> immutableListStringAdapter;
    private volatile TypeAdapter<String> stringAdapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    @SuppressWarnings("unchecked")
    public AllowedSenderSettings read(JsonReader in) throws IOException {
      // A top-level JSON null yields a null settings object rather than an empty one.
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      AllowedSenderSettings.Builder builder = AllowedSenderSettings.builder();
      while (in.hasNext()) {
        String _name = in.nextName();
        // Null entry values are consumed and dropped before the switch, so a setter never receives
        // null from here.
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        switch (_name) {
          case "id":
            // Copies the field into a local so the null check and the read use the same reference,
            // even if another thread sets the field in between.
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            builder.id(stringAdapter.read(in));
            break;
          case "senders":
            TypeAdapter<ImmutableList<String>> immutableListStringAdapter = this.immutableListStringAdapter;
            if (immutableListStringAdapter == null) {
              // A parameterised TypeToken keeps the String element type that ImmutableList.class
              // alone would lose. getAdapter returns a wildcard-typed adapter, hence the unchecked
              // cast.
              this.immutableListStringAdapter = immutableListStringAdapter = (TypeAdapter<ImmutableList<String>>) gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, String.class));
            }
            builder.senders(immutableListStringAdapter.read(in));
            break;
          case "enabled":
            TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
            if (booleanAdapter == null) {
              this.booleanAdapter = booleanAdapter = gson.getAdapter(Boolean.class);
            }
            builder.enabled(booleanAdapter.read(in));
            break;
          default:
            // Unknown keys are skipped whole, nested values included, so extra fields in the input
            // do not break parsing.
            in.skipValue();
        }
      }
      in.endObject();
      return builder.build();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void write(JsonWriter out, AllowedSenderSettings object) throws IOException {
      if (object == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      out.name("id");
      // Unlike read, write keeps nulls: a missing id is emitted as "id": null. A later read skips
      // that entry, so after the round trip id is still unset.
      if (object.getId() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(out, object.getId());
      }
      out.name("senders");
      if (object.getSenders() == null) {
        out.nullValue();
      } else {
        TypeAdapter<ImmutableList<String>> immutableListStringAdapter = this.immutableListStringAdapter;
        if (immutableListStringAdapter == null) {
          this.immutableListStringAdapter = immutableListStringAdapter = (TypeAdapter<ImmutableList<String>>) gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, String.class));
        }
        immutableListStringAdapter.write(out, object.getSenders());
      }
      out.name("enabled");
      if (object.getEnabled() == null) {
        out.nullValue();
      } else {
        TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
        if (booleanAdapter == null) {
          this.booleanAdapter = booleanAdapter = gson.getAdapter(Boolean.class);
        }
        booleanAdapter.write(out, object.getEnabled());
      }
      out.endObject();
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "AllowedSenderSettings" + ")";
    }
  }
}
