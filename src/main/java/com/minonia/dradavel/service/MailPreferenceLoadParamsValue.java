/*
 * Empty value for loading mail preferences that carries no fields. Every MailPreferenceLoadParams
 * instance equals every other one, hashes to 1 and prints the same text.
 */
package com.minonia.dradavel.service;

abstract class MailPreferenceLoadParamsValue extends MailPreferenceLoadParams {
  MailPreferenceLoadParamsValue() {
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MailPreferenceLoadParams) {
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
    return "LoadParams{}";
  }

  static class MailPreferenceLoadParamsBuilder implements MailPreferenceLoadParams.MailPreferenceLoadParamsBuilder {
    MailPreferenceLoadParamsBuilder() {}
    @Override
    public MailPreferenceLoadParams build() {
      return new AutoValue_MailPreferenceService_LoadParams();
    }

  }
}
