/*
 * Value type for an error's data member, built through the Builder and read or written by Gson
 * through typeAdapter. Its message is a DradavelErrorMessage and its details are a map of
 * arbitrary values.
 */
package com.minonia.dradavel;

import com.google.common.collect.ImmutableMap;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * The "data" member of a server error: a message key with parameters, a code, the error type
 * (e.g. AUTHENTICATION_REQUIRED) and free-form details.
 */
public abstract class DradavelErrorData {

  public abstract DradavelErrorMessage getMessage();

  public abstract String getCode();

  public abstract String getType();

  public abstract ImmutableMap<String, Object> getData();

  /**
   * message(), getErrorMessage() and details() only forward to the abstract getters, so each
   * returns the same object as getMessage or getData.
   */
  public DradavelErrorMessage message() {
    return getMessage();
  }

  public DradavelErrorMessage getErrorMessage() {
    return getMessage();
  }

  public ImmutableMap<String, Object> details() {
    return getData();
  }

  public static Builder builder() {
    return new $AutoValue_DradavelErrorData.DradavelErrorDataBuilder();
  }

  public static TypeAdapter<DradavelErrorData> typeAdapter(Gson gson) {
    return new AutoValue_DradavelErrorData.GsonTypeAdapter(gson);
  }

  public interface Builder {
    Builder setMessage(DradavelErrorMessage message);

    Builder setCode(String code);

    Builder setType(String type);

    Builder setData(ImmutableMap<String, Object> data);

    /**
     * The short builder names delegate to the set methods, so a builder can be filled through
     * either set of names, or a mix of both.
     */
    default Builder message(DradavelErrorMessage message) {
      return setMessage(message);
    }

    default Builder code(String code) {
      return setCode(code);
    }

    default Builder type(String type) {
      return setType(type);
    }

    default Builder data(ImmutableMap<String, Object> data) {
      return setData(data);
    }

    DradavelErrorData build();
  }
}
