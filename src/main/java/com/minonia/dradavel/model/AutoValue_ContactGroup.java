/*
 * Converts ContactGroup values to and from JSON objects with Gson's streaming API, and declares
 * the concrete subclass that forwards ten properties to $AutoValue_ContactGroup.
 * GsonTypeAdapter.read feeds each recognised key to a ContactGroup.Builder and calls build() at
 * the end of the object. write emits the ten keys in a fixed order. Nested lists of ContactField
 * and Contact are handled by adapters that Gson resolves for those list types, so a group's JSON
 * can embed full contact objects. All five component adapters are fetched lazily and then cached
 * for both methods.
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

final class AutoValue_ContactGroup extends $AutoValue_ContactGroup {
  AutoValue_ContactGroup(
      String type,
      ImmutableList<String> emails,
      Long modifiedTime,
      Long size,
      String displayName,
      String name,
      String id,
      ImmutableList<ContactField> fields,
      ImmutableList<Contact> contacts,
      String addressBookId) {
    // The ten arguments pass through in the superclass constructor's order. Several neighbours
    // share a type (modifiedTime and size are both Long; displayName, name and id are all String),
    // so a swap here would compile silently.
    super(
        type,
        emails,
        modifiedTime,
        size,
        displayName,
        name,
        id,
        fields,
        contacts,
        addressBookId);
  }
  static final class GsonTypeAdapter extends TypeAdapter<ContactGroup> {
    private final Gson gson;
    /**
     * Each cached adapter starts null and is filled on first use by read or write. longAdapter is
     * shared by modifiedTime and size, and stringAdapter by the five String properties. volatile
     * lets a stored adapter be seen by other threads, and a race at worst fetches the same adapter
     * twice.
     */
    private volatile TypeAdapter<String> stringAdapter;
    private volatile TypeAdapter<ImmutableList<String>> stringListAdapter;
    private volatile TypeAdapter<Long> longAdapter;
    private volatile TypeAdapter<ImmutableList<ContactField>> contactFieldListAdapter;
    private volatile TypeAdapter<ImmutableList<Contact>> contactListAdapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public ContactGroup read(JsonReader in) throws IOException {
      // A JSON null for the whole group is consumed and returned as a null ContactGroup.
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      ContactGroup.Builder builder = ContactGroup.builder();
      while (in.hasNext()) {
        String nextName = in.nextName();
        // A null value is consumed without calling any setter, so a property written as null reads
        // back as the builder's default rather than as an explicit null.
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        switch (nextName) {
            // The JSON key "@type" fills the builder's type property. Other keys match their
            // builder method names exactly and case-sensitively.
            case "@type":
              {
                TypeAdapter<String> typeAdapter = stringAdapter;
                if (typeAdapter == null) {
                  typeAdapter = stringAdapter = gson.getAdapter(String.class);
                }
                builder.type(typeAdapter.read(in));
                break;
              }
            case "emails":
              {
                TypeAdapter<ImmutableList<String>> typeAdapter = stringListAdapter;
                if (typeAdapter == null) {
                  // The raw cast is needed because getParameterized returns an untyped TypeToken.
                  // The resulting adapter reads a JSON array such as ["a@x","b@y"] into an
                  // ImmutableList of two Strings, using whatever list adapter Gson supplies.
                  typeAdapter = stringListAdapter = (TypeAdapter) gson.getAdapter(
                      TypeToken.getParameterized(ImmutableList.class, String.class));
                }
                builder.emails(typeAdapter.read(in));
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
            case "size":
              {
                // size reuses the same Long adapter as modifiedTime, so a JSON number such as 3
                // becomes the Long 3 for either key.
                TypeAdapter<Long> typeAdapter = longAdapter;
                if (typeAdapter == null) {
                  typeAdapter = longAdapter = gson.getAdapter(Long.class);
                }
                builder.size(typeAdapter.read(in));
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
            case "name":
              {
                TypeAdapter<String> typeAdapter = stringAdapter;
                if (typeAdapter == null) {
                  typeAdapter = stringAdapter = gson.getAdapter(String.class);
                }
                builder.name(typeAdapter.read(in));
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
                  typeAdapter = contactFieldListAdapter = (TypeAdapter) gson.getAdapter(
                      TypeToken.getParameterized(ImmutableList.class, ContactField.class));
                }
                builder.fields(typeAdapter.read(in));
                break;
              }
            case "contacts":
              {
                TypeAdapter<ImmutableList<Contact>> typeAdapter = contactListAdapter;
                if (typeAdapter == null) {
                  // Each element of "contacts" is read by whatever adapter Gson resolves for
                  // Contact, so any nested "fields" inside those contacts are parsed as
                  // ContactField lists too.
                  typeAdapter = contactListAdapter = (TypeAdapter) gson.getAdapter(
                      TypeToken.getParameterized(ImmutableList.class, Contact.class));
                }
                builder.contacts(typeAdapter.read(in));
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
          default:
            // Unknown keys have their whole value skipped, so extra data does not stop the group
            // from being read.
            in.skipValue();
        }
      }
      in.endObject();
      // build() runs only after the closing brace is consumed. Properties never seen stay at the
      // builder's defaults.
      return builder.build();
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void write(JsonWriter out, ContactGroup object) throws IOException {
      if (object == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      // Every name is written even when its value is null, in the order @type, emails,
      // modifiedTime, size, displayName, name, id, fields, contacts, addressBookId. JsonWriter's
      // serializeNulls setting decides whether a name-null pair actually appears in the output.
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
      out.name("emails");
      if (object.getEmails() == null) {
        out.nullValue();
      } else {
        TypeAdapter<ImmutableList<String>> typeAdapter = stringListAdapter;
        if (typeAdapter == null) {
          typeAdapter = stringListAdapter = (TypeAdapter) gson.getAdapter(
              TypeToken.getParameterized(ImmutableList.class, String.class));
        }
        typeAdapter.write(out, object.getEmails());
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
      out.name("size");
      if (object.getSize() == null) {
        out.nullValue();
      } else {
        TypeAdapter<Long> typeAdapter = longAdapter;
        if (typeAdapter == null) {
          typeAdapter = longAdapter = gson.getAdapter(Long.class);
        }
        typeAdapter.write(out, object.getSize());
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
      out.name("name");
      if (object.getName() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> typeAdapter = stringAdapter;
        if (typeAdapter == null) {
          typeAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        typeAdapter.write(out, object.getName());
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
      out.name("contacts");
      if (object.getContacts() == null) {
        out.nullValue();
      } else {
        TypeAdapter<ImmutableList<Contact>> typeAdapter = contactListAdapter;
        if (typeAdapter == null) {
          // The same cached list adapter that read uses handles writing, so each nested Contact is
          // written by the adapter Gson holds for Contact.
          typeAdapter = contactListAdapter = (TypeAdapter) gson.getAdapter(
              TypeToken.getParameterized(ImmutableList.class, Contact.class));
        }
        typeAdapter.write(out, object.getContacts());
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
      // Produces TypeAdapter(ContactGroup) for logs and debugging output.
      return new StringBuilder("TypeAdapter(").append("ContactGroup").append(")").toString();
    }
  }
}
