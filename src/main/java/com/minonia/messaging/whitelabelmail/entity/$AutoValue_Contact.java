/*
 * Holds one contact as a value object whose eleven properties are set once in the constructor and
 * read back through the Contact accessors. Only type must be non-null; every other reference
 * property may be null. equals, hashCode and toString all cover the same eleven properties, so two
 * contacts that print alike also compare and hash alike. The nested builder collects values
 * through chained setters, and build() checks that type and the favorite flag were supplied before
 * creating an AutoValue_Contact from its current values.
 */
package com.minonia.messaging.whitelabelmail.entity;

import com.google.common.collect.ImmutableList;

/**
 * Abstract, so build() creates instances through the AutoValue_Contact subclass. Every field is
 * final and has no setter, so a contact's properties are fixed once it is constructed.
 */
abstract class $AutoValue_Contact extends Contact {

  private final String type;

  private final String firstName;

  private final String lastName;

  private final Long modifiedTime;

  private final String displayName;

  /**
   * A primitive here, so a built contact always has a favorite value; the builder keeps it as a
   * Boolean to tell whether it was ever set.
   */
  private final boolean server;

  private final String serverId;

  private final ImmutableList<ContactField2> fields;

  private final String email;

  private final String addressBookId;

  private final ImmutableList<String> groupEmails;

  $AutoValue_Contact(
      String type,
      String firstName,
      String lastName,
      Long modifiedTime,
      String displayName,
      boolean server,
      String serverId,
      ImmutableList<ContactField2> fields,
      String email,
      String addressBookId,
      ImmutableList<String> groupEmails) {
    // This is the only null check. equals and hashCode call type.equals and type.hashCode without
    // guarding, and they rely on this check.
    if (type == null) {
      throw new NullPointerException("Null type");
    }
    this.type = type;
    this.firstName = firstName;
    this.lastName = lastName;
    this.modifiedTime = modifiedTime;
    this.displayName = displayName;
    this.server = server;
    this.serverId = serverId;
    this.fields = fields;
    this.email = email;
    this.addressBookId = addressBookId;
    this.groupEmails = groupEmails;
  }

  @com.google.gson.annotations.SerializedName("@type")
  @Override
  public String getTypeName() {
    return type;
  }

  @Override
  public String getAddressBookId() {
    return addressBookId;
  }

  @Override
  public String getDisplayName() {
    return displayName;
  }

  /**
   * This matches any Contact whose accessors return equal values, not just this class, and a null
   * field matches only null. The serverId field is compared with that.getNickname(), and server with
   * that.isFavorite(), which are the accessors that return them here.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Contact) {
      Contact that = (Contact) o;
      // type is compared first with no null guard because the constructor forbids null. Because of
      // &&, the first mismatch stops the comparison, and the other object's remaining accessors
      // are not called.
      return (this.type.equals(that.getTypeName()))
           && (this.firstName == null ? that.getFirstName() == null : this.firstName.equals(that.getFirstName()))
           && (this.lastName == null ? that.getLastName() == null : this.lastName.equals(that.getLastName()))
           && (this.modifiedTime == null ? that.getModifiedTime() == null : this.modifiedTime.equals(that.getModifiedTime()))
           && (this.displayName == null ? that.getDisplayName() == null : this.displayName.equals(that.getDisplayName()))
           && (this.server == that.isFavorite())
           && (this.serverId == null ? that.getNickname() == null : this.serverId.equals(that.getNickname()))
           && (this.fields == null ? that.getFields() == null : this.fields.equals(that.getFields()))
           && (this.email == null ? that.getEmail() == null : this.email.equals(that.getEmail()))
           && (this.addressBookId == null ? that.getAddressBookId() == null : this.addressBookId.equals(that.getAddressBookId()))
           && (this.groupEmails == null ? that.getEmails() == null : this.groupEmails.equals(that.getEmails()));
    }
    return false;
  }

  @Override
  public String getEmail() {
    return email;
  }

  @Override
  public ImmutableList<ContactField2> getFields() {
    return fields;
  }

  @Override
  public String getFirstName() {
    return firstName;
  }

  @Override
  public int hashCode() {
    // For each property in declaration order, the hash is multiplied by 1000003 and then XORed
    // with that property's hash. Null adds 0, and the boolean adds 1231 or 1237, the same values
    // Boolean.hashCode uses. Overflow wraps silently. For example, with type "t" (hash 116) and
    // everything else null or false, the first step gives 1000003 ^ 116. The order matters, so
    // swapping firstName and lastName normally changes the result.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= type.hashCode();
    h$ *= 1000003;
    h$ ^= (firstName == null) ? 0 : firstName.hashCode();
    h$ *= 1000003;
    h$ ^= (lastName == null) ? 0 : lastName.hashCode();
    h$ *= 1000003;
    h$ ^= (modifiedTime == null) ? 0 : modifiedTime.hashCode();
    h$ *= 1000003;
    h$ ^= (displayName == null) ? 0 : displayName.hashCode();
    h$ *= 1000003;
    h$ ^= server ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= (serverId == null) ? 0 : serverId.hashCode();
    h$ *= 1000003;
    h$ ^= (fields == null) ? 0 : fields.hashCode();
    h$ *= 1000003;
    h$ ^= (email == null) ? 0 : email.hashCode();
    h$ *= 1000003;
    h$ ^= (addressBookId == null) ? 0 : addressBookId.hashCode();
    h$ *= 1000003;
    h$ ^= (groupEmails == null) ? 0 : groupEmails.hashCode();
    return h$;
  }

  @Override
  public ImmutableList<String> getEmails() {
    return groupEmails;
  }

  @Override
  public String getLastName() {
    return lastName;
  }

  @Override
  public Long getModifiedTime() {
    return modifiedTime;
  }

  @Override
  public boolean isFavorite() {
    return server;
  }

  @Override
  public String getNickname() {
    return serverId;
  }

  /**
   * Fields are printed under their stored names, so the getNickname() value shows as serverId and the
   * isFavorite() value as server.
   */
  @Override
  public String toString() {
    return "Contact{"
        + "type=" + type + ", "
        + "firstName=" + firstName + ", "
        + "lastName=" + lastName + ", "
        + "modifiedTime=" + modifiedTime + ", "
        + "displayName=" + displayName + ", "
        + "server=" + server + ", "
        + "serverId=" + serverId + ", "
        + "fields=" + fields + ", "
        + "email=" + email + ", "
        + "addressBookId=" + addressBookId + ", "
        + "groupEmails=" + groupEmails
        + "}";
  }

  /**
   * Mutable, unlike the value it builds. Each setter overwrites one slot and returns this so calls
   * can chain. Values stay in place after build(), so calling build() again makes another contact
   * from the same values.
   */
  static class AutoValueContactBuilder implements Contact.Builder {
    private String type;
    private String firstName;
    private String lastName;
    private Long modifiedTime;
    private String displayName;
    /**
     * null means setFavorite was never called; build() reports this as a missing "server".
     */
    private Boolean server;
    private String serverId;
    private ImmutableList<ContactField2> fields;
    private String email;
    private String addressBookId;
    private ImmutableList<String> groupEmails;

    @Override
    public Contact.Builder type(String type) {
      // A null type is rejected as soon as it is set. build() still checks type, because the
      // setter might never have been called.
      if (type == null) {
        throw new NullPointerException("Null type");
      }
      this.type = type;
      return this;
    }

    @Override
    public Contact.Builder firstName(String firstName) {
      this.firstName = firstName;
      return this;
    }

    @Override
    public Contact.Builder lastName(String lastName) {
      this.lastName = lastName;
      return this;
    }

    @Override
    public Contact.Builder modifiedTime(Long modifiedTime) {
      this.modifiedTime = modifiedTime;
      return this;
    }

    @Override
    public Contact.Builder displayName(String displayName) {
      this.displayName = displayName;
      return this;
    }

    @Override
    public Contact.Builder setFavorite(boolean server) {
      this.server = server;
      return this;
    }

    @Override
    public Contact.Builder setNickname(String serverId) {
      this.serverId = serverId;
      return this;
    }

    @Override
    public Contact.Builder fields(ImmutableList<ContactField2> fields) {
      this.fields = fields;
      return this;
    }

    @Override
    public Contact.Builder email(String email) {
      this.email = email;
      return this;
    }

    @Override
    public Contact.Builder addressBookId(String addressBookId) {
      this.addressBookId = addressBookId;
      return this;
    }

    @Override
    public Contact.Builder setEmails(ImmutableList<String> groupEmails) {
      this.groupEmails = groupEmails;
      return this;
    }

    @Override
    public Contact build() {
      // Names of missing required properties are collected so one exception lists all of them. For
      // example, if neither type nor setFavorite was called, the message is "Missing required
      // properties: type server".
      String missing = "";
      if (this.type == null) {
        missing += " type";
      }
      if (this.server == null) {
        missing += " server";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // this.server is unboxed to boolean here, and this cannot throw because the null case was
      // rejected above. The lists are passed as the same references the builder holds.
      return new AutoValue_Contact(
          this.type,
          this.firstName,
          this.lastName,
          this.modifiedTime,
          this.displayName,
          this.server,
          this.serverId,
          this.fields,
          this.email,
          this.addressBookId,
          this.groupEmails);
    }
  }

}
