/*
 * Converts CollectedAddressService.CollectAddressesParams to and from a JSON object with a single
 * string-list member, addresses. The concrete subclass passes that list to its superclass, and the
 * nested adapter does the JSON work. The list is written and read through a Gson adapter for
 * ImmutableList<String>, fetched on first use and cached in a volatile field. Reading fills the
 * builder through setAddresses, so a missing or null addresses member leaves the list to the
 * builder.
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

final class AutoValue_MailCollectedAddressService_CollectParams extends CollectedAddressCollectParams {

  AutoValue_MailCollectedAddressService_CollectParams(
      ImmutableList<String> addresses) {
    super(addresses);
  }

  static final class GsonTypeAdapter extends TypeAdapter<CollectedAddressService.CollectAddressesParams> {
    private final Gson gson;
    /**
     * Null until the first non-null addresses list is written or read. A concurrent first use may
     * fetch an adapter twice, and the later assignment simply replaces the earlier one.
     */
    private volatile TypeAdapter<ImmutableList<String>> listAdapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void write(JsonWriter jsonWriter, CollectedAddressService.CollectAddressesParams object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // The key is written whenever the object is non-null. A null list gives {"addresses":null},
      // and ["a@b"] gives {"addresses":["a@b"]}.
      jsonWriter.name("addresses");
      if (object.getAddresses() == null) {
        jsonWriter.nullValue();
      } else {
        // Reading the volatile field once into a local gives a single volatile read and a
        // reference that stays non-null for the write call.
        TypeAdapter<ImmutableList<String>> listAdapter = this.listAdapter;
        if (listAdapter == null) {
          // getParameterized keeps the String element type that the raw ImmutableList class alone
          // would lose. The cast is unchecked, which is why the method suppresses that warning.
          this.listAdapter = listAdapter = (TypeAdapter<ImmutableList<String>>) gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, String.class));
        }
        listAdapter.write(jsonWriter, object.getAddresses());
      }
      jsonWriter.endObject();
    }

    @Override
    @SuppressWarnings("unchecked")
    public CollectedAddressService.CollectAddressesParams read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      CollectedAddressService.CollectAddressesParams.CollectAddressesParamsBuilder builder = CollectedAddressService.CollectAddressesParams.newBuilder();
      jsonReader.beginObject();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null-valued member is consumed here, so setAddresses is never called with null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "addresses": {
            TypeAdapter<ImmutableList<String>> listAdapter = this.listAdapter;
            if (listAdapter == null) {
              this.listAdapter = listAdapter = (TypeAdapter<ImmutableList<String>>) gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, String.class));
            }
            builder.setAddresses(listAdapter.read(jsonReader));
            break;
          }
          default: {
            // Unrecognised members, including nested objects or arrays, are skipped in one call so
            // the read continues with the next name.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return builder.build();
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "CollectedAddressService.CollectAddressesParams" + ")";
    }
  }

}
