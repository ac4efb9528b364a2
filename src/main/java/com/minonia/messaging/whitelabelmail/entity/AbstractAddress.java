/*
 * Holds an immutable address and display name pair, with value equality against any Address and a
 * nested builder that collects both parts and hands them to AutoValue_Address.
 */
package com.minonia.messaging.whitelabelmail.entity;

abstract class AbstractAddress extends Address {

  private final String address;

  private final String name;

  AbstractAddress(String address, String name) {
    this.address = address;
    this.name = name;
  }

  @Override
  public String getAddress() {
    return this.address;
  }

  @Override
  public String getName() {
    return this.name;
  }

  /**
   * Accepts any Address, not just this class, and compares both parts through the other object's
   * getters, treating two nulls as equal.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Address) {
      Address that = (Address) o;
      return (this.address == null
              ? that.getAddress() == null
              : this.address.equals(that.getAddress()))
          && (this.name == null ? that.getName() == null : this.name.equals(that.getName()));
    }
    return false;
  }

  /**
   * With both parts null the result is 1000003 squared wrapped to int, which is -721379959; equal
   * objects hash alike because both use the same two parts.
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (this.address == null) ? 0 : this.address.hashCode();
    h *= 1000003;
    h ^= (this.name == null) ? 0 : this.name.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "Address{" + "address=" + address + ", name=" + name + "}";
  }

  /**
   * No part is required: build passes whatever was set, nulls included.
   */
  static class AddressBuilderImpl implements Address.Builder {
    private String address;
    private String name;

    @Override
    public Address.Builder address(String address) {
      this.address = address;
      return this;
    }

    @Override
    public Address.Builder name(String name) {
      this.name = name;
      return this;
    }

    @Override
    public Address build() {
      return new AutoValue_Address(address, name);
    }
  }
}
