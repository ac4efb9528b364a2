/*
 * Converts ContactGroup values to and from JSON with Gson. AutoValue_ContactGroup only forwards
 * its ten constructor arguments to $AutoValue_ContactGroup, and the nested GsonTypeAdapter writes
 * a group as one JSON object and rebuilds it through ContactGroup.Builder, one setter per
 * recognised key. The group embeds a list of Contact and a list of ContactField2, and both are
 * serialized by whatever adapters Gson resolves for those element types, so a group's JSON nests
 * full member objects. Sub-adapters are fetched lazily from Gson and cached in volatile fields
 * that write and read share.
 */
package com.minonia.messaging.whitelabelmail.entity;

import com.google.common.collect.ImmutableList;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

/**
 * Final class whose constructor passes its ten arguments straight to $AutoValue_ContactGroup.
 */
final class AutoValue_ContactGroup extends $AutoValue_ContactGroup {
  AutoValue_ContactGroup(final  String type, final  ImmutableList<String> emails, final  Long modifiedTime, final  Long size, final  String displayName, final  String name, final  String id, final  ImmutableList<ContactField2> fields, final  ImmutableList<Contact> contacts, final  String addressBookId) {
    // Order must match the superclass; modifiedTime and size are both Long and several Strings are
    // adjacent, so a swap would still compile but mix up values.
    super(type, emails, modifiedTime, size, displayName, name, id, fields, contacts, addressBookId);
  }

  /**
   * Gson adapter for ContactGroup. The unchecked warning covers the casts of the emails, fields
   * and contacts list adapters built from parameterized TypeTokens.
   */
  @SuppressWarnings("unchecked")
  static final class GsonTypeAdapter extends TypeAdapter<ContactGroup> {
    private final Gson gson;
    private volatile TypeAdapter<String> stringAdapter;


    private volatile TypeAdapter<ImmutableList<String>> emailsAdapter;
    /**
     * A single Long adapter handles both modifiedTime and size.
     */
    private volatile TypeAdapter<Long> longAdapter;

    private volatile TypeAdapter<ImmutableList<ContactField2>> fieldsAdapter;
    /**
     * The contacts list is written element by element through the adapter Gson resolves for
     * Contact, so a group's JSON holds complete contact objects rather than references.
     */
    private volatile TypeAdapter<ImmutableList<Contact>> contactsAdapter;

    GsonTypeAdapter(final  Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(final  JsonWriter jsonWriter, final  ContactGroup object) throws IOException {
      // A null group becomes the JSON null literal, mirroring read.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }


      // Keys are written in a fixed order that read does not rely on; null properties go through
      // nullValue(), and the writer's serializeNulls setting decides whether those pairs appear.
      jsonWriter.beginObject();


        // As in Contact, "@type" is written from getTypeName() but read back into builder.type().
        jsonWriter.name("@type");
        if (object.getTypeName() == null) {
          jsonWriter.nullValue();
         } else { 
           // Copying the cache into a local keeps the check and the use on one reference if
           // another thread stores concurrently; every property repeats this.
           TypeAdapter<String> stringAdapter = this.stringAdapter;
          if (stringAdapter == null) {
            this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
          }
           stringAdapter.write(jsonWriter, object.getTypeName());
         }


        jsonWriter.name("emails");
        if (object.getEmails() == null) {
          jsonWriter.nullValue();
         } else { 
           TypeAdapter<ImmutableList<String>> emailsAdapter = this.emailsAdapter;
          if (emailsAdapter == null) {
            this.emailsAdapter = emailsAdapter = (TypeAdapter<ImmutableList<String>>) gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, String.class));
          }
           emailsAdapter.write(jsonWriter, object.getEmails());
         }


        jsonWriter.name("modifiedTime");
        if (object.getModifiedTime() == null) {
          jsonWriter.nullValue();
         } else { 
           TypeAdapter<Long> longAdapter = this.longAdapter;
          if (longAdapter == null) {
            this.longAdapter = longAdapter = gson.getAdapter(Long.class);
          }
           longAdapter.write(jsonWriter, object.getModifiedTime());
         }


        jsonWriter.name("size");
        // size is a boxed Long, so an unknown size is written as null, not 0.
        if (object.getSize() == null) {
          jsonWriter.nullValue();
         } else { 
           TypeAdapter<Long> longAdapter = this.longAdapter;
          if (longAdapter == null) {
            this.longAdapter = longAdapter = gson.getAdapter(Long.class);
          }
           longAdapter.write(jsonWriter, object.getSize());
         }


        jsonWriter.name("displayName");
        if (object.getDisplayName() == null) {
          jsonWriter.nullValue();
         } else { 
           TypeAdapter<String> stringAdapter = this.stringAdapter;
          if (stringAdapter == null) {
            this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
          }
           stringAdapter.write(jsonWriter, object.getDisplayName());
         }


        jsonWriter.name("name");
        if (object.getName() == null) {
          jsonWriter.nullValue();
         } else { 
           TypeAdapter<String> stringAdapter = this.stringAdapter;
          if (stringAdapter == null) {
            this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
          }
           stringAdapter.write(jsonWriter, object.getName());
         }


        jsonWriter.name("id");
        if (object.getId() == null) {
          jsonWriter.nullValue();
         } else { 
           TypeAdapter<String> stringAdapter = this.stringAdapter;
          if (stringAdapter == null) {
            this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
          }
           stringAdapter.write(jsonWriter, object.getId());
         }


        jsonWriter.name("fields");
        if (object.getFields() == null) {
          jsonWriter.nullValue();
         } else { 
           // Uses the same ContactField2 list adapter type as Contact's fields, cached separately
           // in this adapter.
           TypeAdapter<ImmutableList<ContactField2>> fieldsAdapter = this.fieldsAdapter;
          if (fieldsAdapter == null) {
            this.fieldsAdapter = fieldsAdapter = (TypeAdapter<ImmutableList<ContactField2>>) gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, ContactField2.class));
          }
           fieldsAdapter.write(jsonWriter, object.getFields());
         }


        jsonWriter.name("contacts");
        if (object.getContacts() == null) {
          jsonWriter.nullValue();
         } else { 
           TypeAdapter<ImmutableList<Contact>> contactsAdapter = this.contactsAdapter;
          if (contactsAdapter == null) {
            // Each member's full JSON is nested here, so the output grows with the data of every
            // contact in the group.
            this.contactsAdapter = contactsAdapter = (TypeAdapter<ImmutableList<Contact>>) gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, Contact.class));
          }
           contactsAdapter.write(jsonWriter, object.getContacts());
         }


        jsonWriter.name("addressBookId");
        if (object.getAddressBookId() == null) {
          jsonWriter.nullValue();
         } else { 
           TypeAdapter<String> stringAdapter = this.stringAdapter;
          if (stringAdapter == null) {
            this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
          }
           stringAdapter.write(jsonWriter, object.getAddressBookId());
         }


        jsonWriter.endObject();
    }

    @Override
    public String toString() {
      // Labels this adapter as handling ContactGroup when printed.
      return "TypeAdapter(" + "ContactGroup" + ")";
    }

    @Override
    public ContactGroup read(final  JsonReader jsonReader) throws IOException {
      // A top-level JSON null yields a null ContactGroup and consumes the token.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }

      // beginObject() throws unless the next token opens an object.
      jsonReader.beginObject();

      // The builder gathers values in any key order; the group is built only after the closing
      // brace has been consumed.
      final  ContactGroup.Builder builder = ContactGroup.builder();

    // Each name/value pair is handled once per occurrence, so a repeated key calls its setter
    // again with the later value.
    while(jsonReader.hasNext()) {
        final  String identifierName = jsonReader.nextName();
            switch (identifierName) {

          case "@type":
            {
              // A JSON null is consumed without calling the setter, leaving the builder's prior
              // value; all the cases below do the same, so {"size":null} never calls
              // builder.size().
              if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
              } else { 
                TypeAdapter<String> stringAdapter1 = this.stringAdapter;
                if (stringAdapter1 == null) {
                  this.stringAdapter = stringAdapter1 = gson.getAdapter(String.class);
                }
                builder.type(
            stringAdapter1.read(jsonReader));
              }
              break;
            }
          case "emails":
            {
              if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
              } else { 
                TypeAdapter<ImmutableList<String>> emailsAdapter1 = this.emailsAdapter;
                if (emailsAdapter1 == null) {
                  this.emailsAdapter = emailsAdapter1 = (TypeAdapter<ImmutableList<String>>) gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, String.class));
                }
                builder.emails(
            emailsAdapter1.read(jsonReader));
              }
              break;
            }
          case "modifiedTime":
            {
              if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
              } else { 
                TypeAdapter<Long> longAdapter1 = this.longAdapter;
                if (longAdapter1 == null) {
                  this.longAdapter = longAdapter1 = gson.getAdapter(Long.class);
                }
                builder.modifiedTime(
            longAdapter1.read(jsonReader));
              }
              break;
            }
          case "size":
            {
              if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
              } else { 
                TypeAdapter<Long> longAdapter1 = this.longAdapter;
                if (longAdapter1 == null) {
                  this.longAdapter = longAdapter1 = gson.getAdapter(Long.class);
                }
                builder.size(
            longAdapter1.read(jsonReader));
              }
              break;
            }
          case "displayName":
            {
              if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
              } else { 
                TypeAdapter<String> stringAdapter1 = this.stringAdapter;
                if (stringAdapter1 == null) {
                  this.stringAdapter = stringAdapter1 = gson.getAdapter(String.class);
                }
                builder.displayName(
            stringAdapter1.read(jsonReader));
              }
              break;
            }
          case "name":
            {
              if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
              } else { 
                TypeAdapter<String> stringAdapter1 = this.stringAdapter;
                if (stringAdapter1 == null) {
                  this.stringAdapter = stringAdapter1 = gson.getAdapter(String.class);
                }
                builder.name(
            stringAdapter1.read(jsonReader));
              }
              break;
            }
          case "id":
            {
              if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
              } else { 
                TypeAdapter<String> stringAdapter1 = this.stringAdapter;
                if (stringAdapter1 == null) {
                  this.stringAdapter = stringAdapter1 = gson.getAdapter(String.class);
                }
                builder.id(
            stringAdapter1.read(jsonReader));
              }
              break;
            }
          case "fields":
            {
              if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
              } else { 
                TypeAdapter<ImmutableList<ContactField2>> fieldsAdapter1 = this.fieldsAdapter;
                if (fieldsAdapter1 == null) {
                  this.fieldsAdapter = fieldsAdapter1 = (TypeAdapter<ImmutableList<ContactField2>>) gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, ContactField2.class));
                }
                builder.fields(
            fieldsAdapter1.read(jsonReader));
              }
              break;
            }
          case "contacts":
            {
              // Reads through the same cached list-of-Contact adapter as write, so both directions
              // share one JSON shape for members.
              if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
              } else { 
                TypeAdapter<ImmutableList<Contact>> contactsAdapter1 = this.contactsAdapter;
                if (contactsAdapter1 == null) {
                  this.contactsAdapter = contactsAdapter1 = (TypeAdapter<ImmutableList<Contact>>) gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, Contact.class));
                }
                builder.contacts(
            contactsAdapter1.read(jsonReader));
              }
              break;
            }
          case "addressBookId":
            {
              if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
              } else { 
                TypeAdapter<String> stringAdapter1 = this.stringAdapter;
                if (stringAdapter1 == null) {
                  this.stringAdapter = stringAdapter1 = gson.getAdapter(String.class);
                }
                builder.addressBookId(
            stringAdapter1.read(jsonReader));
              }
              break;
            }
          // Unknown keys are consumed whole, nested values included, keeping the reader aligned on
          // the next name.
          default:

            if(jsonReader.peek() == JsonToken.NULL) {
              jsonReader.nextNull();
            } else {
                jsonReader.skipValue();
            }
        }
      } 
    // Consumes the closing brace, so a group nested inside an array or another object leaves the
    // reader at the following token.
    jsonReader.endObject();

      // build() gets only the keys that were present; any required-property check belongs to the
      // builder.
      return builder.build();
    }
  }
}
