package com.minonia.dradavel;

import com.google.gson.TypeAdapterFactory;

/**
 * Gson factory for every dradavel model, params and envelope type.
 */
public abstract class DradavelTypeAdapterFactory implements TypeAdapterFactory {

  public static TypeAdapterFactory create() {
    return new AutoValueGson_DradavelTypeAdapterFactory();
  }
}
