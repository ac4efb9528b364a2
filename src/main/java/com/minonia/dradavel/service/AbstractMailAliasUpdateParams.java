/*
 * Immutable holder for the single MailAlias sent with a mail alias update, serialized under the
 * JSON key "object", with equality, hashing and text form based on that alias. The nested builder
 * collects the alias through setObject, and build() hands it to the
 * AutoValue_MailAliasService_UpdateParams constructor.
 */
package com.minonia.dradavel.service;

import com.google.gson.annotations.SerializedName;
import com.minonia.dradavel.model.MailAlias;

abstract class AbstractMailAliasUpdateParams extends MailAliasService.UpdateParams {

  private final MailAlias object;

  AbstractMailAliasUpdateParams(MailAlias object) {
    this.object = object;
  }

  @SerializedName("object")
  @Override
  public MailAlias getObject() {
    return object;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Equality is checked against any MailAliasService.UpdateParams through getObject(), so it
    // relies on MailAlias.equals; two holders with null aliases are equal.
    if (o instanceof MailAliasService.UpdateParams) {
      MailAliasService.UpdateParams that = (MailAliasService.UpdateParams) o;
      if (this.object == null) {
        return that.getObject() == null;
      } else return this.object.equals(that.getObject());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // A null alias hashes to 1000003; otherwise 1000003 is XORed with the alias's hash.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (object == null) ? 0 : object.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "UpdateParams{"
        + "object=" + object
        + "}";
  }

  static class Builder implements MailAliasService.UpdateParams.MailAliasUpdateParamsBuilder {

    private MailAlias object;

    @Override
    public MailAliasService.UpdateParams.MailAliasUpdateParamsBuilder setObject(MailAlias object) {
      this.object = object;
      return this;
    }

    @Override
    public MailAliasService.UpdateParams build() {
      return new AutoValue_MailAliasService_UpdateParams(object);
    }
  }
}
