/*
 * Serializes FilterSettings to a JSON object with ten keys and reads it back through a
 * FilterSettings builder. The subclass only passes its ten constructor arguments to
 * AbstractFilterSettings. GsonTypeAdapter handles one Boolean, three Integer and six String
 * fields, and each type's adapter is fetched from Gson once and then shared by both write and
 * read. Two keys do not match their accessors: filterConditionOverridesDomain travels through
 * getFilterHeader and setFilterHeader, and filterConditionOverridesMailReport through
 * getFilterFooter and setFilterFooter.
 */
package com.minonia.messaging.whitelabelmail.entity;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

/**
 * Has no fields or methods of its own; the ten values reach the superclass constructor in the
 * listed order, so that order must stay in step with it.
 */
final class AutoValue_FilterSettings extends AbstractFilterSettings {

  AutoValue_FilterSettings(
    Boolean enabled,
    Integer limit,
    Integer maxFilters,
    Integer maxFilterConditions,
    String filterConditionsMatches,
    String filterConditionInputs,
    String filterConditionMatches,
    String filterActions,
    String filterConditionOverridesDomain,
    String filterConditionOverridesMailReport) {
    super(enabled, limit, maxFilters, maxFilterConditions, filterConditionsMatches, filterConditionInputs, filterConditionMatches, filterActions, filterConditionOverridesDomain, filterConditionOverridesMailReport);
  }

  /**
   * Writes and reads one JSON object per FilterSettings. A null value maps to JSON null in both
   * directions.
   */
  static final class GsonTypeAdapter extends TypeAdapter<FilterSettings> {
    private final Gson gson;
    /**
     * Each field is null until a field of that type is first handled. The Integer adapter serves
     * three fields and the String adapter six. volatile publishes a stored adapter to other
     * threads, and a race only costs a second lookup.
     */
    private volatile TypeAdapter<Boolean> booleanAdapter;
    private volatile TypeAdapter<Integer> integerAdapter;
    private volatile TypeAdapter<String> stringAdapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter out, FilterSettings value) throws IOException {
      // Writing null here gives JSON null, and read maps that null back to a null FilterSettings,
      // so a null value round-trips.
      if (value == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      // Keys are always written in this fixed order, and each key name is emitted before its
      // value. A null field ends in nullValue(), whose output depends on the writer's
      // serializeNulls setting.
      out.name("enabled");
      if (value.getEnabled() == null) {
        out.nullValue();
      } else {
        TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
        if (booleanAdapter == null) {
          booleanAdapter = gson.getAdapter(Boolean.class);
          this.booleanAdapter = booleanAdapter;
        }
        booleanAdapter.write(out, value.getEnabled());
      }
      out.name("limit");
      if (value.getLimit() == null) {
        out.nullValue();
      } else {
        // The first Integer field to be written stores the adapter. With limit=5 this branch fills
        // integerAdapter, and maxFilters and maxFilterConditions then find it already set.
        TypeAdapter<Integer> integerAdapter = this.integerAdapter;
        if (integerAdapter == null) {
          integerAdapter = gson.getAdapter(Integer.class);
          this.integerAdapter = integerAdapter;
        }
        integerAdapter.write(out, value.getLimit());
      }
      out.name("maxFilters");
      if (value.getMaxFilters() == null) {
        out.nullValue();
      } else {
        TypeAdapter<Integer> integerAdapter = this.integerAdapter;
        if (integerAdapter == null) {
          integerAdapter = gson.getAdapter(Integer.class);
          this.integerAdapter = integerAdapter;
        }
        integerAdapter.write(out, value.getMaxFilters());
      }
      out.name("maxFilterConditions");
      if (value.getMaxFilterConditions() == null) {
        out.nullValue();
      } else {
        TypeAdapter<Integer> integerAdapter = this.integerAdapter;
        if (integerAdapter == null) {
          integerAdapter = gson.getAdapter(Integer.class);
          this.integerAdapter = integerAdapter;
        }
        integerAdapter.write(out, value.getMaxFilterConditions());
      }
      out.name("filterConditionsMatches");
      if (value.getFilterConditionsMatches() == null) {
        out.nullValue();
      } else {
        // The first non-null String field stores stringAdapter, and the five String keys after it
        // reuse the same instance.
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(out, value.getFilterConditionsMatches());
      }
      out.name("filterConditionInputs");
      if (value.getFilterConditionInputs() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> stringAdapter2 = this.stringAdapter;
        if (stringAdapter2 == null) {
          stringAdapter2 = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter2;
        }
        stringAdapter2.write(out, value.getFilterConditionInputs());
      }
      out.name("filterConditionMatches");
      if (value.getFilterConditionMatches() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> stringAdapter3 = this.stringAdapter;
        if (stringAdapter3 == null) {
          stringAdapter3 = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter3;
        }
        stringAdapter3.write(out, value.getFilterConditionMatches());
      }
      out.name("filterActions");
      if (value.getFilterActions() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> stringAdapter4 = this.stringAdapter;
        if (stringAdapter4 == null) {
          stringAdapter4 = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter4;
        }
        stringAdapter4.write(out, value.getFilterActions());
      }
      out.name("filterConditionOverridesDomain");
      // The filterConditionOverridesDomain key is written from getFilterHeader(), and read
      // restores it through setFilterHeader, so the two stay paired.
      if (value.getFilterHeader() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> stringAdapter5 = this.stringAdapter;
        if (stringAdapter5 == null) {
          stringAdapter5 = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter5;
        }
        stringAdapter5.write(out, value.getFilterHeader());
      }
      out.name("filterConditionOverridesMailReport");
      // The filterConditionOverridesMailReport key is written from getFilterFooter() and read back
      // through setFilterFooter.
      if (value.getFilterFooter() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> stringAdapter6 = this.stringAdapter;
        if (stringAdapter6 == null) {
          stringAdapter6 = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter6;
        }
        stringAdapter6.write(out, value.getFilterFooter());
      }
      out.endObject();
    }

    @Override
    public FilterSettings read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      // A new builder is made on every call, so nothing read from one object carries over to the
      // next.
      FilterSettings.FilterSettingsBuilder t = FilterSettings.newBuilder();
      while (in.hasNext()) {
        String n = in.nextName();
        // Null values are skipped before the switch, so no setter ever receives null from here. A
        // field sent as null stays whatever the builder holds by default.
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        switch (n) {
          case "enabled":
            TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
            if (booleanAdapter == null) {
              booleanAdapter = gson.getAdapter(Boolean.class);
              this.booleanAdapter = booleanAdapter;
            }
            // With Gson's built-in Boolean adapter, both true and the string "true" give true, and
            // any other string gives false.
            t.enabled((booleanAdapter.read(in)));
            continue;
          case "limit":
            TypeAdapter<Integer> integerAdapter = this.integerAdapter;
            if (integerAdapter == null) {
              integerAdapter = gson.getAdapter(Integer.class);
              this.integerAdapter = integerAdapter;
            }
            // An absent or null limit never reaches limit(), which keeps it distinct from an
            // explicit 0.
            t.limit((integerAdapter.read(in)));
            continue;
          case "maxFilters":
            TypeAdapter<Integer> integerAdapter2 = this.integerAdapter;
            if (integerAdapter2 == null) {
              integerAdapter2 = gson.getAdapter(Integer.class);
              this.integerAdapter = integerAdapter2;
            }
            t.maxFilters((integerAdapter2.read(in)));
            continue;
          case "maxFilterConditions":
            TypeAdapter<Integer> integerAdapter3 = this.integerAdapter;
            if (integerAdapter3 == null) {
              integerAdapter3 = gson.getAdapter(Integer.class);
              this.integerAdapter = integerAdapter3;
            }
            t.maxFilterConditions((integerAdapter3.read(in)));
            continue;
          case "filterConditionsMatches":
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter;
            }
            t.filterConditionsMatches((stringAdapter.read(in)));
            continue;
          case "filterConditionInputs":
            TypeAdapter<String> stringAdapter2 = this.stringAdapter;
            if (stringAdapter2 == null) {
              stringAdapter2 = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter2;
            }
            t.filterConditionInputs((stringAdapter2.read(in)));
            continue;
          case "filterConditionMatches":
            TypeAdapter<String> stringAdapter3 = this.stringAdapter;
            if (stringAdapter3 == null) {
              stringAdapter3 = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter3;
            }
            t.filterConditionMatches((stringAdapter3.read(in)));
            continue;
          case "filterActions":
            TypeAdapter<String> stringAdapter4 = this.stringAdapter;
            if (stringAdapter4 == null) {
              stringAdapter4 = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter4;
            }
            t.filterActions((stringAdapter4.read(in)));
            continue;
          case "filterConditionOverridesDomain":
            TypeAdapter<String> stringAdapter5 = this.stringAdapter;
            if (stringAdapter5 == null) {
              stringAdapter5 = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter5;
            }
            // Restores the value written under filterConditionOverridesDomain from
            // getFilterHeader().
            t.setFilterHeader((stringAdapter5.read(in)));
            continue;
          case "filterConditionOverridesMailReport":
            TypeAdapter<String> stringAdapter6 = this.stringAdapter;
            if (stringAdapter6 == null) {
              stringAdapter6 = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter6;
            }
            t.setFilterFooter((stringAdapter6.read(in)));
            continue;
          // skipValue consumes a nested object or array whole, so {"extra":{"a":1},"limit":3}
          // still reaches limit on the next pass.
          default:
            in.skipValue();
        }
      }
      in.endObject();
      // build runs only after the closing brace is consumed, leaving the reader at the token that
      // follows this object.
      return t.build();
    }

    @Override
    public String toString() {
      // Yields "TypeAdapter(FilterSettings)", which identifies this adapter when it is printed.
      return "TypeAdapter(" + "FilterSettings" + ")";
    }
  }
}
