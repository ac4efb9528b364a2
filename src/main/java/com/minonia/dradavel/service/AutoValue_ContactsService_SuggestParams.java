/*
 * Converts ContactsService.SuggestParams to and from a JSON object with five keys: filter, limit,
 * searchFields, requiredField and typeFilter. The constructor passes the five values to
 * ContactsSuggestParamsValue. The nested GsonTypeAdapter writes the keys in that order and reads
 * them in any order into the builder returned by newBuilder. Alongside String and Long adapters,
 * it caches two adapters for ImmutableList of String and of ContactFilterType. The list adapters
 * are looked up through parameterized type tokens, so this Gson instance must supply an adapter
 * for ImmutableList with those element types.
 */
package com.minonia.dradavel.service;

import com.google.common.collect.ImmutableList;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.minonia.dradavel.model.ContactFilterType;
import java.io.IOException;

final class AutoValue_ContactsService_SuggestParams extends ContactsSuggestParamsValue {

  /**
   * filter and requiredField are both String, so their positions are not checked by the compiler;
   * the super call depends on argument order.
   */
  AutoValue_ContactsService_SuggestParams(
      String filter,
      Long limit,
      ImmutableList<String> searchFields,
      String requiredField,
      ImmutableList<ContactFilterType> typeFilter) {
    super(filter, limit, searchFields, requiredField, typeFilter);
  }

  static final class GsonTypeAdapter extends TypeAdapter<ContactsService.SuggestParams> {

    /**
     * Shared by filter and requiredField.
     */
    private volatile TypeAdapter<String> stringAdapter;
    private volatile TypeAdapter<Long> longAdapter;
    /**
     * Holds the adapter for ImmutableList of String, obtained on first use through a parameterized
     * type token.
     */
    private volatile TypeAdapter<ImmutableList<String>> stringListAdapter;
    /**
     * Holds the adapter for ImmutableList of ContactFilterType; the element type is part of the
     * lookup, so it cannot share a cache with stringListAdapter.
     */
    private volatile TypeAdapter<ImmutableList<ContactFilterType>> filterTypeListAdapter;
    private final Gson gson;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void write(JsonWriter jsonWriter, ContactsService.SuggestParams object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("filter");
      if (object.getFilter() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getFilter());
      }
      jsonWriter.name("limit");
      if (object.getLimit() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Long> longAdapter = this.longAdapter;
        if (longAdapter == null) {
          this.longAdapter = longAdapter = this.gson.getAdapter(Long.class);
        }
        longAdapter.write(jsonWriter, object.getLimit());
      }
      jsonWriter.name("searchFields");
      // A null list goes through nullValue, while an empty list is handed to the list adapter and
      // normally appears as []; the two cases stay distinct in the output.
      if (object.getSearchFields() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ImmutableList<String>> stringListAdapter = this.stringListAdapter;
        if (stringListAdapter == null) {
          // TypeToken.getParameterized yields a wildcard-typed token, so getAdapter returns
          // TypeAdapter<?> and the cast to the concrete list type is unchecked.
          this.stringListAdapter = stringListAdapter = (TypeAdapter<ImmutableList<String>>) this.gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, String.class));
        }
        stringListAdapter.write(jsonWriter, object.getSearchFields());
      }
      jsonWriter.name("requiredField");
      if (object.getRequiredField() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getRequiredField());
      }
      jsonWriter.name("typeFilter");
      // The JSON key is typeFilter, matching the getter; read maps this same key onto the
      // builder's setFilterTypes.
      if (object.getTypeFilter() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ImmutableList<ContactFilterType>> filterTypeListAdapter = this.filterTypeListAdapter;
        if (filterTypeListAdapter == null) {
          this.filterTypeListAdapter = filterTypeListAdapter = (TypeAdapter<ImmutableList<ContactFilterType>>) this.gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, ContactFilterType.class));
        }
        filterTypeListAdapter.write(jsonWriter, object.getTypeFilter());
      }
      jsonWriter.endObject();
    }

    @Override
    @SuppressWarnings("unchecked")
    public ContactsService.SuggestParams read(JsonReader jsonReader) throws IOException {
      // A top-level null token yields a null result rather than an empty value.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // This builder comes from newBuilder and uses set-prefixed setters, unlike the builder()
      // calls on the other parameter types.
      ContactsService.SuggestParams.SuggestParamsBuilder builder = ContactsService.SuggestParams.newBuilder();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null list or scalar in the input is skipped, so for example {"searchFields":null}
        // leaves searchFields as the builder's default, which differs from {"searchFields":[]}.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "filter": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
            }
            builder.setFilter(stringAdapter.read(jsonReader));
            break;
          }
          case "limit": {
            TypeAdapter<Long> longAdapter = this.longAdapter;
            if (longAdapter == null) {
              this.longAdapter = longAdapter = this.gson.getAdapter(Long.class);
            }
            // With Gson's built-in Long adapter, a limit of 10 reads as 10, while 10.5 is rejected
            // rather than truncated.
            builder.setLimit(longAdapter.read(jsonReader));
            break;
          }
          case "searchFields": {
            TypeAdapter<ImmutableList<String>> stringListAdapter = this.stringListAdapter;
            if (stringListAdapter == null) {
              this.stringListAdapter = stringListAdapter = (TypeAdapter<ImmutableList<String>>) this.gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, String.class));
            }
            // The list adapter consumes the whole array, so the next loop pass starts at the
            // following key.
            builder.setSearchFields(stringListAdapter.read(jsonReader));
            break;
          }
          case "requiredField": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
            }
            builder.setRequiredField(stringAdapter.read(jsonReader));
            break;
          }
          case "typeFilter": {
            TypeAdapter<ImmutableList<ContactFilterType>> filterTypeListAdapter = this.filterTypeListAdapter;
            if (filterTypeListAdapter == null) {
              this.filterTypeListAdapter = filterTypeListAdapter = (TypeAdapter<ImmutableList<ContactFilterType>>) this.gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, ContactFilterType.class));
            }
            // The value under typeFilter is stored through setFilterTypes, so renaming either side
            // breaks the round trip.
            builder.setFilterTypes(filterTypeListAdapter.read(jsonReader));
            break;
          }
          default: {
            // Unknown keys are skipped with their entire value, so extra fields do not stop
            // parsing.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Whatever the builder requires of unset properties is enforced by build, not by this loop.
      return builder.build();
    }

    @Override
    public String toString() {
      return new StringBuilder()
          .append("TypeAdapter(")
          .append("ContactsService.SuggestParams")
          .append(")")
          .toString();
    }
  }
}
