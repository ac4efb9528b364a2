/*
 * Converts MailRule values to and from JSON objects with the keys anyOrAll, name, conditions,
 * actions and enabled. The nested Gson TypeAdapter reads keys in any order into a MailRule
 * builder, skipping null values and unknown keys, and writes the five properties in a fixed order.
 * Each property's adapter comes from the Gson instance passed to the constructor and is cached in
 * a volatile field on first use. The conditions list is resolved through a parameterized
 * ImmutableList type, so Gson chooses the adapter for the full generic type.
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
import java.lang.reflect.Type;

/**
 * Concrete value class whose constructor forwards the five properties, in order, to the
 * superclass.
 */
final class AutoValue_MailRule extends $AutoValue_MailRule {
  AutoValue_MailRule(MailRuleAnyOrAll anyOrAll, String name, ImmutableList<MailCondition> conditions, MailActions actions, Boolean enabled) {
    super(anyOrAll, name, conditions, actions, enabled);
  }
  
  static final class GsonTypeAdapter extends TypeAdapter<MailRule> {
    /**
     * Unchecked warnings are suppressed for the cast of the list adapter: Gson returns it with a
     * wildcard type, and the cast relies on the TypeToken having been built for
     * ImmutableList<MailCondition>.
     */
    @Override
    @SuppressWarnings("unchecked")
    public MailRule read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      } 
      in.beginObject();
      MailRule.Builder builder = MailRule.builder();
      while (in.hasNext()) {
        String _name = in.nextName();
        // JSON null values are consumed and ignored, so {"enabled": null} leaves the builder's
        // enabled untouched rather than passing null to it.
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        } 
        switch (_name) {
          case "anyOrAll":
            TypeAdapter<MailRuleAnyOrAll> mailRuleAnyOrAll_adapter = this.mailRuleAnyOrAllAdapter;
              if (mailRuleAnyOrAll_adapter == null)
                this.mailRuleAnyOrAllAdapter = mailRuleAnyOrAll_adapter = this.gson.getAdapter(MailRuleAnyOrAll.class); 
            builder.anyOrAll(mailRuleAnyOrAll_adapter.read(in));
            continue;
          case "name":
            TypeAdapter<String> string_adapter = this.stringAdapter;
              if (string_adapter == null)
                this.stringAdapter = string_adapter = this.gson.getAdapter(String.class); 
            builder.name(string_adapter.read(in));
            continue;
          case "conditions":
            // TypeToken.getParameterized(ImmutableList.class, MailCondition.class) describes
            // ImmutableList<MailCondition>, so Gson resolves an adapter for the full generic type
            // instead of a raw list; the result is cached in the same field that write uses.
            TypeAdapter<ImmutableList<MailCondition>> immutableList_mailCondition_adapter = this.immutableListMailConditionAdapter;
              if (immutableList_mailCondition_adapter == null)
                this.immutableListMailConditionAdapter = immutableList_mailCondition_adapter = (TypeAdapter<ImmutableList<MailCondition>>) this.gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, new Type[] { MailCondition.class })); 
            builder.conditions(immutableList_mailCondition_adapter.read(in));
            continue;
          case "actions":
            TypeAdapter<MailActions> mailActions_adapter = this.mailActionsAdapter;
              if (mailActions_adapter == null)
                this.mailActionsAdapter = mailActions_adapter = this.gson.getAdapter(MailActions.class); 
            builder.actions(mailActions_adapter.read(in));
            continue;
          case "enabled":
            TypeAdapter<Boolean> boolean_adapter = this.booleanAdapter;
              if (boolean_adapter == null)
                this.booleanAdapter = boolean_adapter = this.gson.getAdapter(Boolean.class); 
            builder.enabled(boolean_adapter.read(in));
            continue;
        } 
        // Reached only for names that match no case; the whole value is skipped so the reader
        // lands on the next name.
        in.skipValue();
      } 
      in.endObject();
      return builder.build();
    }
    
    @Override
    @SuppressWarnings("unchecked")
    public void write(JsonWriter out, MailRule object) throws IOException {
      if (object == null) {
        out.nullValue();
        return;
      } 
      // Every key is written in this order; null properties become explicit JSON nulls, which the
      // writer omits if it does not serialize nulls.
      out.beginObject();
      out.name("anyOrAll");
      if (object.getAnyOrAll() == null) {
        out.nullValue();
      } else {
        TypeAdapter<MailRuleAnyOrAll> mailRuleAnyOrAll_adapter = this.mailRuleAnyOrAllAdapter;
          if (mailRuleAnyOrAll_adapter == null)
            this.mailRuleAnyOrAllAdapter = mailRuleAnyOrAll_adapter = this.gson.getAdapter(MailRuleAnyOrAll.class); 
        mailRuleAnyOrAll_adapter.write(out, object.getAnyOrAll());
      } 
      out.name("name");
      if (object.getName() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.stringAdapter;
          if (string_adapter == null)
            this.stringAdapter = string_adapter = this.gson.getAdapter(String.class); 
        string_adapter.write(out, object.getName());
      } 
      out.name("conditions");
      if (object.getConditions() == null) {
        out.nullValue();
      } else {
        TypeAdapter<ImmutableList<MailCondition>> immutableList_mailCondition_adapter = this.immutableListMailConditionAdapter;
          if (immutableList_mailCondition_adapter == null)
            this.immutableListMailConditionAdapter = immutableList_mailCondition_adapter = (TypeAdapter<ImmutableList<MailCondition>>) this.gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, new Type[] { MailCondition.class })); 
        immutableList_mailCondition_adapter.write(out, object.getConditions());
      } 
      out.name("actions");
      if (object.getActions() == null) {
        out.nullValue();
      } else {
        TypeAdapter<MailActions> mailActions_adapter = this.mailActionsAdapter;
          if (mailActions_adapter == null)
            this.mailActionsAdapter = mailActions_adapter = this.gson.getAdapter(MailActions.class); 
        mailActions_adapter.write(out, object.getActions());
      } 
      out.name("enabled");
      if (object.getEnabled() == null) {
        out.nullValue();
      } else {
        TypeAdapter<Boolean> boolean_adapter = this.booleanAdapter;
          if (boolean_adapter == null)
            this.booleanAdapter = boolean_adapter = this.gson.getAdapter(Boolean.class); 
        boolean_adapter.write(out, object.getEnabled());
      } 
      out.endObject();
    }
    
    @Override
    public String toString() {
      return "TypeAdapter(" + "MailRule" + ")";
    }
    
    /**
     * Stores the Gson instance only; delegate adapters are looked up lazily on first use.
     */
    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }
    
    private final Gson gson;
    
    /**
     * One cache field for each distinct property type; each is volatile so a reference stored by
     * one thread is visible to others.
     */
    private volatile TypeAdapter<MailRuleAnyOrAll> mailRuleAnyOrAllAdapter;
    
    private volatile TypeAdapter<String> stringAdapter;
    
    private volatile TypeAdapter<ImmutableList<MailCondition>> immutableListMailConditionAdapter;
    
    private volatile TypeAdapter<MailActions> mailActionsAdapter;
    
    private volatile TypeAdapter<Boolean> booleanAdapter;
  }
}
