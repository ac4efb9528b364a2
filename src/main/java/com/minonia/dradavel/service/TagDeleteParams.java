/*
 * Carries the list of ids for a tag delete request, set through setIds and passed unchanged by
 * build to AutoValue_TagService_DeleteParams. Equality, hash and text form all follow that one
 * list.
 */
package com.minonia.dradavel.service;

import com.google.common.collect.ImmutableList;
import com.google.gson.annotations.SerializedName;

abstract class TagDeleteParams extends TagService.DeleteParams {

  private final ImmutableList<String> ids;

  TagDeleteParams(ImmutableList<String> ids) {
    this.ids = ids;
  }

  @Override
  @SerializedName("ids")
  public ImmutableList<String> getIds() {
    return ids;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TagService.DeleteParams) {
      TagService.DeleteParams that = (TagService.DeleteParams) o;
      // List equality is order-sensitive, so ids [x, y] and [y, x] make unequal requests, and an
      // empty list is not equal to a null one.
      return (ids == null) ? that.getIds() == null : ids.equals(that.getIds());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (ids == null) ? 0 : ids.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "DeleteParams{ids=" + ids + "}";
  }

  static class TagDeleteParamsBuilder implements TagService.DeleteParams.DeleteParamsBuilder {

    private ImmutableList<String> ids;

    @Override
    public TagService.DeleteParams.DeleteParamsBuilder setIds(ImmutableList<String> input) {
      this.ids = input;
      return this;
    }

    @Override
    public TagService.DeleteParams build() {
      return new AutoValue_TagService_DeleteParams(ids);
    }
  }
}
