/*
 * Converts MailAllowedSenderService.ModifyParams between Java and a JSON object with two
 * string-list members, add and remove. The concrete subclass only forwards both lists to its
 * superclass constructor, and the nested adapter does the JSON work. Both directions share one
 * Gson adapter for ImmutableList<String>. That adapter is fetched lazily the first time either
 * list is handled and is kept in a volatile field. Reading fills the ModifyParams builder through
 * its add and remove methods, so any member missing from the JSON is left to the builder.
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

final class AutoValue_MailAllowedSenderService_ModifyParams extends MailAllowedSenderModifyParams {

  AutoValue_MailAllowedSenderService_ModifyParams(
      ImmutableList<String> add,
      ImmutableList<String> remove) {
    super(add, remove);
  }

  static final class GsonTypeAdapter extends TypeAdapter<MailAllowedSenderService.ModifyParams> {
    private final Gson gson;
    /**
     * Shared by add and remove because both lists have the same type. It stays null until the
     * first non-null list is written or read. If two threads race here, each may fetch an adapter,
     * and the later assignment simply replaces the earlier one.
     */
    private volatile TypeAdapter<ImmutableList<String>> listAdapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void write(JsonWriter jsonWriter, MailAllowedSenderService.ModifyParams object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // Both keys are written whenever the object is non-null, even when a list is null. For
      // example, add=[a] and remove=null give {"add":["a"],"remove":null}.
      jsonWriter.name("add");
      if (object.getAdd() == null) {
        jsonWriter.nullValue();
      } else {
        // Copying the volatile field into a local costs one volatile read on the fast path. It
        // also guarantees that the write call below uses a non-null adapter even if another thread
        // assigns the field meanwhile.
        TypeAdapter<ImmutableList<String>> listAdapter = this.listAdapter;
        if (listAdapter == null) {
          // getParameterized keeps the String element type, which a lookup on ImmutableList.class
          // alone would lose. The result needs an unchecked cast, which is why the method
          // suppresses that warning.
          this.listAdapter = listAdapter = (TypeAdapter<ImmutableList<String>>) gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, String.class));
        }
        listAdapter.write(jsonWriter, object.getAdd());
      }
      jsonWriter.name("remove");
      if (object.getRemove() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ImmutableList<String>> listAdapter = this.listAdapter;
        if (listAdapter == null) {
          this.listAdapter = listAdapter = (TypeAdapter<ImmutableList<String>>) gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, String.class));
        }
        listAdapter.write(jsonWriter, object.getRemove());
      }
      jsonWriter.endObject();
    }

    @Override
    @SuppressWarnings("unchecked")
    public MailAllowedSenderService.ModifyParams read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      MailAllowedSenderService.ModifyParams.MailAllowedSenderModifyParamsBuilder builder = MailAllowedSenderService.ModifyParams.newBuilder();
      jsonReader.beginObject();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Members may arrive in any order and are dispatched by name. A member set to null is
        // consumed here, so a null written by write is never passed to the builder when read back.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "add": {
            TypeAdapter<ImmutableList<String>> listAdapter = this.listAdapter;
            if (listAdapter == null) {
              this.listAdapter = listAdapter = (TypeAdapter<ImmutableList<String>>) gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, String.class));
            }
            // The list goes to the builder's add method; setting the remove list happens only in
            // the case below.
            builder.add(listAdapter.read(jsonReader));
            break;
          }
          case "remove": {
            TypeAdapter<ImmutableList<String>> listAdapter = this.listAdapter;
            if (listAdapter == null) {
              this.listAdapter = listAdapter = (TypeAdapter<ImmutableList<String>>) gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, String.class));
            }
            builder.remove(listAdapter.read(jsonReader));
            break;
          }
          default: {
            // Unrecognised members are skipped whole, so extra fields in the input do not make the
            // read fail.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return builder.build();
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "MailAllowedSenderService.ModifyParams" + ")";
    }
  }

}
