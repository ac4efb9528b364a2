/*
 * Holds the single tag id of a get request, stored by the builder's id setter and passed unchecked
 * by build to AutoValue_TagService_GetParams. Equality, hash and toString depend on that id only.
 */
package com.minonia.dradavel.service;

import com.google.gson.annotations.SerializedName;

abstract class TagGetParams extends TagService.GetParams {

  private final String id;

  TagGetParams(String id) {
    this.id = id;
  }

  @Override
  @SerializedName("id")
  public String getId() {
    return id;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TagService.GetParams) {
      TagService.GetParams that = (TagService.GetParams) o;
      return (id == null) ? that.getId() == null : id.equals(that.getId());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (id == null) ? 0 : id.hashCode();
    return h;
  }

  @Override
  public String toString() {
    // An id of t1 prints as GetParams{id=t1}; an unset id prints as GetParams{id=null}.
    return "GetParams{id=" + id + "}";
  }

  static class GetParamsBuilder implements TagService.GetParams.GetParamsBuilder {

    private String id;

    @Override
    public TagService.GetParams build() {
      return new AutoValue_TagService_GetParams(id);
    }

    @Override
    public TagService.GetParams.GetParamsBuilder id(String input) {
      this.id = input;
      return this;
    }
  }
}
