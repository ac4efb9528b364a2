/*
 * Immutable SecurityOption value that holds a description, a display name and a secure flag.
 * Because the constructor is private, instances come only from the nested Builder. build()
 * requires the secure flag to be set and accepts null for both strings. equals and hashCode both
 * use all three values, so equal objects hash alike.
 */
package com.minonia.messaging.whitelabelmail.ui.settings.account;

final class ExternalAccountSaveStateImpl extends SecurityOption {
  private final String description;

  private final String displayName;

  private final boolean secure;

  private ExternalAccountSaveStateImpl(String description, String displayName, boolean secure) {
    this.description = description;
    this.displayName = displayName;
    this.secure = secure;
  }

  @Override
  public String getDescription() {
    return description;
  }

  @Override
  public String getDisplayName() {
    return displayName;
  }

  @Override
  public boolean isSecure() {
    return secure;
  }

  @Override
  public String toString() {
    return "ExternalAccountSaveState{"
        + "description=" + description
        + ", displayName=" + displayName
        + ", editMode=" + secure
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any SecurityOption and compares through its getters, so an object of another
    // SecurityOption class with the same three values counts as equal. A null string matches only
    // null.
    if (o instanceof SecurityOption) {
      SecurityOption that = (SecurityOption) o;
      return (this.description == null ? that.getDescription() == null : this.description.equals(that.getDescription()))
          && (this.displayName == null ? that.getDisplayName() == null : this.displayName.equals(that.getDisplayName()))
          && (this.secure == that.isSecure());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplies by 1000003 before folding in each field, so field order affects the result, and
    // int overflow wraps silently. A null string adds 0, and the flag adds 1231 for true or 1237
    // for false.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (description == null) ? 0 : description.hashCode();
    h$ *= 1000003;
    h$ ^= (displayName == null) ? 0 : displayName.hashCode();
    h$ *= 1000003;
    h$ ^= secure ? 1231 : 1237;
    return h$;
  }

  static final class Builder implements SecurityOption.SecurityOptionBuilder {
    private String description;

    private String displayName;

    /**
     * Boxed so that an unset flag stays null and build() can tell it apart from false.
     */
    private Boolean secure;

    Builder() {
    }

    @Override
    public SecurityOption.SecurityOptionBuilder description(String description) {
      this.description = description;
      return this;
    }

    @Override
    public SecurityOption.SecurityOptionBuilder displayName(String displayName) {
      this.displayName = displayName;
      return this;
    }

    @Override
    public SecurityOption.SecurityOptionBuilder secure(boolean secure) {
      this.secure = secure;
      return this;
    }

    @Override
    public SecurityOption build() {
      String missing = "";
      // An unset secure flag is reported under the name editMode, the same label toString prints
      // for it; description and displayName are not checked.
      if (secure == null) {
        missing += " editMode";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new ExternalAccountSaveStateImpl(
          description,
          displayName,
          secure
          );
    }
  }
}
