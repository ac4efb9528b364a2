/*
 * Immutable value holder for the list of ids sent with a mail alias delete request, with equality,
 * hashing and text form based on that list. The getter's SerializedName gives the JSON key "ids".
 * The nested builder collects the list through setIds, and build() passes it to the
 * AutoValue_MailAliasService_DeleteParams constructor.
 */
package com.minonia.dradavel.service;

import com.google.common.collect.ImmutableList;
import com.google.gson.annotations.SerializedName;

abstract class AbstractMailAliasDeleteParams extends MailAliasService.DeleteParams {

  private final ImmutableList<String> ids;

  AbstractMailAliasDeleteParams(ImmutableList<String> ids) {
    this.ids = ids;
  }

  @SerializedName("ids")
  @Override
  public ImmutableList<String> getIds() {
    return ids;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any MailAliasService.DeleteParams can match, compared through getIds(); a null list equals
    // only another null list, so an empty list and null are not equal.
    if (o instanceof MailAliasService.DeleteParams) {
      MailAliasService.DeleteParams that = (MailAliasService.DeleteParams) o;
      if (this.ids == null) {
        return that.getIds() == null;
      } else return this.ids.equals(that.getIds());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // With ids null this yields 1000003; otherwise 1000003 is XORed with the list's hash.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (ids == null) ? 0 : ids.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "DeleteParams{"
        + "ids=" + ids
        + "}";
  }

  static class Builder implements MailAliasService.DeleteParams.MailAliasDeleteParamsBuilder {

    private ImmutableList<String> ids;

    @Override
    public MailAliasService.DeleteParams.MailAliasDeleteParamsBuilder setIds(ImmutableList<String> ids) {
      this.ids = ids;
      return this;
    }

    @Override
    public MailAliasService.DeleteParams build() {
      return new AutoValue_MailAliasService_DeleteParams(ids);
    }
  }
}
