/*
 * Converts AutoSuggestResult values to and from a JSON object holding a "complete" flag and a
 * "contacts" array. read collects the known keys into a builder and builds when the object ends.
 * write emits both keys in that fixed order, writing null where a getter returns null. Element
 * conversion for contacts goes to whatever adapter the supplied Gson provides for BaseContact,
 * resolved once and cached.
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

final class AutoValue_AutoSuggestResult extends $AutoValue_AutoSuggestResult {

  AutoValue_AutoSuggestResult(
      Boolean complete,
      ImmutableList<BaseContact> contacts) {
    super(
        complete,
        contacts);
  }

  static final class GsonTypeAdapter extends TypeAdapter<AutoSuggestResult> {
    private final Gson gson;
    private volatile TypeAdapter<Boolean> booleanAdapter;
    /**
     * Resolved through a parameterised TypeToken so Gson sees ImmutableList<BaseContact> rather
     * than a raw list. The field is volatile so the cached value is visible to other threads.
     */
    private volatile TypeAdapter<ImmutableList<BaseContact>> immutableListBaseContactAdapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    @SuppressWarnings("unchecked")
    public AutoSuggestResult read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      AutoSuggestResult.Builder builder = AutoSuggestResult.builder();
      while (in.hasNext()) {
        String _name = in.nextName();
        // Example: {"complete": true, "contacts": null} sets only complete. The null is consumed
        // here, and contacts stays unset in the builder.
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        switch (_name) {
          case "complete":
            TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
            if (booleanAdapter == null) {
              this.booleanAdapter = booleanAdapter = gson.getAdapter(Boolean.class);
            }
            // A repeated key calls the setter again, passing the later value.
            builder.complete(booleanAdapter.read(in));
            break;
          case "contacts":
            TypeAdapter<ImmutableList<BaseContact>> immutableListBaseContactAdapter = this.immutableListBaseContactAdapter;
            if (immutableListBaseContactAdapter == null) {
              this.immutableListBaseContactAdapter = immutableListBaseContactAdapter = (TypeAdapter<ImmutableList<BaseContact>>) gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, BaseContact.class));
            }
            builder.contacts(immutableListBaseContactAdapter.read(in));
            break;
          default:
            // Anything other than the two known keys is skipped, which leaves the reader
            // positioned at the next name.
            in.skipValue();
        }
      }
      in.endObject();
      return builder.build();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void write(JsonWriter out, AutoSuggestResult object) throws IOException {
      if (object == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      out.name("complete");
      if (object.getComplete() == null) {
        out.nullValue();
      } else {
        TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
        if (booleanAdapter == null) {
          this.booleanAdapter = booleanAdapter = gson.getAdapter(Boolean.class);
        }
        booleanAdapter.write(out, object.getComplete());
      }
      out.name("contacts");
      // The key is written even when the list is null, so the output always has both keys.
      if (object.getContacts() == null) {
        out.nullValue();
      } else {
        TypeAdapter<ImmutableList<BaseContact>> immutableListBaseContactAdapter = this.immutableListBaseContactAdapter;
        if (immutableListBaseContactAdapter == null) {
          this.immutableListBaseContactAdapter = immutableListBaseContactAdapter = (TypeAdapter<ImmutableList<BaseContact>>) gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, BaseContact.class));
        }
        immutableListBaseContactAdapter.write(out, object.getContacts());
      }
      out.endObject();
    }

    @Override
    public String toString() {
      // Fixed label for logs and debugging; it does not include field values.
      return "TypeAdapter(" + "AutoSuggestResult" + ")";
    }
  }
}
