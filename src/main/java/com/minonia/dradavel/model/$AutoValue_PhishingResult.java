/*
 * Pairs a url string with a result string, both final and unchecked. The values are set through
 * the constructor or the nested Builder. equals and hashCode compare both fields.
 */
package com.minonia.dradavel.model;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_PhishingResult extends PhishingResult {

  private final String url;
  private final String result;

  $AutoValue_PhishingResult(
      String url,
      String result) {
    this.url = url;
    this.result = result;
  }

  @Override
  @SerializedName("url")
  public String getUrl() {
    return url;
  }

  @Override
  @SerializedName("result")
  public String getResult() {
    return result;
  }

  @Override
  public String toString() {
    return "PhishingResult{"
         + "url=" + url + ", "
         + "result=" + result
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PhishingResult) {
      PhishingResult that = (PhishingResult) o;
      // Both strings compare exactly and case-sensitively. A url that differs only by a trailing
      // slash counts as a different result, and a null field matches only null.
      return ((this.url == null) ? (that.getUrl() == null) : this.url.equals(that.getUrl()))
           && ((this.result == null) ? (that.getResult() == null) : this.result.equals(that.getResult()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (url == null) ? 0 : this.url.hashCode();
    h *= 1000003;
    h ^= (result == null) ? 0 : this.result.hashCode();
    return h;
  }

  @Override
  public PhishingResult.Builder toBuilder() {
    return new Builder(this);
  }

  static class Builder implements PhishingResult.Builder {
    private String url;
    private String result;
    Builder() {
    }
    private Builder(PhishingResult source) {
      this.url = source.getUrl();
      this.result = source.getResult();
    }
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
      // Passes url first and then result. Fields never set on the Builder arrive as null, and
      // empty strings are kept as they are.
      return new AutoValue_PhishingResult(
          this.url,
          this.result);
    }
  }

}
