package com.minonia.dradavel.impl;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.Streams;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads and writes a polymorphic base type: the JSON object's member {@code typeFieldName} names
 * the subtype (e.g. "@type":"Contact"), whose own adapter reads the rest.
 */
public final class RuntimeTypeAdapterFactory<T> implements TypeAdapterFactory {
  private final Class<?> baseType;
  private final String typeFieldName;
  private final boolean maintainType;
  private final Map<String, Class<?>> labelToSubtype = new LinkedHashMap<>();
  private final Map<Class<?>, String> subtypeToLabel = new LinkedHashMap<>();

  private RuntimeTypeAdapterFactory(Class<?> baseType, String typeFieldName, boolean maintainType) {
    this.baseType = baseType;
    this.typeFieldName = typeFieldName;
    this.maintainType = maintainType;
  }

  /** With {@code maintainType} the type member stays in the object that the subtype reads. */
  public static <T> RuntimeTypeAdapterFactory<T> of(Class<T> baseType, String typeFieldName, boolean maintainType) {
    return new RuntimeTypeAdapterFactory<>(baseType, typeFieldName, maintainType);
  }

  public static <T> RuntimeTypeAdapterFactory<T> of(Class<T> baseType, String typeFieldName) {
    return of(baseType, typeFieldName, false);
  }

  public RuntimeTypeAdapterFactory<T> registerSubtype(Class<? extends T> type, String label) {
    if (labelToSubtype.containsKey(label) || subtypeToLabel.containsKey(type)) {
      throw new IllegalArgumentException("types and labels must be unique");
    }
    labelToSubtype.put(label, type);
    subtypeToLabel.put(type, label);
    return this;
  }

  public RuntimeTypeAdapterFactory<T> registerSubtype(Class<? extends T> type) {
    return registerSubtype(type, type.getSimpleName());
  }

  @Override
  public <R> TypeAdapter<R> create(Gson gson, TypeToken<R> type) {
    if (type == null || type.getRawType() != baseType) {
      return null;
    }
    final Map<String, TypeAdapter<?>> byLabel = new LinkedHashMap<>();
    final Map<Class<?>, TypeAdapter<?>> bySubtype = new LinkedHashMap<>();
    for (Map.Entry<String, Class<?>> e : labelToSubtype.entrySet()) {
      TypeAdapter<?> delegate = gson.getDelegateAdapter(this, TypeToken.get(e.getValue()));
      byLabel.put(e.getKey(), delegate);
      bySubtype.put(e.getValue(), delegate);
    }
    return new TypeAdapter<R>() {
      @Override
      public R read(JsonReader in) throws IOException {
        JsonElement element = Streams.parse(in);
        if (element.isJsonNull()) {
          return null;
        }
        JsonObject object = element.getAsJsonObject();
        JsonElement label = maintainType ? object.get(typeFieldName) : object.remove(typeFieldName);
        if (label == null) {
          throw new JsonParseException("cannot deserialize " + baseType + ": no member " + typeFieldName);
        }
        @SuppressWarnings("unchecked")
        TypeAdapter<R> delegate = (TypeAdapter<R>) byLabel.get(label.getAsString());
        if (delegate == null) {
          throw new JsonParseException("cannot deserialize " + baseType + " subtype " + label.getAsString());
        }
        return delegate.fromJsonTree(object);
      }

      @Override
      public void write(JsonWriter out, R value) throws IOException {
        if (value == null) {
          out.nullValue();
          return;
        }
        Class<?> srcType = value.getClass();
        String label = subtypeToLabel.get(srcType);
        @SuppressWarnings("unchecked")
        TypeAdapter<R> delegate = (TypeAdapter<R>) bySubtype.get(srcType);
        if (delegate == null) {
          throw new JsonParseException("cannot serialize " + srcType.getName() + "; not registered");
        }
        JsonObject object = delegate.toJsonTree(value).getAsJsonObject();
        if (!maintainType && !object.has(typeFieldName)) {
          JsonObject withType = new JsonObject();
          withType.add(typeFieldName, new JsonPrimitive(label));
          for (Map.Entry<String, JsonElement> e : object.entrySet()) {
            withType.add(e.getKey(), e.getValue());
          }
          object = withType;
        }
        Streams.write(object, out);
      }
    }.nullSafe();
  }
}
