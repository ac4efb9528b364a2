/*
 * Converts MailRules, a wrapper around one ImmutableList of MailRule, to and from a JSON object
 * whose only recognised key is rules. Reading passes that list to a MailRules builder and skips
 * every other key. Writing always emits the rules key. The list adapter is resolved from the
 * supplied Gson instance on first use and cached in a volatile field.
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

final class AutoValue_MailRules extends $AutoValue_MailRules {
  AutoValue_MailRules(ImmutableList<MailRule> rules) {
    super(rules);
  }
  
  static final class GsonTypeAdapter extends TypeAdapter<MailRules> {
    @Override
    @SuppressWarnings("unchecked")
    public MailRules read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      } 
      in.beginObject();
      MailRules.Builder builder = MailRules.builder();
      while (in.hasNext()) {
        String _name = in.nextName();
        // A null rules value is consumed without calling builder.rules, just like an absent key;
        // for {} the builder is built with no rules call at all.
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        } 
        switch (_name) {
          case "rules":
            // The parameterized token asks Gson for an adapter of ImmutableList<MailRule> as a
            // whole, not of a raw list, which is why the result needs the unchecked cast.
            TypeAdapter<ImmutableList<MailRule>> immutableList_mailRule_adapter = this.immutableListMailRuleAdapter;
              if (immutableList_mailRule_adapter == null)
                this.immutableListMailRuleAdapter = immutableList_mailRule_adapter = (TypeAdapter<ImmutableList<MailRule>>) this.gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, new Type[] { MailRule.class })); 
            builder.rules(immutableList_mailRule_adapter.read(in));
            continue;
        } 
        in.skipValue();
      } 
      in.endObject();
      return builder.build();
    }
    
    @Override
    @SuppressWarnings("unchecked")
    public void write(JsonWriter out, MailRules object) throws IOException {
      if (object == null) {
        out.nullValue();
        return;
      } 
      out.beginObject();
      out.name("rules");
      // A null list is written as "rules": null rather than as an empty array; reading that back
      // skips the key, so the builder gets no rules call.
      if (object.getRules() == null) {
        out.nullValue();
      } else {
        TypeAdapter<ImmutableList<MailRule>> immutableList_mailRule_adapter = this.immutableListMailRuleAdapter;
          if (immutableList_mailRule_adapter == null)
            this.immutableListMailRuleAdapter = immutableList_mailRule_adapter = (TypeAdapter<ImmutableList<MailRule>>) this.gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, new Type[] { MailRule.class })); 
        immutableList_mailRule_adapter.write(out, object.getRules());
      } 
      out.endObject();
    }
    
    @Override
    public String toString() {
      return "TypeAdapter(" + "MailRules" + ")";
    }
    
    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }
    
    private final Gson gson;
    
    private volatile TypeAdapter<ImmutableList<MailRule>> immutableListMailRuleAdapter;
  }
}
