/*
 * Converts contact field entries, typed as ContactField2, to and from JSON with Gson.
 * AutoValue_ContactField only forwards its five constructor arguments to ContactField3, and the
 * nested GsonTypeAdapter writes five keys (values, label, type, value and primary), each named
 * after the accessor that supplies it and the builder method that receives it. Sub-adapters are
 * looked up from the Gson instance on first use and cached in volatile fields shared by write and
 * read.
 */
package com.minonia.messaging.whitelabelmail.entity;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

/**
 * Final class whose constructor hands all five arguments to ContactField3 in declared order; it
 * adds no state.
 */
final class AutoValue_ContactField extends ContactField3 {
  AutoValue_ContactField(final  ImmutableList<ImmutableMap<String, String>> values, final  String label, final  String type, final  String value, final  Boolean primary) {
    super(values, label, type, value, primary);
  }

  /**
   * Adapter for ContactField2. The unchecked warning covers the cast of the nested list-of-maps
   * adapter built from parameterized TypeTokens.
   */
  @SuppressWarnings("unchecked")
  static final class GsonTypeAdapter extends TypeAdapter<ContactField2> {
    private final Gson gson;
    /**
     * Cache for the adapter of a list of string-to-string maps, used by both write and read; the
     * maps' JSON form is set by whatever adapter Gson resolves for ImmutableMap<String, String>.
     */
    private volatile TypeAdapter<ImmutableList<ImmutableMap<String, String>>> valuesAdapter;
    private volatile TypeAdapter<String> stringAdapter;
    private volatile TypeAdapter<Boolean> booleanAdapter;


    GsonTypeAdapter(final  Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(final  JsonWriter jsonWriter, final  ContactField2 object) throws IOException {
      // A null field is written as JSON null, which read turns back into null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }


      // Keys go out in a fixed order; a null property is passed to nullValue(), and the writer's
      // serializeNulls setting decides whether that pair is emitted.
      jsonWriter.beginObject();


        jsonWriter.name("values");
        if (object.getValues() == null) {
          jsonWriter.nullValue();
         } else { 
           TypeAdapter<ImmutableList<ImmutableMap<String, String>>> valuesAdapter = this.valuesAdapter;
          if (valuesAdapter == null) {
            // The inner TypeToken gives the ImmutableMap<String, String> type, which
            // getParameterized then wraps in ImmutableList.
            this.valuesAdapter = valuesAdapter = (TypeAdapter<ImmutableList<ImmutableMap<String, String>>>) gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, TypeToken.getParameterized(ImmutableMap.class, String.class, String.class).getType()));
          }
           valuesAdapter.write(jsonWriter, object.getValues());
         }


        jsonWriter.name("label");
        if (object.getLabel() == null) {
          jsonWriter.nullValue();
         } else { 
           TypeAdapter<String> stringAdapter = this.stringAdapter;
          if (stringAdapter == null) {
            this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
          }
           stringAdapter.write(jsonWriter, object.getLabel());
         }


        jsonWriter.name("type");
        if (object.getType() == null) {
          jsonWriter.nullValue();
         } else { 
           TypeAdapter<String> stringAdapter = this.stringAdapter;
          if (stringAdapter == null) {
            this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
          }
           stringAdapter.write(jsonWriter, object.getType());
         }


        jsonWriter.name("value");
        if (object.getValue() == null) {
          jsonWriter.nullValue();
         } else { 
           TypeAdapter<String> stringAdapter = this.stringAdapter;
          if (stringAdapter == null) {
            this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
          }
           stringAdapter.write(jsonWriter, object.getValue());
         }


        jsonWriter.name("primary");
        // primary is a boxed Boolean with three states, so an unset flag is written as null rather
        // than false.
        if (object.getPrimary() == null) {
          jsonWriter.nullValue();
         } else { 
           TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
          if (booleanAdapter == null) {
            this.booleanAdapter = booleanAdapter = gson.getAdapter(Boolean.class);
          }
           booleanAdapter.write(jsonWriter, object.getPrimary());
         }


        jsonWriter.endObject();
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "ContactField" + ")";
    }

    @Override
    public ContactField2 read(final  JsonReader jsonReader) throws IOException {
      // A top-level JSON null yields a null field; nextNull() consumes it so the reader moves on.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }

      jsonReader.beginObject();

      // The builder lets keys arrive in any order; nothing is constructed until the object is
      // fully read.
      final  ContactField2.Builder builder = ContactField2.builder();
    while(jsonReader.hasNext()) {
        final  String identifierName = jsonReader.nextName();
            switch (identifierName) {

          case "values":
            {
              // A JSON null is consumed without calling the setter, so the builder keeps its prior
              // value; the other cases follow the same rule.
              if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
              } else { 
                TypeAdapter<ImmutableList<ImmutableMap<String, String>>> valuesAdapter1 = this.valuesAdapter;
                if (valuesAdapter1 == null) {
                  this.valuesAdapter = valuesAdapter1 = (TypeAdapter<ImmutableList<ImmutableMap<String, String>>>) gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, TypeToken.getParameterized(ImmutableMap.class, String.class, String.class).getType()));
                }
                builder.values(
            valuesAdapter1.read(jsonReader));
              }
              break;
            }
          case "label":
            {
              if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
              } else { 
                TypeAdapter<String> stringAdapter1 = this.stringAdapter;
                if (stringAdapter1 == null) {
                  this.stringAdapter = stringAdapter1 = gson.getAdapter(String.class);
                }
                builder.label(
            stringAdapter1.read(jsonReader));
              }
              break;
            }
          case "type":
            {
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
          case "value":
            {
              if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
              } else { 
                TypeAdapter<String> stringAdapter1 = this.stringAdapter;
                if (stringAdapter1 == null) {
                  this.stringAdapter = stringAdapter1 = gson.getAdapter(String.class);
                }
                builder.value(
            stringAdapter1.read(jsonReader));
              }
              break;
            }
          case "primary":
            {
              // For instance {"primary":null} never calls builder.primary(), leaving primary as
              // the builder had it rather than false.
              if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
              } else { 
                TypeAdapter<Boolean> booleanAdapter1 = this.booleanAdapter;
                if (booleanAdapter1 == null) {
                  this.booleanAdapter = booleanAdapter1 = gson.getAdapter(Boolean.class);
                }
                builder.primary(
            booleanAdapter1.read(jsonReader));
              }
              break;
            }
          default:

            // Unknown keys are skipped whole, nested objects and arrays included, so unrecognised
            // input does not fail the read.
            if(jsonReader.peek() == JsonToken.NULL) {
              jsonReader.nextNull();
            } else {
                jsonReader.skipValue();
            }
        }
      } 
    jsonReader.endObject();

      // build() receives only the properties that were present; any required-value check is the
      // builder's own.
      return builder.build();
    }
  }
}
