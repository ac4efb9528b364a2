/*
 * Converts Contact values to and from JSON objects through Gson's streaming API. The concrete
 * Contact subclass here only forwards its nine properties to $AutoValue_Contact.
 * GsonTypeAdapter.read walks the object's keys, passes each recognised key's value to a
 * Contact.Builder and finishes with build(). write emits the same nine keys from the getters in a
 * fixed order. Both directions share per-type adapters that are fetched from the Gson instance on
 * first use and cached, and ContactField lists go to whatever adapter Gson resolves for that list
 * type.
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

final class AutoValue_Contact extends $AutoValue_Contact {
  /**
   * Arguments go straight to the superclass in the same order, so this order must match
   * $AutoValue_Contact's constructor; swapping two of the String parameters would still compile
   * but would mix up properties.
   */
  AutoValue_Contact(
      String type,
      String firstName,
      String lastName,
      Long modifiedTime,
      String displayName,
      String id,
      ImmutableList<ContactField> fields,
      String email,
      String addressBookId) {
    super(type, firstName, lastName, modifiedTime, displayName, id, fields, email, addressBookId);
  }
  static final class GsonTypeAdapter extends TypeAdapter<Contact> {
    private final Gson gson;
    /**
     * Cached adapters start null and are filled on first need. volatile makes a stored adapter
     * visible to other threads; if two threads race, each fetches and stores an adapter for the
     * same type.
     */
    private volatile TypeAdapter<String> stringAdapter;
    private volatile TypeAdapter<Long> longAdapter;
    private volatile TypeAdapter<ImmutableList<ContactField>> contactFieldListAdapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Contact read(JsonReader in) throws IOException {
      // A JSON null in place of the whole object yields a null Contact. The token is consumed
      // first so the reader moves past it.
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      Contact.Builder builder = Contact.builder();
      while (in.hasNext()) {
        String nextName = in.nextName();
        // A key whose value is null is consumed and skipped, so no setter runs. For
        // {"email":null}, builder.email is never called, and a Contact written with a null email
        // does not set email when read back.
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        // Keys match exactly and case-sensitively, and their order in the JSON does not matter.
        // The key "@type" feeds the builder's type property. A repeated key calls the same setter
        // again with the later value.
        switch (nextName) {
            case "@type":
              {
                // The field is read once into a local, so the null check and the later use see the
                // same reference. One adapter serves all seven String properties.
                TypeAdapter<String> typeAdapter = stringAdapter;
                if (typeAdapter == null) {
                  typeAdapter = stringAdapter = gson.getAdapter(String.class);
                }
                builder.type(typeAdapter.read(in));
                break;
              }
            case "firstName":
              {
                TypeAdapter<String> typeAdapter = stringAdapter;
                if (typeAdapter == null) {
                  typeAdapter = stringAdapter = gson.getAdapter(String.class);
                }
                builder.firstName(typeAdapter.read(in));
                break;
              }
            case "lastName":
              {
                TypeAdapter<String> typeAdapter = stringAdapter;
                if (typeAdapter == null) {
                  typeAdapter = stringAdapter = gson.getAdapter(String.class);
                }
                builder.lastName(typeAdapter.read(in));
                break;
              }
            case "modifiedTime":
              {
                TypeAdapter<Long> typeAdapter = longAdapter;
                if (typeAdapter == null) {
                  typeAdapter = longAdapter = gson.getAdapter(Long.class);
                }
                builder.modifiedTime(typeAdapter.read(in));
                break;
              }
            case "displayName":
              {
                TypeAdapter<String> typeAdapter = stringAdapter;
                if (typeAdapter == null) {
                  typeAdapter = stringAdapter = gson.getAdapter(String.class);
                }
                builder.displayName(typeAdapter.read(in));
                break;
              }
            case "id":
              {
                TypeAdapter<String> typeAdapter = stringAdapter;
                if (typeAdapter == null) {
                  typeAdapter = stringAdapter = gson.getAdapter(String.class);
                }
                builder.id(typeAdapter.read(in));
                break;
              }
            case "fields":
              {
                TypeAdapter<ImmutableList<ContactField>> typeAdapter = contactFieldListAdapter;
                if (typeAdapter == null) {
                  // getParameterized returns an untyped TypeToken, so the raw cast is what lets
                  // the result be stored as TypeAdapter<ImmutableList<ContactField>>.
                  typeAdapter = contactFieldListAdapter = (TypeAdapter) gson.getAdapter(
                      TypeToken.getParameterized(ImmutableList.class, ContactField.class));
                }
                builder.fields(typeAdapter.read(in));
                break;
              }
            case "email":
              {
                TypeAdapter<String> typeAdapter = stringAdapter;
                if (typeAdapter == null) {
                  typeAdapter = stringAdapter = gson.getAdapter(String.class);
                }
                builder.email(typeAdapter.read(in));
                break;
              }
            case "addressBookId":
              {
                TypeAdapter<String> typeAdapter = stringAdapter;
                if (typeAdapter == null) {
                  typeAdapter = stringAdapter = gson.getAdapter(String.class);
                }
                builder.addressBookId(typeAdapter.read(in));
                break;
              }
          // An unknown key has its whole value skipped, nested structures included:
          // {"firstName":"Ann","nickname":{"a":1}} sets only firstName.
          default:
            in.skipValue();
        }
      }
      in.endObject();
      // build() runs only after endObject succeeds. Any property never seen in the input stays at
      // the builder's default.
      return builder.build();
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void write(JsonWriter out, Contact object) throws IOException {
      if (object == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      // Every name is written even when its value is null. JsonWriter keeps or drops each
      // name-null pair according to its serializeNulls setting, and read ignores both forms.
      out.name("@type");
      if (object.getType() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> typeAdapter = stringAdapter;
        if (typeAdapter == null) {
          typeAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        typeAdapter.write(out, object.getType());
      }
      out.name("firstName");
      if (object.getFirstName() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> typeAdapter = stringAdapter;
        if (typeAdapter == null) {
          typeAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        typeAdapter.write(out, object.getFirstName());
      }
      out.name("lastName");
      if (object.getLastName() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> typeAdapter = stringAdapter;
        if (typeAdapter == null) {
          typeAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        typeAdapter.write(out, object.getLastName());
      }
      out.name("modifiedTime");
      if (object.getModifiedTime() == null) {
        out.nullValue();
      } else {
        TypeAdapter<Long> typeAdapter = longAdapter;
        if (typeAdapter == null) {
          typeAdapter = longAdapter = gson.getAdapter(Long.class);
        }
        typeAdapter.write(out, object.getModifiedTime());
      }
      out.name("displayName");
      if (object.getDisplayName() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> typeAdapter = stringAdapter;
        if (typeAdapter == null) {
          typeAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        typeAdapter.write(out, object.getDisplayName());
      }
      out.name("id");
      if (object.getId() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> typeAdapter = stringAdapter;
        if (typeAdapter == null) {
          typeAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        typeAdapter.write(out, object.getId());
      }
      out.name("fields");
      if (object.getFields() == null) {
        out.nullValue();
      } else {
        TypeAdapter<ImmutableList<ContactField>> typeAdapter = contactFieldListAdapter;
        if (typeAdapter == null) {
          typeAdapter = contactFieldListAdapter = (TypeAdapter) gson.getAdapter(
              TypeToken.getParameterized(ImmutableList.class, ContactField.class));
        }
        typeAdapter.write(out, object.getFields());
      }
      out.name("email");
      if (object.getEmail() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> typeAdapter = stringAdapter;
        if (typeAdapter == null) {
          typeAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        typeAdapter.write(out, object.getEmail());
      }
      out.name("addressBookId");
      if (object.getAddressBookId() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> typeAdapter = stringAdapter;
        if (typeAdapter == null) {
          typeAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        typeAdapter.write(out, object.getAddressBookId());
      }
      out.endObject();
    }
    @Override
   public String toString() {
      // Produces TypeAdapter(Contact), which identifies this adapter in logs and debugging output.
      return new StringBuilder("TypeAdapter(").append("Contact").append(")").toString();
    }
  }
}
