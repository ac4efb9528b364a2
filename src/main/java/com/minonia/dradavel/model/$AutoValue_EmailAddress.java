/*
 * Models an immutable email address as an address string and a name string, both nullable and
 * unchecked. equals and hashCode compare by value, and the nested Builder's build() turns the two
 * fields into an AutoValue_EmailAddress.
 */
package com.minonia.dradavel.model;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_EmailAddress extends EmailAddress {

  $AutoValue_EmailAddress(String address, String name) {
    this.address = address;
    this.name = name;
  }
  private final String address;
  private final String name;

  @SerializedName("address")
  @Override public String getAddress() {
    return address;
  }

  @SerializedName("name")
  @Override public String getName() {
    return name;
  }

  @Override
  public String toString() {
    return "EmailAddress"
        + "{"
        + "address=" + address
        + ", name=" + name
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any EmailAddress with equal address and name matches. String.equals is case-sensitive, so
    // addresses that differ only in letter case are unequal.
    if (o instanceof EmailAddress) {
      EmailAddress that = (EmailAddress) o;
      return ((this.address == null) ? (that.getAddress() == null) : this.address.equals(that.getAddress()))
           && ((this.name == null) ? (that.getName() == null) : this.name.equals(that.getName()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // When both fields are null, the result is 1000003 times 1000003 wrapped to int, which is
    // -721379959.
    int h = 1;
    h *= 1000003;
    h ^= (address == null) ? 0 : this.address.hashCode();
    h *= 1000003;
    h ^= (name == null) ? 0 : this.name.hashCode();
    return h;
  }

  @Override
  public EmailAddress.Builder toBuilder() {
    return new $AutoValue_EmailAddress.Builder(this);
  }

  static class Builder implements EmailAddress.Builder {
    private String address;
    private String name;
    Builder() {
    }
    /**
     * Used by toBuilder() to start from an existing address so that a single field can be
     * replaced.
     */
    private Builder(EmailAddress source) {
      this.address = source.getAddress();
      this.name = source.getName();
    }
    @Override
    public EmailAddress.Builder address(String address) {
      this.address = address;
      return this;
    }
    @Override
    public EmailAddress.Builder name(String name) {
      this.name = name;
      return this;
    }
    @Override
    public EmailAddress build() {
      return new AutoValue_EmailAddress(
          this.address,
          this.name);
    }
  }

}
