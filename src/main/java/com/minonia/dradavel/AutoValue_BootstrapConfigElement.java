/*
 * Gives BootstrapConfigElement its concrete class and a Gson TypeAdapter that turns an element
 * into a JSON object with the members name, attrs and children, and back again. Reading walks the
 * object one member at a time. It feeds a builder from BootstrapConfigElement.builder() and calls
 * build only after the closing brace. Writing emits the three members in a fixed order. Each
 * member's inner adapter is fetched from the Gson instance on first use and cached in a field that
 * read and write share.
 */
package com.minonia.dradavel;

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
 * Adds no fields or behaviour of its own; storage, equality and hashing come from
 * BootstrapConfigElementBase, whose builder constructs this class.
 */
final class AutoValue_BootstrapConfigElement extends BootstrapConfigElementBase {

  AutoValue_BootstrapConfigElement(
      String name,
      ImmutableMap<String, String> attrs,
      ImmutableList<BootstrapConfigElement> children) {
    super(name, attrs, children);
  }

  static final class GsonTypeAdapter extends TypeAdapter<BootstrapConfigElement> {

    private final Gson gson;
    /**
     * These adapter caches start null and are filled on first use. They are volatile, so a value
     * stored by one thread is seen by others. If two threads race on the first call, gson is
     * simply asked more than once.
     */
    private volatile TypeAdapter<String> nameAdapter;
    private volatile TypeAdapter<ImmutableMap<String, String>> attrsAdapter;
    private volatile TypeAdapter<ImmutableList<BootstrapConfigElement>> childrenAdapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @SuppressWarnings("unchecked")
    @Override
    public BootstrapConfigElement read(JsonReader jsonReader) throws IOException {
      // A JSON null in place of the whole object yields a null element, not an element with empty
      // fields.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      BootstrapConfigElement.Builder builder = BootstrapConfigElement.builder();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A member whose value is null is consumed and skipped, so the builder gets no call for
        // it; for example, "attrs": null never reaches setAttrs.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Member names are matched exactly and case-sensitively. Anything else, such as "Name",
        // falls to default, and its value is skipped whole, nested objects included.
        switch (_name) {
          case "name": {
            TypeAdapter<String> nameAdapter = this.nameAdapter;
            if (nameAdapter == null) {
              this.nameAdapter = nameAdapter = gson.getAdapter(String.class);
            }
            builder.name(nameAdapter.read(jsonReader));
            break;
          }
          case "attrs": {
            TypeAdapter<ImmutableMap<String, String>> attrsAdapter = this.attrsAdapter;
            if (attrsAdapter == null) {
              // getParameterized returns a wildcard TypeToken, so the raw cast is needed to fit
              // the field type; the method's unchecked suppression covers it.
              this.attrsAdapter = attrsAdapter = (TypeAdapter) gson.getAdapter(
                  TypeToken.getParameterized(ImmutableMap.class, String.class, String.class));
            }
            builder.setAttrs(attrsAdapter.read(jsonReader));
            break;
          }
          case "children": {
            TypeAdapter<ImmutableList<BootstrapConfigElement>> childrenAdapter = this.childrenAdapter;
            if (childrenAdapter == null) {
              this.childrenAdapter = childrenAdapter = (TypeAdapter) gson.getAdapter(
                  TypeToken.getParameterized(ImmutableList.class, BootstrapConfigElement.class));
            }
            // Each child is decoded by whatever adapter this Gson resolves for
            // BootstrapConfigElement.
            builder.setChildren(childrenAdapter.read(jsonReader));
            break;
          }
          default:
            jsonReader.skipValue();
        }
      }
      jsonReader.endObject();
      // build runs only after every member has been handled, so the JSON object {} produces an
      // element whose three fields were never set.
      return builder.build();
    }

    @Override
    public void write(JsonWriter jsonWriter, BootstrapConfigElement object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("name");
      // A null field still writes its member name first. The writer's serializeNulls setting
      // decides whether the name and the null actually appear in the output.
      if (object.getName() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> nameAdapter = this.nameAdapter;
        if (nameAdapter == null) {
          this.nameAdapter = nameAdapter = gson.getAdapter(String.class);
        }
        nameAdapter.write(jsonWriter, object.getName());
      }
      jsonWriter.name("attrs");
      if (object.getAttrs() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ImmutableMap<String, String>> attrsAdapter = this.attrsAdapter;
        if (attrsAdapter == null) {
          this.attrsAdapter = attrsAdapter = (TypeAdapter) gson.getAdapter(
              TypeToken.getParameterized(ImmutableMap.class, String.class, String.class));
        }
        attrsAdapter.write(jsonWriter, object.getAttrs());
      }
      jsonWriter.name("children");
      if (object.getChildren() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ImmutableList<BootstrapConfigElement>> childrenAdapter = this.childrenAdapter;
        if (childrenAdapter == null) {
          this.childrenAdapter = childrenAdapter = (TypeAdapter) gson.getAdapter(
              TypeToken.getParameterized(ImmutableList.class, BootstrapConfigElement.class));
        }
        childrenAdapter.write(jsonWriter, object.getChildren());
      }
      jsonWriter.endObject();
    }

    @Override
    public String toString() {
      // Produces the text TypeAdapter(BootstrapConfigElement); the capacity argument only presizes
      // the buffer.
      return new StringBuilder(47).append("TypeAdapter(").append("BootstrapConfigElement").append(")").toString();
    }
  }
}
