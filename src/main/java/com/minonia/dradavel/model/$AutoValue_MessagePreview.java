/*
 * Holds one immutable body string for MessagePreview, with value-based equals, hashCode and
 * toString, plus a Builder that creates new instances and a toBuilder path that copies an existing
 * one so a changed copy can be built.
 */
package com.minonia.dradavel.model;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_MessagePreview extends MessagePreview {

  private final String body;

  $AutoValue_MessagePreview(
      String body) {
    this.body = body;
  }

  @Override
  @SerializedName("body")
  public String getBody() {
    return body;
  }

  @Override
  public String toString() {
    return "MessagePreview{"
        + "body=" + body
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MessagePreview) {
      MessagePreview that = (MessagePreview) o;
      return ((this.body == null) ? (that.getBody() == null) : this.body.equals(that.getBody()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // With body null the hash is 1 * 1000003 ^ 0 = 1000003; otherwise it is 1000003 XOR the
    // string's own hash.
    h$ ^= (body == null) ? 0 : body.hashCode();
    return h$;
  }

  @Override
  public MessagePreview.Builder toBuilder() {
    return new Builder(this);
  }

  static class Builder implements MessagePreview.Builder {
    private String body;
    Builder() {
    }
    /**
     * Reads through the getter, so any MessagePreview implementation can serve as the source.
     */
    private Builder(MessagePreview source) {
      this.body = source.getBody();
    }
    @Override
    public MessagePreview.Builder body(String body) {
      this.body = body;
      return this;
    }
    @Override
    public MessagePreview build() {
      return new AutoValue_MessagePreview(
          this.body);
    }
  }

}
