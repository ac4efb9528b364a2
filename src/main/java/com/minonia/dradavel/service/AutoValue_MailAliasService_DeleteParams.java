/*
 * Converts MailAliasService.DeleteParams to and from a JSON object holding one member, "ids", an
 * array of strings. The outer class passes its ImmutableList to AbstractMailAliasDeleteParams. The
 * nested adapter feeds a DeleteParams builder from the reader, and writes through getIds(). The
 * list adapter is fetched lazily from the supplied Gson and cached in a volatile field used by
 * both directions.
 */
package com.minonia.dradavel.service;

import com.google.common.collect.ImmutableList;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

/**
 * Suppresses the unchecked warning from casting the wildcard adapter that Gson returns for the
 * parameterized list type.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
final class AutoValue_MailAliasService_DeleteParams extends AbstractMailAliasDeleteParams {

  AutoValue_MailAliasService_DeleteParams(ImmutableList<String> ids) {
    super(ids);
  }

  /**
   * Json deserializer/serializer for {@link MailAliasService.DeleteParams DeleteParams}.
   */
  static final class GsonTypeAdapter extends TypeAdapter<MailAliasService.DeleteParams> {
    private final Gson gson;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    private volatile TypeAdapter<ImmutableList<String>> idsAdapter;

    @Override
    public MailAliasService.DeleteParams read(JsonReader in) throws IOException {
      // A top-level JSON null produces a null DeleteParams; the null token is consumed first.
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      MailAliasService.DeleteParams.MailAliasDeleteParamsBuilder builder = MailAliasService.DeleteParams.newBuilder();
      while (in.hasNext()) {
        String name = in.nextName();
        // A null value for "ids" is consumed and ignored, so {"ids":null} reads as if the member
        // were absent.
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        switch (name) {
          case "ids": {
              TypeAdapter<ImmutableList<String>> adapter = idsAdapter;
              if (adapter == null) {
                // getParameterized builds the ImmutableList<String> type as a wildcard TypeToken,
                // so the adapter Gson returns must be cast to the specific list adapter type.
                this.idsAdapter = adapter = (TypeAdapter<ImmutableList<String>>) gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, String.class));
              }
              builder.setIds(adapter.read(in));
              break;
          }
          default:
              // Other member names are skipped with all their nested content.
              in.skipValue();
            break;
        }
      }
      in.endObject();
      return builder.build();
    }

    @Override
    public void write(JsonWriter out, MailAliasService.DeleteParams instance)
        throws IOException {
      if (instance == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      out.name("ids");
      // The "ids" key is always written, as an explicit null when the list is null.
      if (instance.getIds() == null) {
        out.nullValue();
      } else {
        TypeAdapter<ImmutableList<String>> adapter = idsAdapter;
        if (adapter == null) {
          this.idsAdapter = adapter = (TypeAdapter<ImmutableList<String>>) gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, String.class));
        }
        adapter.write(out, instance.getIds());
      }
      out.endObject();
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "MailAliasService.DeleteParams" + ")";
    }

  }

}
