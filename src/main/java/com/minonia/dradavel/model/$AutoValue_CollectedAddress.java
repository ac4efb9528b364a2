/*
 * Stores an address string with its id as an immutable value. Builder creates instances, and
 * toBuilder copies one into a builder for changes. equals and hashCode compare both strings and
 * allow null.
 */
package com.minonia.dradavel.model;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_CollectedAddress extends CollectedAddress {

  private final String address;

  private final String id;

  $AutoValue_CollectedAddress(
      String address,
      String id) {
    this.address = address;
    this.id = id;
  }

  @SerializedName("address")
  @Override
  public String getAddress() {
    return address;
  }

  @SerializedName("id")
  @Override
  public String getId() {
    return id;
  }

  @Override
  public String toString() {
    return "CollectedAddress{"
        + "address=" + address + ", "
        + "id=" + id
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CollectedAddress) {
      CollectedAddress that = (CollectedAddress) o;
      // The address match uses String.equals, so it is case-sensitive: "Ab" and "ab" differ.
      return (this.address == null ? that.getAddress() == null : this.address.equals(that.getAddress()))
           && (this.id == null ? that.getId() == null : this.id.equals(that.getId()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // With both fields null, 1 is multiplied by 1000003 twice with XORs of 0 in between, wrapping
    // to -721379959. Any non-null field changes that value.
    int h = 1;
    h *= 1000003;
    h ^= (address == null) ? 0 : this.address.hashCode();
    h *= 1000003;
    h ^= (id == null) ? 0 : this.id.hashCode();
    return h;
  }

  @Override
  public CollectedAddress.Builder toBuilder() {
    return new Builder(this);
  }

  static class Builder implements CollectedAddress.Builder {
    private String address;
    private String id;
    Builder() {
    }
    /**
     * Copies the source's address and id, so calling toBuilder and then build straight away gives
     * a value equal to the source.
     */
    private Builder(CollectedAddress source) {
      this.address = source.getAddress();
      this.id = source.getId();
    }

    @Override
    public CollectedAddress.Builder address(String address) {
      this.address = address;
      return this;
    }

    @Override
    public CollectedAddress.Builder id(String id) {
      this.id = id;
      return this;
    }

    @Override
    public CollectedAddress build() {
      return new AutoValue_CollectedAddress(
          this.address,
          this.id);
    }

  }

}
