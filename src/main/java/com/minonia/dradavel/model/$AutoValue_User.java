/*
 * Immutable holder for a user's id, user name, email and display name, compared and hashed by
 * those four values. The nested Builder gathers values through chained setters and its build()
 * passes them in declaration order to the AutoValue_User constructor. That class must be a
 * concrete subclass, because this one is abstract. Nothing is validated, so any field may be null.
 */
package com.minonia.dradavel.model;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_User extends User {

  private final String id;
  private final String userName;
  private final String email;
  private final String displayName;

  $AutoValue_User(
      String id,
      String userName,
      String email,
      String displayName) {
    this.id = id;
    this.userName = userName;
    this.email = email;
    this.displayName = displayName;
  }

  @Override
  public String getId() {
    return id;
  }

  /**
   * The SerializedName value is "username", all lower case, while the Java property is userName.
   */
  @Override
  @SerializedName("username")
  public String getUserName() {
    return userName;
  }

  @Override
  public String getEmail() {
    return email;
  }

  @Override
  public String getDisplayName() {
    return displayName;
  }

  @Override
  public String toString() {
    // Null fields print as the text "null". The email is printed in full.
    return "User{"
        + "id=" + id + ", "
        + "userName=" + userName + ", "
        + "email=" + email + ", "
        + "displayName=" + displayName
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Equality is value-based against any User, read through its getters, so a different User
    // implementation holding the same four values also compares equal. Fields that are null on
    // both sides count as equal.
    if (o instanceof User) {
      User that = (User) o;
      return (this.id == null ? that.getId() == null : this.id.equals(that.getId()))
          && (this.userName == null ? that.getUserName() == null : this.userName.equals(that.getUserName()))
          && (this.email == null ? that.getEmail() == null : this.email.equals(that.getEmail()))
          && (this.displayName == null ? that.getDisplayName() == null : this.displayName.equals(that.getDisplayName()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The hash is folded in the same field order that equals uses, with null counted as 0, so
    // equal objects always hash alike. Overflow in the multiplications wraps silently, as int
    // arithmetic does.
    int h = 1;
    h *= 1000003;
    h ^= (id == null) ? 0 : id.hashCode();
    h *= 1000003;
    h ^= (userName == null) ? 0 : userName.hashCode();
    h *= 1000003;
    h ^= (email == null) ? 0 : email.hashCode();
    h *= 1000003;
    h ^= (displayName == null) ? 0 : displayName.hashCode();
    return h;
  }

  static class Builder implements User.Builder {
    private String id;
    private String userName;
    private String email;
    private String displayName;
    /**
     * Fields that are never set stay null, and build() accepts that.
     */
    Builder() {
    }
    @Override
    public User.Builder id(String id) {
      this.id = id;
      return this;
    }
    @Override
    public User.Builder userName(String userName) {
      this.userName = userName;
      return this;
    }
    @Override
    public User.Builder email(String email) {
      this.email = email;
      return this;
    }
    @Override
    public User.Builder displayName(String displayName) {
      this.displayName = displayName;
      return this;
    }
    @Override
    public User build() {
      return new AutoValue_User(
          this.id,
          this.userName,
          this.email,
          this.displayName);
    }
  }
}
