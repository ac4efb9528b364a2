/*
 * Converts MailAllowedSenderService.DisableParams, a type with no fields, to and from JSON. Read
 * takes any JSON object, skips every member it holds, and builds from a builder that received
 * nothing. Write produces {} for a non-null instance and a JSON null for a null one.
 */
package com.minonia.dradavel.service;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

@SuppressWarnings({"rawtypes", "unchecked"})
final class AutoValue_MailAllowedSenderService_DisableParams extends MailAllowedSenderDisableParams {

  AutoValue_MailAllowedSenderService_DisableParams() {
    super();
  }

  /**
   * Json deserializer/serializer for {@link MailAllowedSenderService.DisableParams DisableParams}.
   */
  static final class GsonTypeAdapter extends TypeAdapter<MailAllowedSenderService.DisableParams> {
    private final Gson gson;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public MailAllowedSenderService.DisableParams read(JsonReader in) throws IOException {
      // A top-level JSON null gives a null DisableParams rather than a default instance.
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      MailAllowedSenderService.DisableParams.MailAllowedSenderDisableParamsBuilder builder = MailAllowedSenderService.DisableParams.newBuilder();
      while (in.hasNext()) {
        String name = in.nextName();
        // Null-valued members are consumed here; every other member falls to the skip below.
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        switch (name) {
          // The default branch is the only branch, so each member is skipped with any nested
          // content; a new field needs a case here and a matching write step.
          default:
              in.skipValue();
            break;
        }
      }
      in.endObject();
      // No values reach the builder, so the result comes from its defaults alone.
      return builder.build();
    }

    @Override
    public void write(JsonWriter out, MailAllowedSenderService.DisableParams instance)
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
      return "TypeAdapter(" + "MailAllowedSenderService.DisableParams" + ")";
    }

  }

}
