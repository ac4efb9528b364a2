/*
 * Holds mail settings as an immutable value object: an upload limit in bytes as a Long and an
 * external mailbox element. Builder gathers both and build hands them to
 * AutoValue_BootstrapConfigMail. Both getters carry lower-case JSON keys.
 */
package com.minonia.dradavel.model;

import com.minonia.dradavel.BootstrapConfigElement;
import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_BootstrapConfigMail extends BootstrapConfigMail {

  /**
   * Boxed, so it can be null when no limit was set; nothing here rejects zero or negative values.
   */
  private final Long maxUploadBytes;

  private final BootstrapConfigElement externalMailbox;

  $AutoValue_BootstrapConfigMail(
      Long maxUploadBytes,
      BootstrapConfigElement externalMailbox) {
    this.maxUploadBytes = maxUploadBytes;
    this.externalMailbox = externalMailbox;
  }

  @SerializedName("maxuploadbytes")
  @Override

  public Long getMaxUploadBytes() {
    return maxUploadBytes;
  }

  @SerializedName("externalmailbox")
  @Override

  public BootstrapConfigElement getExternalMailbox() {
    return externalMailbox;
  }

  @Override
  public String toString() {
    return "BootstrapConfigMail{"
        + "maxUploadBytes=" + maxUploadBytes + ", "
        + "externalMailbox=" + externalMailbox
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof BootstrapConfigMail) {
      BootstrapConfigMail that = (BootstrapConfigMail) o;
      // Long.equals compares values, so two distinct Long objects holding 1048576 match. A null
      // limit only matches a null limit.
      return (this.maxUploadBytes == null ? that.getMaxUploadBytes() == null : this.maxUploadBytes.equals(that.getMaxUploadBytes()))
           && (this.externalMailbox == null ? that.getExternalMailbox() == null : this.externalMailbox.equals(that.getExternalMailbox()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // Long.hashCode folds the high and low 32 bits together with XOR, so a limit of 1048576
    // contributes 1048576 itself.
    h ^= (maxUploadBytes == null) ? 0 : this.maxUploadBytes.hashCode();
    h *= 1000003;
    h ^= (externalMailbox == null) ? 0 : this.externalMailbox.hashCode();
    return h;
  }

  static class Builder implements BootstrapConfigMail.Builder {
    private Long maxUploadBytes;
    private BootstrapConfigElement externalMailbox;
    @Override
    public BootstrapConfigMail.Builder maxUploadBytes(Long maxUploadBytes) {
      this.maxUploadBytes = maxUploadBytes;
      return this;
    }

    @Override
    public BootstrapConfigMail.Builder externalMailbox(BootstrapConfigElement externalMailbox) {
      this.externalMailbox = externalMailbox;
      return this;
    }

    /**
     * No defaults are applied, so an externalMailbox never passed to the builder reaches the
     * object as null.
     */
    @Override
    public BootstrapConfigMail build() {
      return new AutoValue_BootstrapConfigMail(
          this.maxUploadBytes,
          this.externalMailbox);
    }

  }

}
