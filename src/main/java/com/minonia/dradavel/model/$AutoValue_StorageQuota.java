/*
 * Carries an immutable pair of Long values, total and allowed, with field-wise equality and a
 * Builder. Both values are boxed and unchecked, so either may be null, and nothing here enforces
 * any relation between the two numbers. toBuilder copies both values into a new Builder for edited
 * copies.
 */
package com.minonia.dradavel.model;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_StorageQuota extends StorageQuota {

  private final Long total;
  private final Long allowed;

  $AutoValue_StorageQuota(
      Long total,
      Long allowed) {
    this.total = total;
    this.allowed = allowed;
  }

  @SerializedName("total")
  @Override
  public Long getTotal() {
    return total;
  }

  @SerializedName("allowed")
  @Override
  public Long getAllowed() {
    return allowed;
  }

  @Override
  public String toString() {
    return "StorageQuota{"
        + "total=" + total + ", "
        + "allowed=" + allowed
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof StorageQuota) {
      StorageQuota that = (StorageQuota) o;
      // Long.equals compares values, so two quotas with equal numbers match even when they hold
      // different Long objects; a null matches only null.
      return ((this.total == null) ? (that.getTotal() == null) : this.total.equals(that.getTotal()))
           && ((this.allowed == null) ? (that.getAllowed() == null) : this.allowed.equals(that.getAllowed()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // With both fields null the result is -721379959. 1 times 1000003 is 1000003, XOR 0 keeps it,
    // and the second multiply overflows the int to that value.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (total == null) ? 0 : total.hashCode();
    h$ *= 1000003;
    h$ ^= (allowed == null) ? 0 : allowed.hashCode();
    return h$;
  }

  @Override
  public StorageQuota.Builder toBuilder() {
    return new Builder(this);
  }

  static class Builder implements StorageQuota.Builder {
    private Long total;
    private Long allowed;
    Builder() {
    }
    private Builder(StorageQuota source) {
      this.total = source.getTotal();
      this.allowed = source.getAllowed();
    }
    @Override
    public StorageQuota.Builder total(Long total) {
      this.total = total;
      return this;
    }
    @Override
    public StorageQuota.Builder allowed(Long allowed) {
      this.allowed = allowed;
      return this;
    }
    @Override
    public StorageQuota build() {
      // Builds from whatever the setters left, including null for any field never set.
      return new AutoValue_StorageQuota(
          this.total,
          this.allowed);
    }
  }

}
