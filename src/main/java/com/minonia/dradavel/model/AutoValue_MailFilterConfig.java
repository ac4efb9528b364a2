/*
 * Converts MailFilterConfig values to and from JSON objects through Gson. The nested adapter
 * writes nine named properties in a fixed order and reads them back into a
 * MailFilterConfig.Builder. It fetches a delegate adapter from the Gson instance for each property
 * type the first time that type is needed. Those delegates are cached in fields that every later
 * read and write call shares. Reading ignores JSON nulls and unknown keys, so the builder only
 * receives values that are actually present.
 */
package com.minonia.dradavel.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

/**
 * Its own code is a constructor that passes all nine property values to
 * $AutoValue_MailFilterConfig in the same order, plus the Gson adapter nested below.
 */
final class AutoValue_MailFilterConfig extends $AutoValue_MailFilterConfig {
  AutoValue_MailFilterConfig(
      Boolean enabled,
      Integer limit,
      Integer maxFilters,
      Integer maxFilterConditions,
      String filterConditionsMatches,
      String filterConditionInputs,
      String filterConditionMatches,
      String filterActions,
      MailFilterConditionOverrides filterConditionOverrides) {
    super(
        enabled,
        limit,
        maxFilters,
        maxFilterConditions,
        filterConditionsMatches,
        filterConditionInputs,
        filterConditionMatches,
        filterActions,
        filterConditionOverrides);
  }
  /**
   * A single adapter instance can serve many calls. The Gson passed in is used only to look up
   * delegate adapters when a property type is first met.
   */
  static final class GsonTypeAdapter extends TypeAdapter<MailFilterConfig> {
    private final Gson gson;
    /**
     * Each cached adapter field starts as null and is filled the first time its type is needed.
     * Volatile makes the stored adapter visible to other threads. Two threads may still both call
     * getAdapter, and whichever assignment comes last stays.
     */
    private volatile TypeAdapter<Boolean> boolean__adapter;
    /**
     * Limit, maxFilters and maxFilterConditions share this one field. Whichever of them is handled
     * first, in either write or read, fills it for the others.
     */
    private volatile TypeAdapter<Integer> integer_adapter;
    /**
     * Shared by the four String properties, from filterConditionsMatches to filterActions, in the
     * same way as the Integer field above.
     */
    private volatile TypeAdapter<String> string_adapter;
    private volatile TypeAdapter<MailFilterConditionOverrides> mailFilterConditionOverrides_adapter;
    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }
    @SuppressWarnings("unchecked")
    @Override
    public void write(JsonWriter jsonWriter, MailFilterConfig object) throws IOException {
      // A null config is written as a bare JSON null instead of an object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      // Names go out in declaration order: enabled, limit, maxFilters, maxFilterConditions, the
      // four String properties, then filterConditionOverrides.
      jsonWriter.beginObject();
      jsonWriter.name("enabled");
      // A null property is written with nullValue. On a Gson JsonWriter with serializeNulls turned
      // off, this also drops the pending name, so the key is missing from the output rather than
      // shown as null.
      if (object.getEnabled() == null) {
        jsonWriter.nullValue();
      } else {
        // The volatile field is read once into a local variable. The null check and the write call
        // therefore use the same reference, even if another thread stores into the field in
        // between.
        TypeAdapter<Boolean> boolean_adapter = this.boolean__adapter;
        if (boolean_adapter == null) {
          boolean_adapter = gson.getAdapter(Boolean.class);
          this.boolean__adapter = boolean_adapter;
        }
        boolean_adapter.write(jsonWriter, object.getEnabled());
      }
      jsonWriter.name("limit");
      if (object.getLimit() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          integer_adapter = gson.getAdapter(Integer.class);
          this.integer_adapter = integer_adapter;
        }
        integer_adapter.write(jsonWriter, object.getLimit());
      }
      jsonWriter.name("maxFilters");
      if (object.getMaxFilters() == null) {
        jsonWriter.nullValue();
      } else {
        // This reuses the Integer adapter that the limit branch may already have cached, so a
        // second getAdapter lookup only happens if limit was null.
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          integer_adapter = gson.getAdapter(Integer.class);
          this.integer_adapter = integer_adapter;
        }
        integer_adapter.write(jsonWriter, object.getMaxFilters());
      }
      jsonWriter.name("maxFilterConditions");
      if (object.getMaxFilterConditions() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          integer_adapter = gson.getAdapter(Integer.class);
          this.integer_adapter = integer_adapter;
        }
        integer_adapter.write(jsonWriter, object.getMaxFilterConditions());
      }
      jsonWriter.name("filterConditionsMatches");
      if (object.getFilterConditionsMatches() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          string_adapter = gson.getAdapter(String.class);
          this.string_adapter = string_adapter;
        }
        string_adapter.write(jsonWriter, object.getFilterConditionsMatches());
      }
      jsonWriter.name("filterConditionInputs");
      if (object.getFilterConditionInputs() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          string_adapter = gson.getAdapter(String.class);
          this.string_adapter = string_adapter;
        }
        string_adapter.write(jsonWriter, object.getFilterConditionInputs());
      }
      jsonWriter.name("filterConditionMatches");
      if (object.getFilterConditionMatches() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          string_adapter = gson.getAdapter(String.class);
          this.string_adapter = string_adapter;
        }
        string_adapter.write(jsonWriter, object.getFilterConditionMatches());
      }
      jsonWriter.name("filterActions");
      if (object.getFilterActions() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          string_adapter = gson.getAdapter(String.class);
          this.string_adapter = string_adapter;
        }
        string_adapter.write(jsonWriter, object.getFilterActions());
      }
      jsonWriter.name("filterConditionOverrides");
      if (object.getFilterConditionOverrides() == null) {
        jsonWriter.nullValue();
      } else {
        // The nested object is handled by whatever adapter Gson supplies for
        // MailFilterConditionOverrides, including one registered by the application.
        TypeAdapter<MailFilterConditionOverrides> mailFilterConditionOverrides_adapter = this.mailFilterConditionOverrides_adapter;
        if (mailFilterConditionOverrides_adapter == null) {
          mailFilterConditionOverrides_adapter = gson.getAdapter(MailFilterConditionOverrides.class);
          this.mailFilterConditionOverrides_adapter = mailFilterConditionOverrides_adapter;
        }
        mailFilterConditionOverrides_adapter.write(jsonWriter, object.getFilterConditionOverrides());
      }
      jsonWriter.endObject();
    }
    @SuppressWarnings("unchecked")
    @Override
    public MailFilterConfig read(JsonReader jsonReader) throws IOException {
      // A JSON null at the top level is consumed and returned as a null config, and no builder is
      // created.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // A fresh builder is used on every read, so values never carry over from one parse to the
      // next.
      MailFilterConfig.Builder builder = MailFilterConfig.builder();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A property whose value is JSON null gets no setter call and keeps whatever the builder
        // already holds. For example, {"limit":null,"maxFilters":3} leads only to maxFilters(3).
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Keys are matched exactly, including case. If a key appears twice, its setter is called
        // again with the later value.
        switch (_name) {
          case "enabled": {
            TypeAdapter<Boolean> boolean_adapter = this.boolean__adapter;
            if (boolean_adapter == null) {
              boolean_adapter = gson.getAdapter(Boolean.class);
              this.boolean__adapter = boolean_adapter;
            }
            builder.enabled(boolean_adapter.read(jsonReader));
            break;
          }
          case "limit": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              integer_adapter = gson.getAdapter(Integer.class);
              this.integer_adapter = integer_adapter;
            }
            builder.limit(integer_adapter.read(jsonReader));
            break;
          }
          case "maxFilters": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              integer_adapter = gson.getAdapter(Integer.class);
              this.integer_adapter = integer_adapter;
            }
            builder.maxFilters(integer_adapter.read(jsonReader));
            break;
          }
          case "maxFilterConditions": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              integer_adapter = gson.getAdapter(Integer.class);
              this.integer_adapter = integer_adapter;
            }
            builder.maxFilterConditions(integer_adapter.read(jsonReader));
            break;
          }
          case "filterConditionsMatches": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              string_adapter = gson.getAdapter(String.class);
              this.string_adapter = string_adapter;
            }
            builder.filterConditionsMatches(string_adapter.read(jsonReader));
            break;
          }
          case "filterConditionInputs": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              string_adapter = gson.getAdapter(String.class);
              this.string_adapter = string_adapter;
            }
            builder.filterConditionInputs(string_adapter.read(jsonReader));
            break;
          }
          case "filterConditionMatches": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              string_adapter = gson.getAdapter(String.class);
              this.string_adapter = string_adapter;
            }
            builder.filterConditionMatches(string_adapter.read(jsonReader));
            break;
          }
          case "filterActions": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              string_adapter = gson.getAdapter(String.class);
              this.string_adapter = string_adapter;
            }
            builder.filterActions(string_adapter.read(jsonReader));
            break;
          }
          case "filterConditionOverrides": {
            TypeAdapter<MailFilterConditionOverrides> mailFilterConditionOverrides_adapter = this.mailFilterConditionOverrides_adapter;
            if (mailFilterConditionOverrides_adapter == null) {
              mailFilterConditionOverrides_adapter = gson.getAdapter(MailFilterConditionOverrides.class);
              this.mailFilterConditionOverrides_adapter = mailFilterConditionOverrides_adapter;
            }
            builder.filterConditionOverrides(mailFilterConditionOverrides_adapter.read(jsonReader));
            break;
          }
          // An unknown key has its whole value consumed, nested objects and arrays included. For
          // example, "extra":{"a":[1,2]} is skipped as one unit and the loop resumes at the next
          // name. No break is needed because this is the last label.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      // Consuming the closing brace leaves the reader positioned just after this object, which an
      // enclosing adapter relies on to go on reading.
      jsonReader.endObject();
      return builder.build();
    }
    @Override
    public String toString() {
      // Produces the fixed text "TypeAdapter(MailFilterConfig)", whatever the adapter's state.
      return new StringBuilder("TypeAdapter(")
          .append("MailFilterConfig")
          .append(")")
          .toString();
    }
  }
}
