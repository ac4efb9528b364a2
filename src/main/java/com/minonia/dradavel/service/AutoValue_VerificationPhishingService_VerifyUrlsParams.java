/*
 * Concrete VerificationPhishingService.VerifyUrlsParams over PhishingVerifyUrlsParams, holding a
 * list of URL strings, with a Gson TypeAdapter for JSON of the form {"urls": [...]}. The list is
 * converted by the adapter Gson returns for ImmutableList<String>. That adapter is fetched on
 * first use and cached in a volatile field shared by read and write. read skips unknown keys and
 * null values, and write always emits the "urls" key.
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

final class AutoValue_VerificationPhishingService_VerifyUrlsParams extends PhishingVerifyUrlsParams {

  AutoValue_VerificationPhishingService_VerifyUrlsParams(
      ImmutableList<String> urls) {
    super(urls);
  }

  /**
   * The suppression is needed because gson.getAdapter on a parameterized TypeToken returns a
   * wildcard-typed adapter, which is then cast to TypeAdapter<ImmutableList<String>>.
   */
  @SuppressWarnings("unchecked")
  static final class GsonTypeAdapter extends TypeAdapter<com.minonia.dradavel.service.VerificationPhishingService.VerifyUrlsParams> {

    private final Gson gson;
    private volatile TypeAdapter<ImmutableList<String>> urlsAdapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public com.minonia.dradavel.service.VerificationPhishingService.VerifyUrlsParams read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      com.minonia.dradavel.service.VerificationPhishingService.VerifyUrlsParams.VerifyUrlsParamsBuilder builder = com.minonia.dradavel.service.VerificationPhishingService.VerifyUrlsParams.newBuilder();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // With {"urls":null} the null is consumed here and setUrls is not called, so the result
        // matches reading {}; an empty array instead reaches the list adapter.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "urls": {
            TypeAdapter<ImmutableList<String>> urls_adapter = urlsAdapter;
            if (urls_adapter == null) {
              // The adapter is fetched lazily and stored for reuse by later reads and by write;
              // two threads racing here may each fetch it once and use their own copy.
              urlsAdapter = urls_adapter = (TypeAdapter<ImmutableList<String>>) gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, String.class));
            }
            builder.setUrls(urls_adapter.read(jsonReader));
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
    public void write(JsonWriter jsonWriter, com.minonia.dradavel.service.VerificationPhishingService.VerifyUrlsParams object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("urls");
      // A null list is written as "urls": null, so output such as {"urls":null} reads back with
      // urls left unset.
      if (object.getUrls() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ImmutableList<String>> urls_adapter = urlsAdapter;
        if (urls_adapter == null) {
          urlsAdapter = urls_adapter = (TypeAdapter<ImmutableList<String>>) gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, String.class));
        }
        urls_adapter.write(jsonWriter, object.getUrls());
      }
      jsonWriter.endObject();
    }

    @Override
    public String toString() {
      return new StringBuilder("TypeAdapter(").append("VerificationPhishingService.VerifyUrlsParams").append(")").toString();
    }
  }
}
