/*
 * Converts MailAliasService.CreateParams to and from a JSON object whose only member, "object",
 * holds a MailAlias. The outer class passes the alias to CreateParamsValue. The nested adapter
 * reads by filling a CreateParams builder, and writes through getObject(). The MailAlias adapter
 * is resolved from the supplied Gson the first time read or write needs it, then kept in a
 * volatile field that both share.
 */
package com.minonia.dradavel.service;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.minonia.dradavel.model.MailAlias;
import java.io.IOException;

@SuppressWarnings({"rawtypes", "unchecked"})
final class AutoValue_MailAliasService_CreateParams extends CreateParamsValue {

  AutoValue_MailAliasService_CreateParams(MailAlias object) {
    super(object);
  }

  /**
   * Json deserializer/serializer for {@link MailAliasService.CreateParams CreateParams}.
   */
  static final class GsonTypeAdapter extends TypeAdapter<MailAliasService.CreateParams> {
    private final Gson gson;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    private volatile TypeAdapter<MailAlias> aliasAdapter;

    @Override
    public MailAliasService.CreateParams read(JsonReader in) throws IOException {
      // A JSON null at the top level becomes a null CreateParams; nextNull consumes the token
      // before returning.
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      MailAliasService.CreateParams.MailAliasCreateParamsBuilder builder = MailAliasService.CreateParams.newBuilder();
      while (in.hasNext()) {
        String name = in.nextName();
        // Null-valued members are consumed and skipped, so {"object":null} yields the same builder
        // state as an empty object.
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        switch (name) {
          case "object": {
              // The volatile field is copied to a local so the null check and the use agree;
              // concurrent first calls may each perform the lookup.
              TypeAdapter<MailAlias> adapter = aliasAdapter;
              if (adapter == null) {
                this.aliasAdapter = adapter = gson.getAdapter(MailAlias.class);
              }
              builder.setObject(adapter.read(in));
              break;
          }
          default:
              // An unrecognized member is skipped along with its nested content, so extra fields
              // do not fail the read.
              in.skipValue();
            break;
        }
      }
      in.endObject();
      return builder.build();
    }

    @Override
    public void write(JsonWriter out, MailAliasService.CreateParams instance)
        throws IOException {
      if (instance == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      out.name("object");
      // Write always outputs the "object" key, as null when no alias is set.
      if (instance.getObject() == null) {
        out.nullValue();
      } else {
        TypeAdapter<MailAlias> adapter = aliasAdapter;
        if (adapter == null) {
          this.aliasAdapter = adapter = gson.getAdapter(MailAlias.class);
        }
        adapter.write(out, instance.getObject());
      }
      out.endObject();
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "MailAliasService.CreateParams" + ")";
    }

  }

}
