/*
 * Value type for an error message: a String key plus an ImmutableMap of parameters, either of
 * which may be null. Gson serializes them under "key" and "parameters". equals and hashCode cover
 * both, and the nested builder hands both to AutoValue_DradavelErrorMessage.
 */
package com.minonia.dradavel;

import com.google.gson.annotations.SerializedName;

import com.google.common.collect.ImmutableMap;

abstract class $AutoValue_DradavelErrorMessage extends DradavelErrorMessage {

  private final String key;

  private final ImmutableMap<String,Object> parameters;

  $AutoValue_DradavelErrorMessage(
      String key,
      ImmutableMap<String,Object> parameters) {
    this.key = key;
    this.parameters = parameters;
  }

  @SerializedName("key")
  @Override
  public String getKey() {
    return key;
  }

  @SerializedName("parameters")
  @Override
  public ImmutableMap<String,Object> getParameters() {
    return parameters;
  }

  @Override
  public String toString() {
    return "DradavelErrorMessage{"
        + "key=" + key + ", "
        + "parameters=" + parameters
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DradavelErrorMessage) {
      DradavelErrorMessage that = (DradavelErrorMessage) o;
      // Parameters are compared by Map equality, so two maps with the same entries in a different
      // order are equal; a null key or map matches only another null.
      return ((this.key == null) ? (that.getKey() == null) : this.key.equals(that.getKey()))
           && ((this.parameters == null) ? (that.getParameters() == null) : this.parameters.equals(that.getParameters()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (key == null) ? 0 : this.key.hashCode();
    h$ *= 1000003;
    h$ ^= (parameters == null) ? 0 : this.parameters.hashCode();
    return h$;
  }

  static class DradavelErrorMessageBuilder implements DradavelErrorMessage.Builder {
    private String key;
    private ImmutableMap<String,Object> parameters;
    @Override
    public DradavelErrorMessage.Builder setKey(String key) {
      this.key = key;
      return this;
    }
    @Override
    public DradavelErrorMessage.Builder setParameters(ImmutableMap<String,Object> parameters) {
      this.parameters = parameters;
      return this;
    }
    @Override
    public DradavelErrorMessage build() {
      // Neither property is checked, so any that was never set stays null in the built message.
      return new AutoValue_DradavelErrorMessage(key, parameters);
    }
  }

}
