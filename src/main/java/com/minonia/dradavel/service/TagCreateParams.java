/*
 * Wraps one MailTag as a create request. The tag is set through the builder's setTag and passed by
 * build to AutoValue_TagService_CreateParams without checks, so a build without setTag carries a
 * null tag. Equality and hashing defer to MailTag's own equals and hashCode.
 */
package com.minonia.dradavel.service;

import com.minonia.dradavel.model.MailTag;
import com.google.gson.annotations.SerializedName;

abstract class TagCreateParams extends TagService.CreateParams {

  private final MailTag tag;

  TagCreateParams(MailTag tag) {
    this.tag = tag;
  }

  @Override
  @SerializedName("tag")
  public MailTag getTag() {
    return tag;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TagService.CreateParams) {
      TagService.CreateParams that = (TagService.CreateParams) o;
      return (tag == null) ? that.getTag() == null : tag.equals(that.getTag());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    // Gives 1000003 for a null tag, and otherwise 1000003 XOR the tag's hash.
    h *= 1000003;
    h ^= (tag == null) ? 0 : tag.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "CreateParams{tag=" + tag + "}";
  }

  static class TagCreateParamsBuilder implements TagService.CreateParams.CreateParamsBuilder {

    private MailTag tag;

    @Override
    public TagService.CreateParams.CreateParamsBuilder setTag(MailTag input) {
      this.tag = input;
      return this;
    }

    @Override
    public TagService.CreateParams build() {
      return new AutoValue_TagService_CreateParams(tag);
    }
  }
}
