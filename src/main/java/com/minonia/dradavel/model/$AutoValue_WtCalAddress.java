package com.minonia.dradavel.model;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_WtCalAddress extends WtCalAddress {

  private final String commonName;
  private final String address;

  $AutoValue_WtCalAddress(
      String commonName,
      String address) {
    this.commonName = commonName;
    this.address = address;
  }

  @Override
  @SerializedName("commonName")
  public String getCommonName() {
    return commonName;
  }

  @Override
  @SerializedName("address")
  public String getAddress() {
    return address;
  }

  @Override
  public String toString() {
    return "WtCalAddress{"
        + "commonName=" + commonName + ", "
        + "address=" + address
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof WtCalAddress) {
      WtCalAddress that = (WtCalAddress) o;
      // Null-safe comparison. Two instances whose fields are both null are equal to each other.
      return (this.commonName == null ? that.getCommonName() == null : this.commonName.equals(that.getCommonName()))
          && (this.address == null ? that.getAddress() == null : this.address.equals(that.getAddress()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Example with both fields null: h becomes 1 * 1000003 = 1000003, XOR 0 leaves it unchanged,
    // and the second multiply overflows and wraps. The result is the same value for every all-null
    // instance.
    int h = 1;
    h *= 1000003;
    h ^= (commonName == null) ? 0 : commonName.hashCode();
    h *= 1000003;
    h ^= (address == null) ? 0 : address.hashCode();
    return h;
  }

  @Override
  public WtCalAddress.Builder toBuilder() {
    return new Builder(this);
  }

  static class Builder implements WtCalAddress.Builder {
    private String commonName;
    private String address;
    Builder() {
    }
    /**
     * Because the copy starts from the source's values, unchanged fields carry over to the new
     * build.
     */
    private Builder(WtCalAddress source) {
      this.commonName = source.getCommonName();
      this.address = source.getAddress();
    }
    @Override
    public WtCalAddress.Builder commonName(String commonName) {
      this.commonName = commonName;
      return this;
    }
    @Override
    public WtCalAddress.Builder address(String address) {
      this.address = address;
      return this;
    }
    @Override
    public WtCalAddress build() {
      // Both arguments are Strings, so this order must match the constructor's (commonName,
      // address) exactly.
      return new AutoValue_WtCalAddress(
          this.commonName,
          this.address);
    }
  }

}
