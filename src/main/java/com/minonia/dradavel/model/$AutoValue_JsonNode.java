/*
 * Wraps a single optional minAppVersion string as an immutable value with a builder, whose build()
 * hands the string to the AutoValue_JsonNode constructor.
 */
package com.minonia.dradavel.model;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_JsonNode extends JsonNode {

  private final String minAppVersion;

  $AutoValue_JsonNode(
      String minAppVersion) {
    this.minAppVersion = minAppVersion;
  }

  @SerializedName("minAppVersion")
  @Override
  public String getMinAppVersion() {
    return minAppVersion;
  }

  @Override
  public String toString() {
    return "JsonNode{"
        + "minAppVersion=" + minAppVersion
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof JsonNode) {
      JsonNode that = (JsonNode) o;
      // A null minAppVersion matches only another null; otherwise String.equals decides.
      return (this.minAppVersion == null) ? (that.getMinAppVersion() == null) : this.minAppVersion.equals(that.getMinAppVersion());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // With minAppVersion null: h = 1 * 1000003 = 1000003, and XOR with 0 leaves 1000003.
    int h = 1;
    h *= 1000003;
    h ^= (minAppVersion == null) ? 0 : this.minAppVersion.hashCode();
    return h;
  }

  static class Builder implements JsonNode.Builder {
    private String minAppVersion;
    /**
     * There is no toBuilder, so every builder starts with minAppVersion null, and build() accepts
     * that.
     */
    Builder() {
    }
    @Override
    public JsonNode.Builder minAppVersion(String minAppVersion) {
      this.minAppVersion = minAppVersion;
      return this;
    }
    @Override
    public JsonNode build() {
      return new AutoValue_JsonNode(
          this.minAppVersion);
    }
  }

}
