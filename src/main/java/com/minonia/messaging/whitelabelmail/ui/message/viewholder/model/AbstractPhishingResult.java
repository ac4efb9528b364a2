/*
 * Value type holding a url string and a result string, either of which may be null. Equality and
 * hashing use both fields together, and the nested Builder collects them and passes them to
 * AutoValue_PhishingResult's constructor in build().
 */
package com.minonia.messaging.whitelabelmail.ui.message.viewholder.model;

abstract class AbstractPhishingResult extends PhishingResult {
  private final String url;

  private final String result;

  AbstractPhishingResult(String url,
      String result) {
    this.url = url;
    this.result = result;
  }

  @Override
  public String url() {
    return url;
  }

  @Override
  public String result() {
    return result;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any PhishingResult counts and is compared through url() and result(), so an instance of
    // another subclass with the same two values is equal.
    if (o instanceof PhishingResult) {
      PhishingResult that = (PhishingResult) o;
      return ((this.url == null) ? (that.url() == null) : this.url.equals(that.url()))
           && ((this.result == null) ? (that.result() == null) : this.result.equals(that.result()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    // Mixes the fields by multiply-then-xor with 1000003. With both fields null the result is
    // 1000003 squared wrapped to int, which is -721379959.
    h$ *= 1000003;
    h$ ^= ((url == null) ? 0 : this.url.hashCode());
    h$ *= 1000003;
    h$ ^= ((result == null) ? 0 : this.result.hashCode());
    return h$;
  }

  @Override
  public String toString() {
    return "PhishingResult{"
        + "url=" + url
        + ", "
        + "result=" + result
        + "}";
  }

  static class Builder implements PhishingResult.Builder {
    private String url;
    private String result;
    @Override
    public PhishingResult.Builder url(String url) {
      this.url = url;
      return this;
    }
    @Override
    public PhishingResult.Builder result(String result) {
      this.result = result;
      return this;
    }
    @Override
    public PhishingResult build() {
      return new AutoValue_PhishingResult(
          this.url,
          this.result);
    }
  }
}
