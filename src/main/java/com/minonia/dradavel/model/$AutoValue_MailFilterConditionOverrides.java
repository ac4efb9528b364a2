/*
 * Holds two nullable strings, mailreport and domain, as an immutable value with equals, hashCode
 * and toString over both. Instances are built through the nested Builder, and toBuilder() copies
 * both values into a new Builder for modified copies.
 */
package com.minonia.dradavel.model;

abstract class $AutoValue_MailFilterConditionOverrides extends MailFilterConditionOverrides {

  private final String mailreport;
  private final String domain;

  $AutoValue_MailFilterConditionOverrides(
      String mailreport,
      String domain) {
    this.mailreport = mailreport;
    this.domain = domain;
  }

  @Override public String getMailreport() {
    return mailreport;
  }

  @Override public String getDomain() {
    return domain;
  }

  @Override
  public String toString() {
    return "MailFilterConditionOverrides{"
        + "mailreport=" + mailreport + ", "
        + "domain=" + domain
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MailFilterConditionOverrides) {
      MailFilterConditionOverrides that = (MailFilterConditionOverrides) o;
      // Both strings must match by String.equals, so the comparison is case-sensitive: a domain
      // stored in different letter case counts as a different value. Two nulls match.
      return ((this.mailreport == null) ? (that.getMailreport() == null) : this.mailreport.equals(that.getMailreport()))
           && ((this.domain == null) ? (that.getDomain() == null) : this.domain.equals(that.getDomain()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // Example with both null: h is 1000003 after the first step, then 1000003 * 1000003 wraps to
    // -721379959 and the XOR with 0 leaves it there. That is the same hash as a MailAliasSettings
    // with both fields null, but equals still rejects the pair through its instanceof test.
    h ^= (mailreport == null) ? 0 : this.mailreport.hashCode();
    h *= 1000003;
    h ^= (domain == null) ? 0 : this.domain.hashCode();
    return h;
  }

  @Override
  public MailFilterConditionOverrides.Builder toBuilder() {
    return new Builder(this);
  }

  static class Builder implements MailFilterConditionOverrides.Builder {
    private String mailreport;
    private String domain;
    Builder() {
    }
    private Builder(MailFilterConditionOverrides source) {
      this.mailreport = source.getMailreport();
      this.domain = source.getDomain();
    }
    @Override
    public MailFilterConditionOverrides.Builder mailreport(String mailreport) {
      this.mailreport = mailreport;
      return this;
    }
    @Override
    public MailFilterConditionOverrides.Builder domain(String domain) {
      this.domain = domain;
      return this;
    }
    @Override
    public MailFilterConditionOverrides build() {
      // Both arguments are Strings, so swapping mailreport and domain here would compile yet
      // exchange the two values.
      return new AutoValue_MailFilterConditionOverrides(
          this.mailreport,
          this.domain);
    }
  }

}
