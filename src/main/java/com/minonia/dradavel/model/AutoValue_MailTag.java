/*
 * Converts MailTag values, which hold three string properties (id, name and color), to and from
 * JSON objects. The nested Gson TypeAdapter reads keys in any order into a MailTag builder and
 * writes all three keys in a fixed order. A single String adapter serves all three properties in
 * both directions; it is looked up from the supplied Gson on first use and cached in a volatile
 * field.
 */
package com.minonia.dradavel.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

final class AutoValue_MailTag extends $AutoValue_MailTag {
  AutoValue_MailTag(String id, String name, String color) {
    super(id, name, color);
  }
  
  static final class GsonTypeAdapter extends TypeAdapter<MailTag> {
    @Override
    public MailTag read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      } 
      in.beginObject();
      MailTag.Builder builder = MailTag.builder();
      while (in.hasNext()) {
        String _name = in.nextName();
        // A JSON null value is consumed and ignored, so {"id": "a", "color": null} calls only
        // id("a") on the builder.
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        } 
        switch (_name) {
          case "id":
            // Whichever of id, name or color is read first fills the shared stringAdapter; the
            // later cases find it already set and skip the lookup.
            TypeAdapter<String> string_adapter = this.stringAdapter;
              if (string_adapter == null)
                this.stringAdapter = string_adapter = this.gson.getAdapter(String.class); 
            builder.id(string_adapter.read(in));
            continue;
          case "name":
            TypeAdapter<String> string_adapter1 = this.stringAdapter;
              if (string_adapter1 == null)
                this.stringAdapter = string_adapter1 = this.gson.getAdapter(String.class); 
            builder.name(string_adapter1.read(in));
            continue;
          case "color":
            TypeAdapter<String> string_adapter2 = this.stringAdapter;
              if (string_adapter2 == null)
                this.stringAdapter = string_adapter2 = this.gson.getAdapter(String.class); 
            builder.color(string_adapter2.read(in));
            continue;
        } 
        // Unknown keys have their whole value skipped, so extra fields in the input do not cause
        // an error.
        in.skipValue();
      } 
      in.endObject();
      return builder.build();
    }
    
    @Override
    public void write(JsonWriter out, MailTag object) throws IOException {
      if (object == null) {
        out.nullValue();
        return;
      } 
      // The output order is always id, name, color, and null properties are written as JSON null
      // when the writer serializes nulls.
      out.beginObject();
      out.name("id");
      if (object.getId() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.stringAdapter;
          if (string_adapter == null)
            this.stringAdapter = string_adapter = this.gson.getAdapter(String.class); 
        string_adapter.write(out, object.getId());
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
      out.name("color");
      if (object.getColor() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.stringAdapter;
          if (string_adapter == null)
            this.stringAdapter = string_adapter = this.gson.getAdapter(String.class); 
        string_adapter.write(out, object.getColor());
      } 
      out.endObject();
    }
    
    @Override
    public String toString() {
      return "TypeAdapter(" + "MailTag" + ")";
    }
    
    /**
     * Stores the Gson instance; no lookup happens until the first string value is read or written.
     */
    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }
    
    private final Gson gson;
    
    private volatile TypeAdapter<String> stringAdapter;
  }
}
