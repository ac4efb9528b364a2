/*
 * Holds one contact group as ten immutable properties, including an emails list, a size, nested
 * Contact values and ContactField entries, with value-based equality, hashing and a text form.
 * Only type must be non-null: the constructor and the builder's type setter reject null, and build
 * fails while it is unset. The nested Builder gathers values, either from scratch or copied from a
 * group by toBuilder, and build hands them in constructor order to AutoValue_ContactGroup.
 */
package com.minonia.dradavel.model;

import com.google.gson.annotations.SerializedName;

import com.google.common.collect.ImmutableList;

abstract class $AutoValue_ContactGroup extends ContactGroup {

  /**
   * Required and never null after construction, so equals and hashCode use it without a null
   * check.
   */
  private final String type;

  private final ImmutableList<String> emails;

  private final Long modifiedTime;

  /**
   * size is stored as given; nothing compares it with the length of contacts or emails, so the two
   * can disagree.
   */
  private final Long size;

  private final String displayName;

  private final String name;

  private final String id;

  private final ImmutableList<ContactField> fields;

  /**
   * Nested Contact values; group equality reaches into each contact's own equals, so two groups
   * match only when their contact lists match element by element, in order.
   */
  private final ImmutableList<Contact> contacts;

  private final String addressBookId;

  /**
   * build passes arguments by position; with five String and three list parameters, a wrong order
   * compiles but misplaces values.
   */
  $AutoValue_ContactGroup(
      String type,
      ImmutableList<String> emails,
      Long modifiedTime,
      Long size,
      String displayName,
      String name,
      String id,
      ImmutableList<ContactField> fields,
      ImmutableList<Contact> contacts,
      String addressBookId) {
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

  @Override
  @SerializedName("@type")
  public String getType() {
    return type;
  }

  @Override
  @SerializedName("emails")
  public ImmutableList<String> getEmails() {
    return emails;
  }

  @Override
  @SerializedName("modifiedTime")
  public Long getModifiedTime() {
    return modifiedTime;
  }

  @Override
  @SerializedName("size")
  public Long getSize() {
    return size;
  }

  @Override
  @SerializedName("displayName")
  public String getDisplayName() {
    return displayName;
  }

  @Override
  @SerializedName("name")
  public String getName() {
    return name;
  }

  @Override
  @SerializedName("id")
  public String getId() {
    return id;
  }

  @Override
  @SerializedName("fields")
  public ImmutableList<ContactField> getFields() {
    return fields;
  }

  @Override
  @SerializedName("contacts")
  public ImmutableList<Contact> getContacts() {
    return contacts;
  }

  @Override
  @SerializedName("addressBookId")
  public String getAddressBookId() {
    return addressBookId;
  }

  @Override
  public String toString() {
    // Nested contacts and fields print through their own toString, so a large group gives a long
    // string; null properties print as null.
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

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any ContactGroup qualifies and is read through its getters, so separately built groups with
    // equal values compare equal.
    if (o instanceof ContactGroup) {
      ContactGroup that = (ContactGroup) o;
      // type is compared without a null check; list properties match only with the same elements
      // in the same order, so a reordered emails list makes groups unequal.
      return (this.type.equals(that.getType()))
           && ((this.emails == null) ? (that.getEmails() == null) : this.emails.equals(that.getEmails()))
           && ((this.modifiedTime == null) ? (that.getModifiedTime() == null) : this.modifiedTime.equals(that.getModifiedTime()))
           && ((this.size == null) ? (that.getSize() == null) : this.size.equals(that.getSize()))
           && ((this.displayName == null) ? (that.getDisplayName() == null) : this.displayName.equals(that.getDisplayName()))
           && ((this.name == null) ? (that.getName() == null) : this.name.equals(that.getName()))
           && ((this.id == null) ? (that.getId() == null) : this.id.equals(that.getId()))
           && ((this.fields == null) ? (that.getFields() == null) : this.fields.equals(that.getFields()))
           && ((this.contacts == null) ? (that.getContacts() == null) : this.contacts.equals(that.getContacts()))
           && ((this.addressBookId == null) ? (that.getAddressBookId() == null) : this.addressBookId.equals(that.getAddressBookId()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003 and XORs in one property's hash, with null giving 0, in the
    // order equals uses. With type "a" (hash 97) the first step gives 1000003 ^ 97 = 999970, and
    // int overflow wraps.
    int h = 1;
    h *= 1000003;
    h ^= this.type.hashCode();
    h *= 1000003;
    h ^= (emails == null) ? 0 : this.emails.hashCode();
    h *= 1000003;
    h ^= (modifiedTime == null) ? 0 : this.modifiedTime.hashCode();
    h *= 1000003;
    h ^= (size == null) ? 0 : this.size.hashCode();
    h *= 1000003;
    h ^= (displayName == null) ? 0 : this.displayName.hashCode();
    h *= 1000003;
    h ^= (name == null) ? 0 : this.name.hashCode();
    h *= 1000003;
    h ^= (id == null) ? 0 : this.id.hashCode();
    h *= 1000003;
    h ^= (fields == null) ? 0 : this.fields.hashCode();
    h *= 1000003;
    h ^= (contacts == null) ? 0 : this.contacts.hashCode();
    h *= 1000003;
    h ^= (addressBookId == null) ? 0 : this.addressBookId.hashCode();
    return h;
  }

  @Override
  public ContactGroup.Builder toBuilder() {
    // Changing the returned builder and building again yields a modified group, while this one
    // stays unchanged.
    return new $AutoValue_ContactGroup.Builder(this);
  }

  static class Builder implements ContactGroup.Builder {
    private String type;
    private ImmutableList<String> emails;
    private Long modifiedTime;
    private Long size;
    private String displayName;
    private String name;
    private String id;
    private ImmutableList<ContactField> fields;
    private ImmutableList<Contact> contacts;
    private String addressBookId;
    /**
     * Starts with every property null, so type must be set before build succeeds.
     */
    Builder() {
    }
    private Builder(ContactGroup source) {
      this.type = source.getType();
      this.emails = source.getEmails();
      this.modifiedTime = source.getModifiedTime();
      this.size = source.getSize();
      this.displayName = source.getDisplayName();
      this.name = source.getName();
      this.id = source.getId();
      this.fields = source.getFields();
      this.contacts = source.getContacts();
      this.addressBookId = source.getAddressBookId();
    }
    @Override
    public ContactGroup.Builder type(String type) {
      // Rejects null at the call so the fault shows here rather than in build.
      if (type == null) {
        throw new NullPointerException("Null type");
      }
      this.type = type;
      return this;
    }
    @Override
    public ContactGroup.Builder emails(ImmutableList<String> emails) {
      // Every setter except type accepts null and returns this; a later call overwrites an earlier
      // one.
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
    public ContactGroup.Builder fields(ImmutableList<ContactField> fields) {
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
      // Only type is checked; if it was never set, the message reads "Missing required properties:
      // type".
      String missing = "";
      if (this.type == null) {
        missing += " type";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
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
