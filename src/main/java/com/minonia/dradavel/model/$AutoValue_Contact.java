/*
 * Holds one contact as nine immutable properties with value-based equality, hashing and a text
 * form. Only type must be non-null: the constructor and the builder's type setter reject null, and
 * build fails while it is unset. The nested Builder gathers values, either from scratch or copied
 * from a contact by toBuilder, and build hands them in constructor order to AutoValue_Contact.
 */
package com.minonia.dradavel.model;

import com.google.gson.annotations.SerializedName;

import com.google.common.collect.ImmutableList;

abstract class $AutoValue_Contact extends Contact {

  /**
   * Required and never null after construction, so equals and hashCode use it without a null
   * check.
   */
  private final String type;

  private final String firstName;

  private final String lastName;

  private final Long modifiedTime;

  private final String displayName;

  private final String id;

  private final ImmutableList<ContactField> fields;

  private final String email;

  private final String addressBookId;

  /**
   * build passes arguments by position and several of them are String, so the order must match or
   * values land under the wrong property.
   */
  $AutoValue_Contact(
      String type,
      String firstName,
      String lastName,
      Long modifiedTime,
      String displayName,
      String id,
      ImmutableList<ContactField> fields,
      String email,
      String addressBookId) {
    if (type == null) {
      throw new NullPointerException("Null type");
    }
    this.type = type;
    this.firstName = firstName;
    this.lastName = lastName;
    this.modifiedTime = modifiedTime;
    this.displayName = displayName;
    this.id = id;
    this.fields = fields;
    this.email = email;
    this.addressBookId = addressBookId;
  }

  @Override
  @SerializedName("@type")
  public String getType() {
    return type;
  }

  @Override
  @SerializedName("firstName")
  public String getFirstName() {
    return firstName;
  }

  @Override
  @SerializedName("lastName")
  public String getLastName() {
    return lastName;
  }

  @Override
  @SerializedName("modifiedTime")
  public Long getModifiedTime() {
    return modifiedTime;
  }

  @Override
  @SerializedName("displayName")
  public String getDisplayName() {
    return displayName;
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
  @SerializedName("email")
  public String getEmail() {
    return email;
  }

  @Override
  @SerializedName("addressBookId")
  public String getAddressBookId() {
    return addressBookId;
  }

  /**
   * Null properties print as null, and the fields list prints each nested ContactField through its
   * own toString.
   */
  @Override
  public String toString() {
    return "Contact{"
        + "type=" + type + ", "
        + "firstName=" + firstName + ", "
        + "lastName=" + lastName + ", "
        + "modifiedTime=" + modifiedTime + ", "
        + "displayName=" + displayName + ", "
        + "id=" + id + ", "
        + "fields=" + fields + ", "
        + "email=" + email + ", "
        + "addressBookId=" + addressBookId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any Contact qualifies and is read through its getters, so separately built instances with
    // equal values compare equal.
    if (o instanceof Contact) {
      Contact that = (Contact) o;
      // Other properties match when both are null or equals holds; the fields list compares
      // element by element, in order.
      return (this.type.equals(that.getType()))
           && ((this.firstName == null) ? (that.getFirstName() == null) : this.firstName.equals(that.getFirstName()))
           && ((this.lastName == null) ? (that.getLastName() == null) : this.lastName.equals(that.getLastName()))
           && ((this.modifiedTime == null) ? (that.getModifiedTime() == null) : this.modifiedTime.equals(that.getModifiedTime()))
           && ((this.displayName == null) ? (that.getDisplayName() == null) : this.displayName.equals(that.getDisplayName()))
           && ((this.id == null) ? (that.getId() == null) : this.id.equals(that.getId()))
           && ((this.fields == null) ? (that.getFields() == null) : this.fields.equals(that.getFields()))
           && ((this.email == null) ? (that.getEmail() == null) : this.email.equals(that.getEmail()))
           && ((this.addressBookId == null) ? (that.getAddressBookId() == null) : this.addressBookId.equals(that.getAddressBookId()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003 and XORs in one property's hash, with null giving 0. For a
    // type of "a" (hash 97) the first step gives 1000003 ^ 97 = 999970, and int overflow in later
    // steps simply wraps.
    int h = 1;
    h *= 1000003;
    h ^= this.type.hashCode();
    h *= 1000003;
    h ^= (firstName == null) ? 0 : this.firstName.hashCode();
    h *= 1000003;
    h ^= (lastName == null) ? 0 : this.lastName.hashCode();
    h *= 1000003;
    h ^= (modifiedTime == null) ? 0 : this.modifiedTime.hashCode();
    h *= 1000003;
    h ^= (displayName == null) ? 0 : this.displayName.hashCode();
    h *= 1000003;
    h ^= (id == null) ? 0 : this.id.hashCode();
    h *= 1000003;
    h ^= (fields == null) ? 0 : this.fields.hashCode();
    h *= 1000003;
    h ^= (email == null) ? 0 : this.email.hashCode();
    h *= 1000003;
    h ^= (addressBookId == null) ? 0 : this.addressBookId.hashCode();
    return h;
  }

  @Override
  public Contact.Builder toBuilder() {
    // Changing the returned builder and building again yields a modified copy, while this instance
    // stays unchanged.
    return new $AutoValue_Contact.Builder(this);
  }

  static class Builder implements Contact.Builder {
    private String type;
    private String firstName;
    private String lastName;
    private Long modifiedTime;
    private String displayName;
    private String id;
    private ImmutableList<ContactField> fields;
    private String email;
    private String addressBookId;
    /**
     * Starts with every property null, so type must be set before build succeeds.
     */
    Builder() {
    }
    private Builder(Contact source) {
      // Holds the same fields list reference as the source rather than a new list.
      this.type = source.getType();
      this.firstName = source.getFirstName();
      this.lastName = source.getLastName();
      this.modifiedTime = source.getModifiedTime();
      this.displayName = source.getDisplayName();
      this.id = source.getId();
      this.fields = source.getFields();
      this.email = source.getEmail();
      this.addressBookId = source.getAddressBookId();
    }
    /**
     * Rejects null here so the missing value is caught at the call, not later in build.
     */
    @Override
    public Contact.Builder type(String type) {
      if (type == null) {
        throw new NullPointerException("Null type");
      }
      this.type = type;
      return this;
    }
    @Override
    public Contact.Builder firstName(String firstName) {
      // Every setter except type accepts null and returns this for chaining; a later call
      // overwrites an earlier one.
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
    public Contact.Builder id(String id) {
      this.id = id;
      return this;
    }
    @Override
    public Contact.Builder fields(ImmutableList<ContactField> fields) {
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
    public Contact build() {
      // Collects the names of unset required properties; only type is checked, so the message
      // reads "Missing required properties: type".
      String missing = "";
      if (this.type == null) {
        missing += " type";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_Contact(
          this.type,
          this.firstName,
          this.lastName,
          this.modifiedTime,
          this.displayName,
          this.id,
          this.fields,
          this.email,
          this.addressBookId);
    }
  }

}
