/*
 * Converts MailFilterRule values to and from JSON objects through Gson. Writing emits anyOrAll,
 * name, conditions, actions and enabled in that order, handing each non-null value to a delegate
 * adapter fetched from Gson. Reading feeds the non-null values it finds into a
 * MailFilterRule.Builder and skips unknown keys. Delegates are looked up lazily and cached in
 * volatile fields that both directions share.
 */
package com.minonia.dradavel.model;

import com.google.gson.reflect.TypeToken;

import com.google.common.collect.ImmutableList;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

/**
 * The constructor passes all five property values to $AutoValue_MailFilterRule unchanged and in
 * the same order.
 */
final class AutoValue_MailFilterRule extends $AutoValue_MailFilterRule {
  AutoValue_MailFilterRule(
      MailFilterRuleAnyOrAll anyOrAll,
      String name,
      ImmutableList<MailFilterCondition> conditions,
      MailFilterActions actions,
      Boolean enabled) {
    super(anyOrAll, name, conditions, actions, enabled);
  }
  /**
   * Holds the Gson used for delegate lookups and one cache field per property type. Write and read
   * share these caches across calls.
   */
  static final class GsonTypeAdapter extends TypeAdapter<MailFilterRule> {
    private final Gson gson;
    private volatile TypeAdapter<MailFilterRuleAnyOrAll> mailFilterRuleAnyOrAll_adapter;
    private volatile TypeAdapter<String> string_adapter;
    /**
     * The conditions list has a generic type, so its adapter is found through a TypeToken built at
     * runtime instead of a plain class literal.
     */
    private volatile TypeAdapter<ImmutableList<MailFilterCondition>> immutableList__mailFilterCondition_adapter;
    private volatile TypeAdapter<MailFilterActions> mailFilterActions_adapter;
    private volatile TypeAdapter<Boolean> boolean__adapter;
    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }
    @SuppressWarnings("unchecked")
    @Override
    public void write(JsonWriter jsonWriter, MailFilterRule object) throws IOException {
      // A null rule is written as a bare JSON null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("anyOrAll");
      // A null property is written as JSON null. On a JsonWriter with serializeNulls off, its name
      // is dropped along with it.
      if (object.getAnyOrAll() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<MailFilterRuleAnyOrAll> mailFilterRuleAnyOrAll_adapter = this.mailFilterRuleAnyOrAll_adapter;
        if (mailFilterRuleAnyOrAll_adapter == null) {
          mailFilterRuleAnyOrAll_adapter = gson.getAdapter(MailFilterRuleAnyOrAll.class);
          this.mailFilterRuleAnyOrAll_adapter = mailFilterRuleAnyOrAll_adapter;
        }
        mailFilterRuleAnyOrAll_adapter.write(jsonWriter, object.getAnyOrAll());
      }
      jsonWriter.name("name");
      if (object.getName() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          string_adapter = gson.getAdapter(String.class);
          this.string_adapter = string_adapter;
        }
        string_adapter.write(jsonWriter, object.getName());
      }
      jsonWriter.name("conditions");
      if (object.getConditions() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ImmutableList<MailFilterCondition>> immutableList__mailFilterCondition_adapter = this.immutableList__mailFilterCondition_adapter;
        if (immutableList__mailFilterCondition_adapter == null) {
          // TypeToken.getParameterized describes ImmutableList<MailFilterCondition>, and Gson
          // returns an adapter typed only by a wildcard. The cast is therefore unchecked, which is
          // the reason for the SuppressWarnings annotation. Which adapter comes back depends on
          // the factories registered with this Gson.
          immutableList__mailFilterCondition_adapter = (TypeAdapter<ImmutableList<MailFilterCondition>>) gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, MailFilterCondition.class));
          this.immutableList__mailFilterCondition_adapter = immutableList__mailFilterCondition_adapter;
        }
        immutableList__mailFilterCondition_adapter.write(jsonWriter, object.getConditions());
      }
      jsonWriter.name("actions");
      if (object.getActions() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<MailFilterActions> mailFilterActions_adapter = this.mailFilterActions_adapter;
        if (mailFilterActions_adapter == null) {
          mailFilterActions_adapter = gson.getAdapter(MailFilterActions.class);
          this.mailFilterActions_adapter = mailFilterActions_adapter;
        }
        mailFilterActions_adapter.write(jsonWriter, object.getActions());
      }
      jsonWriter.name("enabled");
      if (object.getEnabled() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Boolean> boolean_adapter = this.boolean__adapter;
        if (boolean_adapter == null) {
          boolean_adapter = gson.getAdapter(Boolean.class);
          this.boolean__adapter = boolean_adapter;
        }
        boolean_adapter.write(jsonWriter, object.getEnabled());
      }
      jsonWriter.endObject();
    }
    @SuppressWarnings("unchecked")
    @Override
    public MailFilterRule read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null is consumed and yields a null rule.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Only keys that are present with a non-null value cause a call on this fresh builder.
      MailFilterRule.Builder builder = MailFilterRule.builder();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value is consumed and skipped, so {"name":null,"enabled":true} leads only to
        // enabled(true).
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "anyOrAll": {
            TypeAdapter<MailFilterRuleAnyOrAll> mailFilterRuleAnyOrAll_adapter = this.mailFilterRuleAnyOrAll_adapter;
            if (mailFilterRuleAnyOrAll_adapter == null) {
              mailFilterRuleAnyOrAll_adapter = gson.getAdapter(MailFilterRuleAnyOrAll.class);
              this.mailFilterRuleAnyOrAll_adapter = mailFilterRuleAnyOrAll_adapter;
            }
            builder.anyOrAll(mailFilterRuleAnyOrAll_adapter.read(jsonReader));
            break;
          }
          case "name": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              string_adapter = gson.getAdapter(String.class);
              this.string_adapter = string_adapter;
            }
            builder.name(string_adapter.read(jsonReader));
            break;
          }
          case "conditions": {
            TypeAdapter<ImmutableList<MailFilterCondition>> immutableList__mailFilterCondition_adapter = this.immutableList__mailFilterCondition_adapter;
            if (immutableList__mailFilterCondition_adapter == null) {
              // Same unchecked lookup as in write. Both directions store into the same field, so
              // whichever runs first does the lookup for both.
              immutableList__mailFilterCondition_adapter = (TypeAdapter<ImmutableList<MailFilterCondition>>) gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, MailFilterCondition.class));
              this.immutableList__mailFilterCondition_adapter = immutableList__mailFilterCondition_adapter;
            }
            builder.conditions(immutableList__mailFilterCondition_adapter.read(jsonReader));
            break;
          }
          case "actions": {
            TypeAdapter<MailFilterActions> mailFilterActions_adapter = this.mailFilterActions_adapter;
            if (mailFilterActions_adapter == null) {
              mailFilterActions_adapter = gson.getAdapter(MailFilterActions.class);
              this.mailFilterActions_adapter = mailFilterActions_adapter;
            }
            builder.actions(mailFilterActions_adapter.read(jsonReader));
            break;
          }
          case "enabled": {
            TypeAdapter<Boolean> boolean_adapter = this.boolean__adapter;
            if (boolean_adapter == null) {
              boolean_adapter = gson.getAdapter(Boolean.class);
              this.boolean__adapter = boolean_adapter;
            }
            builder.enabled(boolean_adapter.read(jsonReader));
            break;
          }
          // Unknown keys are skipped together with their whole value, nested content included, so
          // the loop moves on to the next name.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      // Consumes the closing brace so the reader stands right after this rule, for example inside
      // an enclosing conditions list.
      jsonReader.endObject();
      return builder.build();
    }
    @Override
    public String toString() {
      // Produces the fixed text "TypeAdapter(MailFilterRule)".
      return new StringBuilder("TypeAdapter(")
          .append("MailFilterRule")
          .append(")")
          .toString();
    }
  }
}
