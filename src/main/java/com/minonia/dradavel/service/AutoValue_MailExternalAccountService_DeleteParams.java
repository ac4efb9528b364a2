/*
 * Converts MailExternalAccountService.DeleteParams to and from a JSON object with a single
 * string-list member, ids. The concrete subclass forwards that list to its superclass, and the
 * nested adapter does the JSON work. The list goes through a Gson adapter for
 * ImmutableList<String> that is fetched on first use and cached in a volatile field. Reading fills
 * the builder through setIds, so a missing or null ids member leaves the list to the builder.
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

final class AutoValue_MailExternalAccountService_DeleteParams extends ExternalAccountDeleteParams {

  AutoValue_MailExternalAccountService_DeleteParams(
      ImmutableList<String> ids) {
    super(ids);
  }

  static final class GsonTypeAdapter extends TypeAdapter<MailExternalAccountService.DeleteParams> {
    private final Gson gson;
    /**
     * Null until the first non-null ids list is handled in either direction. A concurrent first
     * use may fetch twice, and the later assignment replaces the earlier one.
     */
    private volatile TypeAdapter<ImmutableList<String>> listAdapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void write(JsonWriter jsonWriter, MailExternalAccountService.DeleteParams object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // The key is written whenever the object is non-null. For example, ids=["x","y"] gives
      // {"ids":["x","y"]}, and a null list gives {"ids":null}.
      jsonWriter.name("ids");
      if (object.getIds() == null) {
        jsonWriter.nullValue();
      } else {
        // A single volatile read into a local keeps the adapter reference non-null and stable for
        // the write call.
        TypeAdapter<ImmutableList<String>> listAdapter = this.listAdapter;
        if (listAdapter == null) {
          // getParameterized keeps the String element type. The unchecked cast it needs is why the
          // method suppresses that warning.
          this.listAdapter = listAdapter = (TypeAdapter<ImmutableList<String>>) gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, String.class));
        }
        listAdapter.write(jsonWriter, object.getIds());
      }
      jsonWriter.endObject();
    }

    @Override
    @SuppressWarnings("unchecked")
    public MailExternalAccountService.DeleteParams read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      MailExternalAccountService.DeleteParams.Builder builder = MailExternalAccountService.DeleteParams.newBuilder();
      jsonReader.beginObject();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null-valued member is consumed and skipped, so setIds is never called with null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "ids": {
            TypeAdapter<ImmutableList<String>> listAdapter = this.listAdapter;
            if (listAdapter == null) {
              this.listAdapter = listAdapter = (TypeAdapter<ImmutableList<String>>) gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, String.class));
            }
            builder.setIds(listAdapter.read(jsonReader));
            break;
          }
          default: {
            // Other members are skipped whole, so extra fields in the input do not fail the read.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return builder.build();
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "MailExternalAccountService.DeleteParams" + ")";
    }
  }

}
