package com.minonia.dradavel.model;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_WtAttendee extends WtAttendee {

  private final String commonName;
  private final String address;
  private final WtAttendeeType type;
  private final WtAttendeeStatus status;

  $AutoValue_WtAttendee(
      String commonName,
      String address,
      WtAttendeeType type,
      WtAttendeeStatus status) {
    this.commonName = commonName;
    this.address = address;
    this.type = type;
    this.status = status;
  }

  /**
   * Both commonName and address are plain Strings, and neither is checked for null or format.
   */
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
  @SerializedName("type")
  public WtAttendeeType getType() {
    return type;
  }

  @Override
  @SerializedName("status")
  public WtAttendeeStatus getStatus() {
    return status;
  }

  @Override
  public String toString() {
    return "WtAttendee{"
        + "commonName=" + commonName + ", "
        + "address=" + address + ", "
        + "type=" + type + ", "
        + "status=" + status
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof WtAttendee) {
      WtAttendee that = (WtAttendee) o;
      // Each field is compared with its own equals method, and null matches only null. The object
      // being compared can be any WtAttendee, since its values are read through getters.
      return (this.commonName == null ? that.getCommonName() == null : this.commonName.equals(that.getCommonName()))
          && (this.address == null ? that.getAddress() == null : this.address.equals(that.getAddress()))
          && (this.type == null ? that.getType() == null : this.type.equals(that.getType()))
          && (this.status == null ? that.getStatus() == null : this.status.equals(that.getStatus()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The hash is built in the same order as equals, multiplying by 1000003 before each XOR, with
    // 0 for null. Equal attendees therefore always share a hash.
    int h = 1;
    h *= 1000003;
    h ^= (commonName == null) ? 0 : commonName.hashCode();
    h *= 1000003;
    h ^= (address == null) ? 0 : address.hashCode();
    h *= 1000003;
    h ^= (type == null) ? 0 : type.hashCode();
    h *= 1000003;
    h ^= (status == null) ? 0 : status.hashCode();
    return h;
  }

  @Override
  public WtAttendee.Builder toBuilder() {
    // The returned Builder starts from this attendee's current values. Calling build() on it with
    // no changes produces an object equal to this one.
    return new Builder(this);
  }

  static class Builder implements WtAttendee.Builder {
    private String commonName;
    private String address;
    private WtAttendeeType type;
    private WtAttendeeStatus status;
    Builder() {
    }
    /**
     * This copy constructor reads through getters rather than fields, so it works for any
     * WtAttendee source.
     */
    private Builder(WtAttendee source) {
      this.commonName = source.getCommonName();
      this.address = source.getAddress();
      this.type = source.getType();
      this.status = source.getStatus();
    }
    @Override
    public WtAttendee.Builder commonName(String commonName) {
      this.commonName = commonName;
      return this;
    }
    @Override
    public WtAttendee.Builder address(String address) {
      this.address = address;
      return this;
    }
    @Override
    public WtAttendee.Builder type(WtAttendeeType type) {
      this.type = type;
      return this;
    }
    @Override
    public WtAttendee.Builder status(WtAttendeeStatus status) {
      this.status = status;
      return this;
    }
    @Override
    public WtAttendee build() {
      // commonName and address are both Strings, so swapping them here would compile without
      // error.
      return new AutoValue_WtAttendee(
          this.commonName,
          this.address,
          this.type,
          this.status);
    }
  }

}
