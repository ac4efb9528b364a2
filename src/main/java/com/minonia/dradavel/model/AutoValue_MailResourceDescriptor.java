/*
 * Converts MailResourceDescriptor values to and from JSON objects through a Gson TypeAdapter
 * nested in the concrete subclass. Reading walks the object's keys once, passes each recognised
 * value to a MailResourceDescriptor builder, and builds the value at the end. Writing emits all
 * ten properties in a fixed order. Both directions share three cached delegate adapters (String,
 * Long and SmartObject), which are looked up from the Gson instance given to the constructor on
 * first use.
 */
package com.minonia.dradavel.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

/**
 * Concrete value class whose constructor only forwards the ten properties, in declaration order,
 * to the superclass; the JSON reader below never calls it directly but goes through
 * MailResourceDescriptor.builder().
 */
final class AutoValue_MailResourceDescriptor extends $AutoValue_MailResourceDescriptor {
  AutoValue_MailResourceDescriptor(String resolver, Long size, Long estimatedSize, String filename, String contentType, SmartObject smartObject, String accountId, String folder, Long uid, String part) {
    super(resolver, size, estimatedSize, filename, contentType, smartObject, accountId, folder, uid, part);
  }
  
  /**
   * Gson adapter for MailResourceDescriptor; it needs a Gson instance because every property value
   * is handed to an adapter obtained from it rather than parsed here.
   */
  static final class GsonTypeAdapter extends TypeAdapter<MailResourceDescriptor> {
    @Override
    public MailResourceDescriptor read(JsonReader in) throws IOException {
      // A JSON null in place of the whole object is consumed and mapped to a null descriptor, so
      // callers must handle a null result; any other token that is not an object makes beginObject
      // throw.
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      MailResourceDescriptor.Builder builder = MailResourceDescriptor.builder();
      while (in.hasNext()) {
        String _name = in.nextName();
        // A key whose value is JSON null is consumed and ignored, so its builder setter is never
        // called; for {"size": null, "uid": 5} only uid(5) reaches the builder, and size keeps
        // whatever the builder already holds.
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        switch (_name) {
          // The wire name carries an @ prefix although the accessor is getResolver; write uses the
          // same key, so both places must change together.
          case "@resolver":
            // Lazy lookup: the field is copied to a local, fetched from Gson only while still
            // null, then stored for later calls. If two threads get here first, both may fetch and
            // store; the volatile field makes the stored reference visible to other threads.
            TypeAdapter<String> string_adapter = this.stringAdapter;
              if (string_adapter == null)
                this.stringAdapter = string_adapter = this.gson.getAdapter(String.class); 
            builder.resolver(string_adapter.read(in));
            continue;
          case "size":
            // One longAdapter field serves size, estimatedSize and uid, so the first of these keys
            // met fills it for the other two.
            TypeAdapter<Long> long_adapter = this.longAdapter;
              if (long_adapter == null)
                this.longAdapter = long_adapter = this.gson.getAdapter(Long.class); 
            builder.size(long_adapter.read(in));
            continue;
          case "estimatedSize":
            TypeAdapter<Long> long_adapter1 = this.longAdapter;
              if (long_adapter1 == null)
                this.longAdapter = long_adapter1 = this.gson.getAdapter(Long.class); 
            builder.estimatedSize(long_adapter1.read(in));
            continue;
          case "filename":
            TypeAdapter<String> string_adapter1 = this.stringAdapter;
              if (string_adapter1 == null)
                this.stringAdapter = string_adapter1 = this.gson.getAdapter(String.class); 
            builder.filename(string_adapter1.read(in));
            continue;
          case "contentType":
            TypeAdapter<String> string_adapter2 = this.stringAdapter;
              if (string_adapter2 == null)
                this.stringAdapter = string_adapter2 = this.gson.getAdapter(String.class); 
            builder.contentType(string_adapter2.read(in));
            continue;
          case "smartObject":
            TypeAdapter<SmartObject> smartObject_adapter = this.smartObjectAdapter;
              if (smartObject_adapter == null)
                this.smartObjectAdapter = smartObject_adapter = this.gson.getAdapter(SmartObject.class); 
            builder.smartObject(smartObject_adapter.read(in));
            continue;
          case "accountId":
            TypeAdapter<String> string_adapter3 = this.stringAdapter;
              if (string_adapter3 == null)
                this.stringAdapter = string_adapter3 = this.gson.getAdapter(String.class); 
            builder.accountId(string_adapter3.read(in));
            continue;
          case "folder":
            TypeAdapter<String> string_adapter4 = this.stringAdapter;
              if (string_adapter4 == null)
                this.stringAdapter = string_adapter4 = this.gson.getAdapter(String.class); 
            builder.folder(string_adapter4.read(in));
            continue;
          case "uid":
            TypeAdapter<Long> long_adapter2 = this.longAdapter;
              if (long_adapter2 == null)
                this.longAdapter = long_adapter2 = this.gson.getAdapter(Long.class); 
            builder.uid(long_adapter2.read(in));
            continue;
          case "part":
            TypeAdapter<String> string_adapter5 = this.stringAdapter;
              if (string_adapter5 == null)
                this.stringAdapter = string_adapter5 = this.gson.getAdapter(String.class); 
            builder.part(string_adapter5.read(in));
            continue;
        } 
        // Only names that match no case reach here, since every case ends in continue; the whole
        // value of an unknown key, even a nested object or array, is skipped so the reader stays
        // positioned on the next name.
        in.skipValue();
      } 
      in.endObject();
      // A key that appears twice calls its setter twice, so the later value is the one passed to
      // build.
      return builder.build();
    }
    
    @Override
    public void write(JsonWriter out, MailResourceDescriptor object) throws IOException {
      // A null descriptor is written as JSON null, mirroring read's handling of a top-level null.
      if (object == null) {
        out.nullValue();
        return;
      } 
      // Keys are always written in this order and each key is written even when its value is null;
      // a JsonWriter with serializeNulls off drops those name and null pairs from the output.
      out.beginObject();
      out.name("@resolver");
      if (object.getResolver() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.stringAdapter;
          if (string_adapter == null)
            this.stringAdapter = string_adapter = this.gson.getAdapter(String.class); 
        string_adapter.write(out, object.getResolver());
      } 
      out.name("size");
      if (object.getSize() == null) {
        out.nullValue();
      } else {
        TypeAdapter<Long> long_adapter = this.longAdapter;
          if (long_adapter == null)
            this.longAdapter = long_adapter = this.gson.getAdapter(Long.class); 
        long_adapter.write(out, object.getSize());
      } 
      out.name("estimatedSize");
      if (object.getEstimatedSize() == null) {
        out.nullValue();
      } else {
        TypeAdapter<Long> long_adapter = this.longAdapter;
          if (long_adapter == null)
            this.longAdapter = long_adapter = this.gson.getAdapter(Long.class); 
        long_adapter.write(out, object.getEstimatedSize());
      } 
      out.name("filename");
      if (object.getFilename() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.stringAdapter;
          if (string_adapter == null)
            this.stringAdapter = string_adapter = this.gson.getAdapter(String.class); 
        string_adapter.write(out, object.getFilename());
      } 
      out.name("contentType");
      if (object.getContentType() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.stringAdapter;
          if (string_adapter == null)
            this.stringAdapter = string_adapter = this.gson.getAdapter(String.class); 
        string_adapter.write(out, object.getContentType());
      } 
      out.name("smartObject");
      if (object.getSmartObject() == null) {
        out.nullValue();
      } else {
        TypeAdapter<SmartObject> smartObject_adapter = this.smartObjectAdapter;
          if (smartObject_adapter == null)
            this.smartObjectAdapter = smartObject_adapter = this.gson.getAdapter(SmartObject.class); 
        smartObject_adapter.write(out, object.getSmartObject());
      } 
      out.name("accountId");
      if (object.getAccountId() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.stringAdapter;
          if (string_adapter == null)
            this.stringAdapter = string_adapter = this.gson.getAdapter(String.class); 
        string_adapter.write(out, object.getAccountId());
      } 
      out.name("folder");
      if (object.getFolder() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.stringAdapter;
          if (string_adapter == null)
            this.stringAdapter = string_adapter = this.gson.getAdapter(String.class); 
        string_adapter.write(out, object.getFolder());
      } 
      out.name("uid");
      if (object.getUid() == null) {
        out.nullValue();
      } else {
        TypeAdapter<Long> long_adapter = this.longAdapter;
          if (long_adapter == null)
            this.longAdapter = long_adapter = this.gson.getAdapter(Long.class); 
        long_adapter.write(out, object.getUid());
      } 
      out.name("part");
      if (object.getPart() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.stringAdapter;
          if (string_adapter == null)
            this.stringAdapter = string_adapter = this.gson.getAdapter(String.class); 
        string_adapter.write(out, object.getPart());
      } 
      out.endObject();
    }
    
    @Override
    public String toString() {
      return "TypeAdapter(" + "MailResourceDescriptor" + ")";
    }
    
    /**
     * Stores the Gson instance only and does no adapter lookups; those happen on the first read or
     * write of a matching value.
     */
    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }
    
    private final Gson gson;
    
    /**
     * Cached delegate adapters stay null until first used; they are volatile so a reference stored
     * by one thread is seen by others.
     */
    private volatile TypeAdapter<String> stringAdapter;
    
    private volatile TypeAdapter<Long> longAdapter;
    
    private volatile TypeAdapter<SmartObject> smartObjectAdapter;
  }
}
