/*
 * Converts MultiFlagParams values to and from JSON objects with Gson, and supplies the concrete
 * subclass whose constructor hands its five values to MultiFlagParamsValue. The nested adapter
 * writes every property under a fixed name and writes absent values as JSON null. It reads objects
 * back through MultiFlagParams.builder(), so read results come from build() rather than from this
 * constructor. Delegate adapters for strings, selections and string lists are fetched from the
 * shared Gson instance on first use and kept in volatile fields, so one adapter instance can serve
 * several threads.
 */
package com.minonia.dradavel.service;

import com.google.gson.reflect.TypeToken;

import com.google.common.collect.ImmutableList;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.minonia.dradavel.model.MessageSelection;
import java.io.IOException;

final class AutoValue_MailMessageService_MultiFlagParams extends MultiFlagParamsValue {

  /**
   * Arguments go to the superclass in the same order; accountId and folderPath are both String, so
   * swapping them would still compile but mix the two values.
   */
  AutoValue_MailMessageService_MultiFlagParams(
      String accountId,
      String folderPath,
      MessageSelection selection,
      ImmutableList<String> set,
      ImmutableList<String> unset) {
    super(accountId, folderPath, selection, set, unset);
  }

  static final class GsonTypeAdapter extends TypeAdapter<MailMessageService.MultiFlagParams> {

    private final Gson gson;
    /**
     * Each cached adapter starts null and is filled on first need; if two threads race, both may
     * call getAdapter and either result is kept, which costs only an extra lookup.
     */
    private volatile TypeAdapter<String> stringAdapter;
    private volatile TypeAdapter<MessageSelection> selectionAdapter;
    /**
     * One list adapter covers both set and unset, since both are ImmutableList of String.
     */
    private volatile TypeAdapter<ImmutableList<String>> stringListAdapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, MailMessageService.MultiFlagParams object) throws IOException {
      // A null params object becomes a bare JSON null rather than an empty object, matching the
      // null check at the start of read.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("accountId");
      // Null properties are still named and written as null; with a writer whose serializeNulls is
      // off, Gson drops the name too, so the key simply disappears.
      if (object.accountId() == null) {
        jsonWriter.nullValue();
      } else {
        // Copying the volatile field into a local reads it once per use, and the local is what
        // gets called even if another thread replaces the field meanwhile.
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.accountId());
      }
      jsonWriter.name("folderPath");
      if (object.folderPath() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.folderPath());
      }
      jsonWriter.name("selection");
      if (object.selection() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<MessageSelection> selectionAdapter = this.selectionAdapter;
        if (selectionAdapter == null) {
          this.selectionAdapter = selectionAdapter = gson.getAdapter(MessageSelection.class);
        }
        selectionAdapter.write(jsonWriter, object.selection());
      }
      jsonWriter.name("set");
      if (object.set() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ImmutableList<String>> stringListAdapter = this.stringListAdapter;
        if (stringListAdapter == null) {
          // getParameterized returns a wildcard TypeToken, so the adapter for a list of strings
          // needs an unchecked cast to its declared type.
          this.stringListAdapter = stringListAdapter = (TypeAdapter<ImmutableList<String>>) gson
              .getAdapter(TypeToken.getParameterized(ImmutableList.class, String.class));
        }
        stringListAdapter.write(jsonWriter, object.set());
      }
      jsonWriter.name("unset");
      if (object.unset() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ImmutableList<String>> stringListAdapter = this.stringListAdapter;
        if (stringListAdapter == null) {
          this.stringListAdapter = stringListAdapter = (TypeAdapter<ImmutableList<String>>) gson
              .getAdapter(TypeToken.getParameterized(ImmutableList.class, String.class));
        }
        stringListAdapter.write(jsonWriter, object.unset());
      }
      jsonWriter.endObject();
    }

    @Override
    public MailMessageService.MultiFlagParams read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null yields a null result without touching the builder.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      MailMessageService.MultiFlagParams.Builder builder = MailMessageService.MultiFlagParams.builder();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A property whose value is null is consumed and skipped, so no builder setter ever
        // receives null; for example {"accountId":"a","unset":null} calls only accountId("a"), and
        // unset keeps whatever the builder holds by default.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Names are matched exactly and case-sensitively, and the key order in the object does not
        // matter; a repeated key calls the same setter again.
        switch (_name) {
          case "folderPath": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            builder.folderPath((String) stringAdapter.read(jsonReader));
            break;
          }
          case "accountId": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            builder.accountId((String) stringAdapter.read(jsonReader));
            break;
          }
          case "selection": {
            TypeAdapter<MessageSelection> selectionAdapter = this.selectionAdapter;
            if (selectionAdapter == null) {
              this.selectionAdapter = selectionAdapter = gson.getAdapter(MessageSelection.class);
            }
            builder.selection((MessageSelection) selectionAdapter.read(jsonReader));
            break;
          }
          case "set": {
            TypeAdapter<ImmutableList<String>> stringListAdapter = this.stringListAdapter;
            if (stringListAdapter == null) {
              this.stringListAdapter = stringListAdapter = (TypeAdapter<ImmutableList<String>>) gson
                  .getAdapter(TypeToken.getParameterized(ImmutableList.class, String.class));
            }
            builder.set((ImmutableList<String>) stringListAdapter.read(jsonReader));
            break;
          }
          case "unset": {
            TypeAdapter<ImmutableList<String>> stringListAdapter = this.stringListAdapter;
            if (stringListAdapter == null) {
              this.stringListAdapter = stringListAdapter = (TypeAdapter<ImmutableList<String>>) gson
                  .getAdapter(TypeToken.getParameterized(ImmutableList.class, String.class));
            }
            builder.unset((ImmutableList<String>) stringListAdapter.read(jsonReader));
            break;
          }
          default: {
            // Unknown keys are skipped along with any nested value, so an extra property such as
            // "extra":{"x":1} does not stop reading.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Checks on missing or inconsistent properties, if any, happen in build(), not in this loop.
      return builder.build();
    }

    @Override
    public String toString() {
      // Fixed label shown when the adapter is printed or logged; it names the params type the
      // adapter handles.
      return "TypeAdapter(" + "MailMessageService.MultiFlagParams" + ")";
    }

  }

}
