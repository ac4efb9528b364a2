/*
 * Converts MailTags, a list of MailTag results alongside a totalCount, to and from JSON objects.
 * Reading collects totalCount and results into a MailTags builder, skipping null values and
 * unknown keys. Writing always emits totalCount and then results. The Long adapter and the
 * ImmutableList<MailTag> adapter are looked up from the supplied Gson on first use and cached in
 * volatile fields.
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

final class AutoValue_MailTags extends $AutoValue_MailTags {
  AutoValue_MailTags(Long totalCount, ImmutableList<MailTag> results) {
    super(totalCount, results);
  }
  
  static final class GsonTypeAdapter extends TypeAdapter<MailTags> {
    @Override
    @SuppressWarnings("unchecked")
    public MailTags read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      } 
      in.beginObject();
      MailTags.Builder builder = MailTags.builder();
      while (in.hasNext()) {
        String _name = in.nextName();
        // A null value is consumed without calling the builder, so {"totalCount": null, "results":
        // []} sets only results.
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        } 
        switch (_name) {
          // totalCount is read independently of results; nothing here compares it with the number
          // of elements read.
          case "totalCount":
            TypeAdapter<Long> long_adapter = this.longAdapter;
              if (long_adapter == null)
                this.longAdapter = long_adapter = this.gson.getAdapter(Long.class); 
            builder.totalCount(long_adapter.read(in));
            continue;
          case "results":
            // The type token for ImmutableList<MailTag> makes Gson resolve an adapter for the
            // generic list type; the result comes back with a wildcard type and is cast, hence the
            // unchecked suppression on this method.
            TypeAdapter<ImmutableList<MailTag>> immutableList_mailTag_adapter = this.immutableListMailTagAdapter;
              if (immutableList_mailTag_adapter == null)
                this.immutableListMailTagAdapter = immutableList_mailTag_adapter = (TypeAdapter<ImmutableList<MailTag>>) this.gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, new Type[] { MailTag.class })); 
            builder.results(immutableList_mailTag_adapter.read(in));
            continue;
        } 
        // Keys other than totalCount and results have their whole value skipped.
        in.skipValue();
      } 
      in.endObject();
      return builder.build();
    }
    
    @Override
    @SuppressWarnings("unchecked")
    public void write(JsonWriter out, MailTags object) throws IOException {
      if (object == null) {
        out.nullValue();
        return;
      } 
      out.beginObject();
      // Both keys are always written; a null totalCount or results becomes JSON null, which a
      // writer with serializeNulls off drops together with its name.
      out.name("totalCount");
      if (object.getTotalCount() == null) {
        out.nullValue();
      } else {
        TypeAdapter<Long> long_adapter = this.longAdapter;
          if (long_adapter == null)
            this.longAdapter = long_adapter = this.gson.getAdapter(Long.class); 
        long_adapter.write(out, object.getTotalCount());
      } 
      out.name("results");
      if (object.getResults() == null) {
        out.nullValue();
      } else {
        TypeAdapter<ImmutableList<MailTag>> immutableList_mailTag_adapter = this.immutableListMailTagAdapter;
          if (immutableList_mailTag_adapter == null)
            this.immutableListMailTagAdapter = immutableList_mailTag_adapter = (TypeAdapter<ImmutableList<MailTag>>) this.gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, new Type[] { MailTag.class })); 
        immutableList_mailTag_adapter.write(out, object.getResults());
      } 
      out.endObject();
    }
    
    @Override
    public String toString() {
      return "TypeAdapter(" + "MailTags" + ")";
    }
    
    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }
    
    private final Gson gson;
    
    private volatile TypeAdapter<Long> longAdapter;
    
    private volatile TypeAdapter<ImmutableList<MailTag>> immutableListMailTagAdapter;
  }
}
