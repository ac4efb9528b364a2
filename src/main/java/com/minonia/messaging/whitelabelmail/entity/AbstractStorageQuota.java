/*
 * Holds two nullable Long values, total and allowed, and gives them value equality against any
 * StorageQuota2. The nested builder collects both values in either order, and build passes them
 * positionally to the AutoValue_StorageQuota constructor. A builder starts with both values null
 * and build checks nothing, so a value never set arrives as null.
 */
package com.minonia.messaging.whitelabelmail.entity;


/**
 * Fields, accessors, equals, hashCode and builder of StorageQuota2, extended by AutoValue_StorageQuota.
 */
abstract class AbstractStorageQuota extends StorageQuota2 {
  private final Long total;
  private final Long allowed;

  AbstractStorageQuota(Long total, Long allowed) {
    this.total = total;
    this.allowed = allowed;
  }

  @Override
  public Long getTotal() {
    return total;
  }

  @Override
  public Long getAllowed() {
    return allowed;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // The test is against the abstract type, and the other side is read through its getters, so
    // any StorageQuota2 subclass holding equal values compares equal.
    if (!(o instanceof StorageQuota2)) {
      return false;
    }
    StorageQuota2 that = (StorageQuota2) o;
    return java.util.Objects.equals(total, that.getTotal())
        && java.util.Objects.equals(allowed, that.getAllowed());
  }

  @Override
  public int hashCode() {
    int h = 1;
    // Starts from 1 and, for each value, multiplies by 1000003 and then XORs in the value's hash,
    // letting int overflow wrap; null hashes to 0. For total 5, 1000003 ^ 5 gives 1000006 before
    // the allowed step.
    h = h * 1000003 ^ java.util.Objects.hashCode(total);
    h = h * 1000003 ^ java.util.Objects.hashCode(allowed);
    return h;
  }

  @Override
  public String toString() {
    return "StorageQuota{"
        + "total=" + total
        + ", allowed=" + allowed
        + "}";
  }

  static final class StorageQuotaBuilderImpl implements StorageQuota2.StorageQuotaBuilder {
    private Long total;
    private Long allowed;

    StorageQuotaBuilderImpl() {
    }

    private StorageQuotaBuilderImpl(StorageQuota2 source) {
      this.total = source.getTotal();
      this.allowed = source.getAllowed();
    }

    @Override
    public StorageQuota2.StorageQuotaBuilder total(Long total) {
      this.total = total;
      return this;
    }

    @Override
    public StorageQuota2.StorageQuotaBuilder allowed(Long allowed) {
      this.allowed = allowed;
      return this;
    }

    @Override
    public StorageQuota2 build() {
      return new AutoValue_StorageQuota(this.total, this.allowed);
    }
  }
}
