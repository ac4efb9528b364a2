/*
 * Holds one contact group as a value object with ten properties, including a nested list of
 * Contact values, set once in the constructor and read through the ContactGroup accessors. Only
 * type is required. equals, hashCode and toString cover all ten properties. Because contacts is
 * one of them, comparing, hashing or printing a group also runs Contact's own equals, hashCode or
 * toString for each member. The nested builder gathers values through chained setters, and build()
 * checks only type before creating an AutoValue_ContactGroup.
 */
package com.minonia.messaging.whitelabelmail.entity;

import com.google.common.collect.ImmutableList;

/**
 * Abstract, so build() creates instances through the AutoValue_ContactGroup subclass. All fields
 * are final and set only in the constructor.
 */
abstract class $AutoValue_ContactGroup extends ContactGroup {

  private final String type;

  private final ImmutableList<String> emails;

  private final Long modifiedTime;

  /**
   * Stored as given. Nothing here derives it from, or compares it with, the length of contacts or
   * emails.
   */
  private final Long size;

  private final String displayName;

  private final String name;

  private final String id;

  private final ImmutableList<ContactField2> fields;

  /**
   * Part of equality and hashing. Two groups are equal only when their contact lists hold equal
   * contacts in the same order.
   */
  private final ImmutableList<Contact> contacts;

  private final String addressBookId;

  $AutoValue_ContactGroup(
      String type,
      ImmutableList<String> emails,
      Long modifiedTime,
      Long size,
      String displayName,
      String name,
      String id,
      ImmutableList<ContactField2> fields,
      ImmutableList<Contact> contacts,
      String addressBookId) {
    // type is the only property checked for null. equals and hashCode use it without a guard
    // because of this check.
    if (type == null) {
      throw new NullPointerException("Null type");
    }
    this.type = type;
    this.emails = emails;
    this.modifiedTime = modifiedTime;
    this.size = size;
    this.displayName = displayName;
    this.name = name;
    this.id = id;
    this.fields = fields;
    this.contacts = contacts;
    this.addressBookId = addressBookId;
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
  public ImmutableList<Contact> getContacts() {
    return contacts;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ContactGroup) {
      ContactGroup that = (ContactGroup) o;
      // The same null-safe comparison is made for each property through the other group's
      // accessors. Because the check is instanceof ContactGroup, the other object can be any
      // ContactGroup, not only this class. The && chain stops at the first unequal property.
      return (this.type.equals(that.getTypeName()))
           && (this.emails == null ? that.getEmails() == null : this.emails.equals(that.getEmails()))
           && (this.modifiedTime == null ? that.getModifiedTime() == null : this.modifiedTime.equals(that.getModifiedTime()))
           && (this.size == null ? that.getSize() == null : this.size.equals(that.getSize()))
           && (this.displayName == null ? that.getDisplayName() == null : this.displayName.equals(that.getDisplayName()))
           && (this.name == null ? that.getName() == null : this.name.equals(that.getName()))
           && (this.id == null ? that.getId() == null : this.id.equals(that.getId()))
           && (this.fields == null ? that.getFields() == null : this.fields.equals(that.getFields()))
           && (this.contacts == null ? that.getContacts() == null : this.contacts.equals(that.getContacts()))
           && (this.addressBookId == null ? that.getAddressBookId() == null : this.addressBookId.equals(that.getAddressBookId()));
    }
    return false;
  }

  @Override
  public String getDisplayName() {
    return displayName;
  }

  @Override
  public ImmutableList<String> getEmails() {
    return emails;
  }

  @Override
  public String getId() {
    return id;
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public ImmutableList<ContactField2> getFields() {
    return fields;
  }

  @Override
  public int hashCode() {
    // Uses the same multiply-by-1000003-then-XOR scheme as Contact, with null contributing 0. When
    // only type is set, the result is (1000003 ^ type.hashCode()) put through nine more rounds of
    // multiplying by 1000003 with XOR 0.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= type.hashCode();
    h$ *= 1000003;
    h$ ^= (emails == null) ? 0 : emails.hashCode();
    h$ *= 1000003;
    h$ ^= (modifiedTime == null) ? 0 : modifiedTime.hashCode();
    h$ *= 1000003;
    h$ ^= (size == null) ? 0 : size.hashCode();
    h$ *= 1000003;
    h$ ^= (displayName == null) ? 0 : displayName.hashCode();
    h$ *= 1000003;
    h$ ^= (name == null) ? 0 : name.hashCode();
    h$ *= 1000003;
    h$ ^= (id == null) ? 0 : id.hashCode();
    h$ *= 1000003;
    h$ ^= (fields == null) ? 0 : fields.hashCode();
    h$ *= 1000003;
    h$ ^= (contacts == null) ? 0 : contacts.hashCode();
    h$ *= 1000003;
    h$ ^= (addressBookId == null) ? 0 : addressBookId.hashCode();
    return h$;
  }

  @Override
  public Long getModifiedTime() {
    return modifiedTime;
  }

  @Override
  public Long getSize() {
    return size;
  }

  @Override
  public String toString() {
    // The contacts list is printed with each element's own toString, so the output holds a nested
    // Contact{...} entry for each member.
    return "ContactGroup{"
        + "type=" + type + ", "
        + "emails=" + emails + ", "
        + "modifiedTime=" + modifiedTime + ", "
        + "size=" + size + ", "
        + "displayName=" + displayName + ", "
        + "name=" + name + ", "
        + "id=" + id + ", "
        + "fields=" + fields + ", "
        + "contacts=" + contacts + ", "
        + "addressBookId=" + addressBookId
        + "}";
  }

  /**
   * Mutable, and each setter returns this for chaining. Values are kept after build(), so one
   * builder can produce several equal groups.
   */
  static class AutoValueContactGroupBuilder implements ContactGroup.Builder {
    private String type;
    private ImmutableList<String> emails;
    private Long modifiedTime;
    private Long size;
    private String displayName;
    private String name;
    private String id;
    private ImmutableList<ContactField2> fields;
    private ImmutableList<Contact> contacts;
    private String addressBookId;

    @Override
    public ContactGroup.Builder type(String type) {
      // A null type fails here at once rather than when build() is called.
      if (type == null) {
        throw new NullPointerException("Null type");
      }
      this.type = type;
      return this;
    }

    @Override
    public ContactGroup.Builder emails(ImmutableList<String> emails) {
      this.emails = emails;
      return this;
    }

    @Override
    public ContactGroup.Builder modifiedTime(Long modifiedTime) {
      this.modifiedTime = modifiedTime;
      return this;
    }

    @Override
    public ContactGroup.Builder size(Long size) {
      this.size = size;
      return this;
    }

    @Override
    public ContactGroup.Builder displayName(String displayName) {
      this.displayName = displayName;
      return this;
    }

    @Override
    public ContactGroup.Builder name(String name) {
      this.name = name;
      return this;
    }

    @Override
    public ContactGroup.Builder id(String id) {
      this.id = id;
      return this;
    }

    @Override
    public ContactGroup.Builder fields(ImmutableList<ContactField2> fields) {
      this.fields = fields;
      return this;
    }

    @Override
    public ContactGroup.Builder contacts(ImmutableList<Contact> contacts) {
      this.contacts = contacts;
      return this;
    }

    @Override
    public ContactGroup.Builder addressBookId(String addressBookId) {
      this.addressBookId = addressBookId;
      return this;
    }

    @Override
    public ContactGroup build() {
      // Only type is required; every other property may stay null. Without type, the message is
      // "Missing required properties: type".
      String missing = "";
      if (this.type == null) {
        missing += " type";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The builder's current values are passed in constructor order. The list references are
      // handed over as they are, not rebuilt.
      return new AutoValue_ContactGroup(
          this.type,
          this.emails,
          this.modifiedTime,
          this.size,
          this.displayName,
          this.name,
          this.id,
          this.fields,
          this.contacts,
          this.addressBookId);
    }
  }

}
