/*
 * Converts Contact values to and from JSON with Gson. AutoValue_Contact only forwards its eleven
 * constructor arguments to $AutoValue_Contact, while the nested GsonTypeAdapter writes a Contact
 * as a single JSON object and rebuilds one by passing each recognised key to Contact.Builder.
 * Sub-adapters for strings, longs, booleans and two list types are fetched from the shared Gson
 * instance on first use and kept in volatile fields that write and read share. Several JSON keys
 * differ from the accessor and builder names behind them, so any key must be changed on both sides
 * together.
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
 * Final class whose constructor passes every argument straight to $AutoValue_Contact; it declares
 * no state of its own.
 */
final class AutoValue_Contact extends $AutoValue_Contact {
  AutoValue_Contact(final  String type, final  String firstName, final  String lastName, final  Long modifiedTime, final  String displayName, final  boolean server, final  String serverId, final  ImmutableList<ContactField2> fields, final  String email, final  String addressBookId, final  ImmutableList<String> groupEmails) {
    // The argument order must match the superclass constructor exactly; several String parameters
    // sit side by side, so a swapped pair would still compile but store values in the wrong
    // properties.
    super(type, firstName, lastName, modifiedTime, displayName, server, serverId, fields, email, addressBookId, groupEmails);
  }

  /**
   * Gson adapter for Contact. The unchecked warning is suppressed for the casts on the list
   * adapters, because getAdapter called with a TypeToken from getParameterized returns a
   * wildcard-typed adapter.
   */
  @SuppressWarnings("unchecked")
  static final class GsonTypeAdapter extends TypeAdapter<Contact> {
    /**
     * Source of every sub-adapter; lookups happen on first use rather than in the constructor.
     */
    private final Gson gson;
    /**
     * Lazily filled caches shared by write and read. Volatile makes a stored adapter visible to
     * other threads; if two threads race, both fetch an adapter from Gson and the last store wins,
     * which only repeats a lookup.
     */
    private volatile TypeAdapter<String> stringAdapter;

    private volatile TypeAdapter<Long> longAdapter;
    private volatile TypeAdapter<Boolean> booleanAdapter;
    /**
     * Entries in the fields list are handled by the adapter Gson resolves for ContactField2, so
     * their JSON shape is set there, not here.
     */
    private volatile TypeAdapter<ImmutableList<ContactField2>> fieldsAdapter;
    private volatile TypeAdapter<ImmutableList<String>> groupEmailsAdapter;


    GsonTypeAdapter(final  Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(final  JsonWriter jsonWriter, final  Contact object) throws IOException {
      // A null Contact is written as the JSON null literal, not an empty object, and read turns
      // that literal back into null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }


      // Keys are written in a fixed order, but read dispatches on each name and does not depend on
      // it. A null property goes out through nullValue(); whether that name/null pair appears in
      // the output depends on the writer's serializeNulls setting.
      jsonWriter.beginObject();


        // "@type" is filled from getTypeName() here but read back through builder.type(). The key and
        // both accessors have to stay paired for a round trip to work.
        jsonWriter.name("@type");
        if (object.getTypeName() == null) {
          jsonWriter.nullValue();
         } else { 
           // The cache is copied into a local first so the null check and the write use the same
           // reference even if another thread stores into the field meanwhile; the same pattern
           // repeats for every property.
           TypeAdapter<String> stringAdapter = this.stringAdapter;
          if (stringAdapter == null) {
            this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
          }
           stringAdapter.write(jsonWriter, object.getTypeName());
         }


        jsonWriter.name("firstName");
        if (object.getFirstName() == null) {
          jsonWriter.nullValue();
         } else { 
           TypeAdapter<String> stringAdapter = this.stringAdapter;
          if (stringAdapter == null) {
            this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
          }
           stringAdapter.write(jsonWriter, object.getFirstName());
         }


        jsonWriter.name("lastName");
        if (object.getLastName() == null) {
          jsonWriter.nullValue();
         } else { 
           TypeAdapter<String> stringAdapter = this.stringAdapter;
          if (stringAdapter == null) {
            this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
          }
           stringAdapter.write(jsonWriter, object.getLastName());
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


        // The "server" key carries isFavorite(), and read sends it back through setFavorite(); the
        // key and both methods must stay paired.
        jsonWriter.name("server");
        // There is no null check here because isFavorite() returns a primitive boolean, boxed for
        // the Boolean adapter, so this key is always written as true or false.
        TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
          if (booleanAdapter == null) {
            this.booleanAdapter = booleanAdapter = gson.getAdapter(Boolean.class);
          }
           booleanAdapter.write(jsonWriter, object.isFavorite());


        // Likewise "serverId" is filled from getNickname() and read back through setNickname().
        jsonWriter.name("serverId");
        if (object.getNickname() == null) {
          jsonWriter.nullValue();
         } else { 
           TypeAdapter<String> stringAdapter = this.stringAdapter;
          if (stringAdapter == null) {
            this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
          }
           stringAdapter.write(jsonWriter, object.getNickname());
         }


        jsonWriter.name("fields");
        if (object.getFields() == null) {
          jsonWriter.nullValue();
         } else { 
           TypeAdapter<ImmutableList<ContactField2>> fieldsAdapter = this.fieldsAdapter;
          if (fieldsAdapter == null) {
            this.fieldsAdapter = fieldsAdapter = (TypeAdapter<ImmutableList<ContactField2>>) gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, ContactField2.class));
          }
           fieldsAdapter.write(jsonWriter, object.getFields());
         }


        jsonWriter.name("email");
        if (object.getEmail() == null) {
          jsonWriter.nullValue();
         } else { 
           TypeAdapter<String> stringAdapter = this.stringAdapter;
          if (stringAdapter == null) {
            this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
          }
           stringAdapter.write(jsonWriter, object.getEmail());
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


        // "groupEmails" comes from getEmails() and returns through setEmails() on read.
        jsonWriter.name("groupEmails");
        if (object.getEmails() == null) {
          jsonWriter.nullValue();
         } else { 
           TypeAdapter<ImmutableList<String>> groupEmailsAdapter = this.groupEmailsAdapter;
          if (groupEmailsAdapter == null) {
            this.groupEmailsAdapter = groupEmailsAdapter = (TypeAdapter<ImmutableList<String>>) gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, String.class));
          }
           groupEmailsAdapter.write(jsonWriter, object.getEmails());
         }


        jsonWriter.endObject();
    }

    @Override
    public String toString() {
      // Labels this adapter as handling Contact when it is printed.
      return "TypeAdapter(" + "Contact" + ")";
    }

    @Override
    public Contact read(final  JsonReader jsonReader) throws IOException {
      // A top-level JSON null yields a null Contact; nextNull() consumes the token so the reader
      // is positioned after it.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }

      // beginObject() throws if the next token is not the start of an object, so an array or
      // primitive where a Contact is expected fails here.
      jsonReader.beginObject();

      // Values are collected on a builder so keys may arrive in any order; the Contact is only
      // created once the whole object has been read.
      final  Contact.Builder builder = Contact.builder();
    // One pass per name/value pair. A key that appears twice calls its setter twice, in document
    // order.
    while(jsonReader.hasNext()) {
        final  String identifierName = jsonReader.nextName();
            switch (identifierName) {

          case "@type":
            {
              // A JSON null for a known key is consumed without calling the setter, so the builder
              // keeps what it already held; for example {"firstName":null} never calls
              // builder.firstName(). Every case below handles null this way.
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
          case "firstName":
            {
              if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
              } else { 
                TypeAdapter<String> stringAdapter1 = this.stringAdapter;
                if (stringAdapter1 == null) {
                  this.stringAdapter = stringAdapter1 = gson.getAdapter(String.class);
                }
                builder.firstName(
            stringAdapter1.read(jsonReader));
              }
              break;
            }
          case "lastName":
            {
              if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
              } else { 
                TypeAdapter<String> stringAdapter1 = this.stringAdapter;
                if (stringAdapter1 == null) {
                  this.stringAdapter = stringAdapter1 = gson.getAdapter(String.class);
                }
                builder.lastName(
            stringAdapter1.read(jsonReader));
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
          case "server":
            {
              // A null "server" value never reaches setFavorite(), so whatever favorite value the
              // builder already has stands.
              if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
              } else { 
                TypeAdapter<Boolean> booleanAdapter1 = this.booleanAdapter;
                if (booleanAdapter1 == null) {
                  this.booleanAdapter = booleanAdapter1 = gson.getAdapter(Boolean.class);
                }
                builder.setFavorite(
            booleanAdapter1.read(jsonReader));
              }
              break;
            }
          case "serverId":
            {
              if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
              } else { 
                TypeAdapter<String> stringAdapter1 = this.stringAdapter;
                if (stringAdapter1 == null) {
                  this.stringAdapter = stringAdapter1 = gson.getAdapter(String.class);
                }
                builder.setNickname(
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
          case "email":
            {
              if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
              } else { 
                TypeAdapter<String> stringAdapter1 = this.stringAdapter;
                if (stringAdapter1 == null) {
                  this.stringAdapter = stringAdapter1 = gson.getAdapter(String.class);
                }
                builder.email(
            stringAdapter1.read(jsonReader));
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
          case "groupEmails":
            {
              if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
              } else { 
                TypeAdapter<ImmutableList<String>> groupEmailsAdapter1 = this.groupEmailsAdapter;
                if (groupEmailsAdapter1 == null) {
                  this.groupEmailsAdapter = groupEmailsAdapter1 = (TypeAdapter<ImmutableList<String>>) gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, String.class));
                }
                builder.setEmails(
            groupEmailsAdapter1.read(jsonReader));
              }
              break;
            }
          // Unknown keys are consumed so the reader stays aligned on the next name; skipValue()
          // discards a whole nested value, so {"extra":{"a":[1,2]}} is passed over in one call.
          default:

            if(jsonReader.peek() == JsonToken.NULL) {
              jsonReader.nextNull();
            } else {
                jsonReader.skipValue();
            }
        }
      } 
    // Reached only after hasNext() reports no more members; it consumes the closing brace, so a
    // Contact nested in an array or another object leaves the reader at the following token.
    jsonReader.endObject();

      // build() runs on whatever subset of keys was present; any check for required properties is
      // the builder's own.
      return builder.build();
    }
  }
}
