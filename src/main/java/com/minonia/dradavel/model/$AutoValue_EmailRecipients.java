/*
 * Holds three immutable lists of EmailAddress (cc, bcc and to) and a builder for assembling or
 * copying them. The constructor fixes the values. toBuilder() seeds a Builder from an instance,
 * and build() passes the builder's lists back through the AutoValue_EmailRecipients constructor.
 */
package com.minonia.dradavel.model;

import com.google.gson.annotations.SerializedName;

import com.google.common.collect.ImmutableList;

abstract class $AutoValue_EmailRecipients extends EmailRecipients {

  private final ImmutableList<EmailAddress> cc;

  private final ImmutableList<EmailAddress> bcc;

  private final ImmutableList<EmailAddress> to;

  /**
   * Stored without copying or null checks, so a missing list stays null rather than becoming
   * empty.
   */
  $AutoValue_EmailRecipients(
      ImmutableList<EmailAddress> cc,
      ImmutableList<EmailAddress> bcc,
      ImmutableList<EmailAddress> to) {
    this.cc = cc;
    this.bcc = bcc;
    this.to = to;
  }

  @SerializedName("cc")
  @Override
  public ImmutableList<EmailAddress> getCc() {
    return cc;
  }

  @SerializedName("bcc")
  @Override
  public ImmutableList<EmailAddress> getBcc() {
    return bcc;
  }

  @SerializedName("to")
  @Override
  public ImmutableList<EmailAddress> getTo() {
    return to;
  }

  @Override
  public String toString() {
    return "EmailRecipients{"
        + "cc=" + cc + ", "
        + "bcc=" + bcc + ", "
        + "to=" + to
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // An empty list and a null list are not equal here, because null matches only null.
    if (o instanceof EmailRecipients) {
      EmailRecipients that = (EmailRecipients) o;
      return ((this.cc == null) ? (that.getCc() == null) : this.cc.equals(that.getCc()))
          && ((this.bcc == null) ? (that.getBcc() == null) : this.bcc.equals(that.getBcc()))
          && ((this.to == null) ? (that.getTo() == null) : this.to.equals(that.getTo()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Uses the same multiply-by-1000003-then-XOR step for each field, with null contributing 0. An
    // empty ImmutableList hashes to 1 under the List contract, so it differs from a null list.
    int h = 1;
    h *= 1000003;
    h ^= (cc == null) ? 0 : this.cc.hashCode();
    h *= 1000003;
    h ^= (bcc == null) ? 0 : this.bcc.hashCode();
    h *= 1000003;
    h ^= (to == null) ? 0 : this.to.hashCode();
    return h;
  }

  @Override
  public EmailRecipients.Builder toBuilder() {
    return new Builder(this);
  }

  static class Builder implements EmailRecipients.Builder {
    private ImmutableList<EmailAddress> cc;
    private ImmutableList<EmailAddress> bcc;
    private ImmutableList<EmailAddress> to;
    Builder() {
    }
    /**
     * Copies the three list references from the source's getters; the lists themselves are not
     * duplicated.
     */
    private Builder(EmailRecipients source) {
      this.cc = source.getCc();
      this.bcc = source.getBcc();
      this.to = source.getTo();
    }
    @Override
    public EmailRecipients.Builder cc(ImmutableList<EmailAddress> cc) {
      this.cc = cc;
      return this;
    }
    @Override
    public EmailRecipients.Builder bcc(ImmutableList<EmailAddress> bcc) {
      this.bcc = bcc;
      return this;
    }
    @Override
    public EmailRecipients.Builder to(ImmutableList<EmailAddress> to) {
      this.to = to;
      return this;
    }
    @Override
    public EmailRecipients build() {
      // Arguments follow the constructor order cc, bcc, to. All three share one type, so a swap
      // here would compile yet move addresses between fields.
      return new AutoValue_EmailRecipients(
          this.cc,
          this.bcc,
          this.to);
    }
  }

}
