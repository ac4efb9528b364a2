/*
 * Stores a numeric id, a revision number and a string-to-string attribute map as immutable
 * UserAttributes, with the revision kept in a field named authenticationId. The builder tracks id
 * and revision as boxed Long values so that build can tell unset from zero. toBuilder seeds a
 * builder from an existing object so it can be edited and rebuilt.
 */
package com.minonia.messaging.whitelabelmail.entity;

import com.google.common.collect.ImmutableMap;

final class Preferences extends UserAttributes {

  private final long id;
  private final long authenticationId;
  private final ImmutableMap<String, String> preferenceMap;

  private Preferences(long id, long authenticationId, ImmutableMap<String, String> preferenceMap) {
    this.id = id;
    this.authenticationId = authenticationId;
    this.preferenceMap = preferenceMap;
  }

  @Override
  public long getRevision() {
    return authenticationId;
  }

  @Override
  public long getId() {
    return id;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof UserAttributes) {
      UserAttributes that = (UserAttributes) o;
      // id and revision are primitive longs compared with ==, while the map is compared
      // null-safely by entry equality.
      return (this.id == that.getId())
              && (this.authenticationId == that.getRevision())
              && ((this.preferenceMap == null) ? (that.getAttributes() == null)
              : this.preferenceMap.equals(that.getAttributes()));
    }
    return false;
  }

  @Override
  public ImmutableMap<String, String> getAttributes() {
    return preferenceMap;
  }

  @Override
  public UserAttributesBuilder toBuilder() {
    return new PreferencesBuilder(this);
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // Folds each 64-bit long into an int by XORing its high half onto its low half. For example,
    // id 5 contributes 5, while id 4294967297 (high half 1, low half 1) contributes 0.
    h ^= (int) ((id >>> 32) ^ id);
    h *= 1000003;
    h ^= (int) ((authenticationId >>> 32) ^ authenticationId);
    h *= 1000003;
    h ^= (preferenceMap == null) ? 0 : this.preferenceMap.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "Preferences{"
            + "id=" + id + ", "
            + "authenticationId=" + authenticationId + ", "
            + "preferenceMap=" + preferenceMap
            + "}";
  }

  final static class PreferencesBuilder implements UserAttributesBuilder {
    /**
     * Boxed so that null marks a value that was never set; the primitive setters autobox into
     * these fields.
     */
    private Long id;
    private Long authenticationId;
    private ImmutableMap<String, String> preferenceMap;

    PreferencesBuilder() {
    }

    private PreferencesBuilder(UserAttributes source) {
      this.id = source.getId();
      this.authenticationId = source.getRevision();
      this.preferenceMap = source.getAttributes();
    }

    @Override
    public UserAttributesBuilder id(long id) {
      this.id = id;
      return this;
    }

    @Override
    public UserAttributesBuilder revision(long authenticationId) {
      this.authenticationId = authenticationId;
      return this;
    }

    @Override
    public UserAttributes build() {
      // Collects the names of unset required values, each with a leading space; with neither set,
      // the exception reads "Missing required properties: id authenticationId". Zero is a valid id
      // or revision and passes. The attribute map is optional, so it may reach the constructor as
      // null.
      String missing = "";
      if (this.id == null) {
        missing += " id";
      }
      if (this.authenticationId == null) {
        missing += " authenticationId";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Unboxing id and authenticationId here cannot throw, because both were checked for null
      // above.
      return new Preferences(
              this.id,
              this.authenticationId,
              this.preferenceMap);
    }

    @Override
    public UserAttributesBuilder attributes(ImmutableMap<String, String> preferenceMap) {
      this.preferenceMap = preferenceMap;
      return this;
    }

  }

}
