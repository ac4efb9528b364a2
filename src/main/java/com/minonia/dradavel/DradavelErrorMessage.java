/*
 * Value type for an error message key and its parameters, built through the Builder and converted
 * by Gson through typeAdapter.
 */
package com.minonia.dradavel;

import com.google.common.collect.ImmutableMap;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * A server error's message: its key (e.g. "mail.alias.notExists") and the key's parameters.
 */
public abstract class DradavelErrorMessage {

  public abstract String getKey();

  public abstract ImmutableMap<String, Object> getParameters();

  /**
   * getCode, code and getText all return the key itself, and no wording is produced here: getText
   * on mail.alias.notExists returns mail.alias.notExists unchanged, with the parameters kept
   * apart.
   */
  public String getCode() {
    return getKey();
  }

  public String code() {
    return getKey();
  }

  public String getText() {
    return getKey();
  }

  public static Builder builder() {
    return new $AutoValue_DradavelErrorMessage.DradavelErrorMessageBuilder();
  }

  public static TypeAdapter<DradavelErrorMessage> typeAdapter(Gson gson) {
    return new AutoValue_DradavelErrorMessage.GsonTypeAdapter(gson);
  }

  public interface Builder {
    Builder setKey(String key);

    Builder setParameters(ImmutableMap<String, Object> parameters);

    default Builder key(String key) {
      return setKey(key);
    }

    default Builder parameters(ImmutableMap<String, Object> parameters) {
      return setParameters(parameters);
    }

    DradavelErrorMessage build();
  }
}
