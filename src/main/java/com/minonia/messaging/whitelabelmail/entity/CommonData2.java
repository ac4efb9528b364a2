/*
 * Wraps one optional value, the banned display names string, in an immutable object with null-safe
 * equality, hashing and text form. It also offers a builder that stores the value and passes it to
 * AutoValue_CommonData on build.
 */
package com.minonia.messaging.whitelabelmail.entity;

abstract class CommonData2 extends CommonData {

  private final String bannedDisplayNames;

  CommonData2(String bannedDisplayNames) {
    this.bannedDisplayNames = bannedDisplayNames;
  }

  @Override
  public String getBannedDisplayNames() {
    return bannedDisplayNames;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any CommonData counts, and it is compared through its getter, with null matching only null.
    if (o instanceof CommonData) {
      CommonData that = (CommonData) o;
      return (this.bannedDisplayNames == null) ? (that.getBannedDisplayNames() == null)
              : this.bannedDisplayNames.equals(that.getBannedDisplayNames());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // With a null value the hash is 1 × 1000003 XOR 0 = 1000003; otherwise the string's hash is
    // XORed into 1000003.
    int h = 1;
    h *= 1000003;
    h ^= (bannedDisplayNames == null) ? 0 : this.bannedDisplayNames.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "CommonData{"
            + "bannedDisplayNames=" + bannedDisplayNames
            + "}";
  }

  static class CommonDataBuilder implements CommonData.Builder {
    private String bannedDisplayNames;


    @Override
    public Builder bannedDisplayNames(String displayNames) {
      this.bannedDisplayNames = displayNames;
      return this;
    }

    @Override
    public CommonData build() {
      return new AutoValue_CommonData(
              this.bannedDisplayNames);
    }
  }
}
