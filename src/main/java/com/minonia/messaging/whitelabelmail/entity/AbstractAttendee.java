/*
 * Holds an attendee's common name, address, type and status as immutable fields, with value-based
 * equals, hashCode and toString. Common name, type and status must be non-null and address is
 * optional. The constructor enforces this with NullPointerException. The nested builder checks the
 * same three properties earlier, in build, and reports every missing one in a single
 * IllegalStateException before it creates AutoValue_Attendee.
 */
package com.minonia.messaging.whitelabelmail.entity;


/**
 * Fields, accessors, equals, hashCode and builder of Attendee, extended by AutoValue_Attendee.
 */
abstract class AbstractAttendee extends Attendee {
  private final String commonName;
  private final String address;
  private final AttendeeType type;
  private final AttendeeStatus status;

  AbstractAttendee(String commonName, String address, AttendeeType type, AttendeeStatus status) {
    // The checks run in parameter order, so when several required values are null the message
    // names the first one. With commonName and type both null it reads "Null commonName".
    if (commonName == null) {
      throw new NullPointerException("Null commonName");
    }
    this.commonName = commonName;
    // address is the only property stored without a check and may be null.
    this.address = address;
    if (type == null) {
      throw new NullPointerException("Null type");
    }
    this.type = type;
    if (status == null) {
      throw new NullPointerException("Null status");
    }
    this.status = status;
  }

  @Override
  public String getCommonName() {
    return commonName;
  }

  @Override
  public String getAddress() {
    return address;
  }

  @Override
  public AttendeeType getType() {
    return type;
  }

  @Override
  public AttendeeStatus getStatus() {
    return status;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any Attendee compares equal through its getters, whatever its concrete class.
    if (!(o instanceof Attendee)) {
      return false;
    }
    Attendee that = (Attendee) o;
    return java.util.Objects.equals(commonName, that.getCommonName())
        && java.util.Objects.equals(address, that.getAddress())
        && java.util.Objects.equals(type, that.getType())
        && java.util.Objects.equals(status, that.getStatus());
  }

  @Override
  public int hashCode() {
    int h = 1;
    // Field hashes are combined in declaration order, and a null address contributes 0.
    h = h * 1000003 ^ java.util.Objects.hashCode(commonName);
    h = h * 1000003 ^ java.util.Objects.hashCode(address);
    h = h * 1000003 ^ java.util.Objects.hashCode(type);
    h = h * 1000003 ^ java.util.Objects.hashCode(status);
    return h;
  }

  @Override
  public String toString() {
    return "Attendee{"
        + "commonName=" + commonName
        + ", address=" + address
        + ", type=" + type
        + ", status=" + status
        + "}";
  }

  static final class AbstractAttendeeBuilder implements Attendee.AttendeeBuilder {
    private String commonName;
    private String address;
    private AttendeeType type;
    private AttendeeStatus status;

    AbstractAttendeeBuilder() {
    }

    /**
     * Copies all four values from any Attendee, address included even when it is null.
     */
    private AbstractAttendeeBuilder(Attendee source) {
      this.commonName = source.getCommonName();
      this.address = source.getAddress();
      this.type = source.getType();
      this.status = source.getStatus();
    }

    @Override
    public Attendee.AttendeeBuilder commonName(String commonName) {
      this.commonName = commonName;
      return this;
    }

    @Override
    public Attendee.AttendeeBuilder address(String address) {
      this.address = address;
      return this;
    }

    @Override
    public Attendee.AttendeeBuilder setType(AttendeeType type) {
      this.type = type;
      return this;
    }

    @Override
    public Attendee.AttendeeBuilder setStatus(AttendeeStatus status) {
      this.status = status;
      return this;
    }

    @Override
    public Attendee build() {
      // The required properties are checked here so that a caller gets one message naming every
      // gap. For example, a builder given only commonName fails with "Missing required properties:
      // type status".
      String missing = "";
      if (this.commonName == null) {
        missing += " commonName";
      }
      if (this.type == null) {
        missing += " type";
      }
      if (this.status == null) {
        missing += " status";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Having passed the check above, the constructor's null checks can only concern address,
      // which it accepts as null.
      return new AutoValue_Attendee(this.commonName, this.address, this.type, this.status);
    }
  }
}
