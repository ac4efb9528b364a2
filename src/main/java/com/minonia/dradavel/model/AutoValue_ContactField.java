/*
 * Converts ContactField values to and from JSON objects with Gson's streaming reader and writer.
 * The concrete ContactField subclass here only forwards five properties to
 * $AutoValue_ContactField. read turns each recognised key into a ContactField.Builder call and
 * ends with build(). write emits the five keys in a fixed order. The String, Boolean and
 * list-of-maps adapters are fetched from Gson when first needed and then reused by both methods.
 */
package com.minonia.dradavel.model;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

final class AutoValue_ContactField extends $AutoValue_ContactField {
  AutoValue_ContactField(
      ImmutableList<ImmutableMap<String, String>> values,
      String label,
      String type,
      String value,
      Boolean primary) {
    // The five values are forwarded in the superclass constructor's order, and label, type and
    // value are all Strings, so reordering them would still compile but would swap those
    // properties.
    super(values, label, type, value, primary);
  }
  static final class GsonTypeAdapter extends TypeAdapter<ContactField> {
    private final Gson gson;
    /**
     * label, type and value share this one String adapter. booleanAdapter serves primary, and
     * mapListAdapter serves values. All three are volatile so an adapter cached by one thread is
     * seen by others.
     */
    private volatile TypeAdapter<String> stringAdapter;
    private volatile TypeAdapter<Boolean> booleanAdapter;
    private volatile TypeAdapter<ImmutableList<ImmutableMap<String, String>>> mapListAdapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public ContactField read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      ContactField.Builder builder = ContactField.builder();
      while (in.hasNext()) {
        String nextName = in.nextName();
        // A null value skips its key, so {"primary":null} leaves builder.primary uncalled rather
        // than setting it to null.
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        switch (nextName) {
            case "values":
              {
                TypeAdapter<ImmutableList<ImmutableMap<String, String>>> typeAdapter = mapListAdapter;
                if (typeAdapter == null) {
                  // The inner call builds the type ImmutableMap<String, String>, and the outer
                  // call wraps it as ImmutableList of those maps. For example,
                  // [{"k":"v"},{"x":"y"}] reads as a list of two maps. The raw cast is needed
                  // because getParameterized returns an untyped TypeToken.
                  typeAdapter = mapListAdapter = (TypeAdapter) gson.getAdapter(
                      TypeToken.getParameterized(
                          ImmutableList.class,
                          TypeToken.getParameterized(ImmutableMap.class, String.class, String.class).getType()));
                }
                builder.values(typeAdapter.read(in));
                break;
              }
            case "label":
              {
                TypeAdapter<String> typeAdapter = stringAdapter;
                if (typeAdapter == null) {
                  typeAdapter = stringAdapter = gson.getAdapter(String.class);
                }
                builder.label(typeAdapter.read(in));
                break;
              }
            case "type":
              {
                TypeAdapter<String> typeAdapter = stringAdapter;
                if (typeAdapter == null) {
                  typeAdapter = stringAdapter = gson.getAdapter(String.class);
                }
                builder.type(typeAdapter.read(in));
                break;
              }
            case "value":
              {
                TypeAdapter<String> typeAdapter = stringAdapter;
                if (typeAdapter == null) {
                  typeAdapter = stringAdapter = gson.getAdapter(String.class);
                }
                builder.value(typeAdapter.read(in));
                break;
              }
            case "primary":
              {
                TypeAdapter<Boolean> typeAdapter = booleanAdapter;
                if (typeAdapter == null) {
                  // The cached adapter is read into a local first, so the null check and the use
                  // see the same reference even if another thread stores one meanwhile.
                  typeAdapter = booleanAdapter = gson.getAdapter(Boolean.class);
                }
                builder.primary(typeAdapter.read(in));
                break;
              }
          default:
            // Unrecognised keys have their whole value consumed, so extra data, nested or not, is
            // ignored.
            in.skipValue();
        }
      }
      in.endObject();
      // Properties absent from the input, or given as null, stay at the builder's defaults when
      // build() runs.
      return builder.build();
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void write(JsonWriter out, ContactField object) throws IOException {
      if (object == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      // Keys are written in the order values, label, type, value, primary. Because read accepts
      // keys in any order, this order matters only to consumers of the output. A null property
      // becomes a name-null pair, which JsonWriter keeps or drops according to its serializeNulls
      // setting.
      out.name("values");
      if (object.getValues() == null) {
        out.nullValue();
      } else {
        TypeAdapter<ImmutableList<ImmutableMap<String, String>>> typeAdapter = mapListAdapter;
        if (typeAdapter == null) {
          typeAdapter = mapListAdapter = (TypeAdapter) gson.getAdapter(
              TypeToken.getParameterized(
                  ImmutableList.class,
                  TypeToken.getParameterized(ImmutableMap.class, String.class, String.class).getType()));
        }
        typeAdapter.write(out, object.getValues());
      }
      out.name("label");
      if (object.getLabel() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> typeAdapter = stringAdapter;
        if (typeAdapter == null) {
          typeAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        typeAdapter.write(out, object.getLabel());
      }
      out.name("type");
      if (object.getType() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> typeAdapter = stringAdapter;
        if (typeAdapter == null) {
          typeAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        typeAdapter.write(out, object.getType());
      }
      out.name("value");
      if (object.getValue() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> typeAdapter = stringAdapter;
        if (typeAdapter == null) {
          typeAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        typeAdapter.write(out, object.getValue());
      }
      out.name("primary");
      if (object.getPrimary() == null) {
        out.nullValue();
      } else {
        TypeAdapter<Boolean> typeAdapter = booleanAdapter;
        if (typeAdapter == null) {
          typeAdapter = booleanAdapter = gson.getAdapter(Boolean.class);
        }
        typeAdapter.write(out, object.getPrimary());
      }
      out.endObject();
    }
    @Override
   public String toString() {
      // Produces TypeAdapter(ContactField) for logs and debugging output.
      return new StringBuilder("TypeAdapter(").append("ContactField").append(")").toString();
    }
  }
}
