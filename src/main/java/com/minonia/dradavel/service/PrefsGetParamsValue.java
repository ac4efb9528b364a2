/*
 * Empty value for a preferences get request that carries no fields. Every PrefsGetParams instance
 * equals every other one and hashes to 1, and the builder only creates the generated subclass.
 */
package com.minonia.dradavel.service;

abstract class PrefsGetParamsValue extends PrefsService.PrefsGetParams {
  PrefsGetParamsValue() {
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PrefsService.PrefsGetParams) {
      // With no fields, belonging to the type is enough for equality.
      return true;
    }
    return false;
  }

  @Override
  public int hashCode() {
    // A constant hash matches the equals rule that all instances are equal.
    return 1;
  }

  @Override
  public String toString() {
    return "GetParams{}";
  }

  static class PrefsGetParamsBuilder implements PrefsService.PrefsGetParams.PrefsGetParamsBuilder {
    PrefsGetParamsBuilder() {}
    @Override
    public PrefsService.PrefsGetParams build() {
      return new AutoValue_PrefsService_GetParams();
    }

  }
}
