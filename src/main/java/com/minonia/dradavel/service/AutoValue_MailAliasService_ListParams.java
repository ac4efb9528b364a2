/*
 * Converts MailAliasService.ListParams, a type with no fields, to and from JSON. Read accepts any
 * JSON object, throws away every member, and builds from an untouched builder. Write emits {} for
 * any non-null instance, and a JSON null for a null instance.
 */
package com.minonia.dradavel.service;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

@SuppressWarnings({"rawtypes", "unchecked"})
final class AutoValue_MailAliasService_ListParams extends AbstractMailAliasListParams {

  AutoValue_MailAliasService_ListParams() {
    super();
  }

  /**
   * Json deserializer/serializer for {@link MailAliasService.ListParams ListParams}.
   */
  static final class GsonTypeAdapter extends TypeAdapter<MailAliasService.ListParams> {
    private final Gson gson;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public MailAliasService.ListParams read(JsonReader in) throws IOException {
      // A top-level JSON null yields a null ListParams, not a default instance.
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      MailAliasService.ListParams.MailAliasListParamsBuilder builder = MailAliasService.ListParams.newBuilder();
      while (in.hasNext()) {
        String name = in.nextName();
        // Null-valued members are consumed here; all other members reach the default branch below.
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        switch (name) {
          // With only a default branch, each member is skipped along with any nested content;
          // adding a field means adding a case here and a write step below.
          default:
              in.skipValue();
            break;
        }
      }
      in.endObject();
      // No setters are called, so the result reflects only the builder's defaults.
      return builder.build();
    }

    @Override
    public void write(JsonWriter out, MailAliasService.ListParams instance)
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
      return "TypeAdapter(" + "MailAliasService.ListParams" + ")";
    }

  }

}
