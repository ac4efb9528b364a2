package com.minonia.dradavel.model;

abstract class $AutoValue_UserInfo extends UserInfo {

  /**
   * Components are held by reference, so this object is only as immutable as the objects it points
   * to.
   */
  private final User user;
  private final Advertising advertising;
  private final MailAliasSettings mailAlias;
  private final MailHugeMailSettings hugemail;
  private final MailFilterConfig mailFilter;
  private final MailTagsSettings tag;
  private final Verification verification;
  private final AiFeatures ai;

  $AutoValue_UserInfo(
      User user,
      Advertising advertising,
      MailAliasSettings mailAlias,
      MailHugeMailSettings hugemail,
      MailFilterConfig mailFilter,
      MailTagsSettings tag,
      Verification verification,
      AiFeatures ai) {
    this.user = user;
    this.advertising = advertising;
    this.mailAlias = mailAlias;
    this.hugemail = hugemail;
    this.mailFilter = mailFilter;
    this.tag = tag;
    this.verification = verification;
    this.ai = ai;
  }

  @Override
  public User getUser() {
    return user;
  }

  @Override
  public Advertising getAdvertising() {
    return advertising;
  }

  @Override
  public MailAliasSettings getMailAlias() {
    return mailAlias;
  }

  @Override
  public MailHugeMailSettings getHugemail() {
    return hugemail;
  }

  @Override
  public MailFilterConfig getMailFilter() {
    return mailFilter;
  }

  @Override
  public MailTagsSettings getTag() {
    return tag;
  }

  @Override
  public Verification getVerification() {
    return verification;
  }

  @Override
  public AiFeatures getAi() {
    return ai;
  }

  @Override
  public String toString() {
    // This nests each component's own toString, so a full dump includes the User's text with its
    // email.
    return "UserInfo{"
        + "user=" + user + ", "
        + "advertising=" + advertising + ", "
        + "mailAlias=" + mailAlias + ", "
        + "hugemail=" + hugemail + ", "
        + "mailFilter=" + mailFilter + ", "
        + "tag=" + tag + ", "
        + "verification=" + verification + ", "
        + "ai=" + ai
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof UserInfo) {
      UserInfo that = (UserInfo) o;
      // Each component is compared with its own equals method, and null only matches null. The &&
      // chain stops at the first difference, so later getters on the other object are not called.
      return (this.user == null ? that.getUser() == null : this.user.equals(that.getUser()))
          && (this.advertising == null ? that.getAdvertising() == null : this.advertising.equals(that.getAdvertising()))
          && (this.mailAlias == null ? that.getMailAlias() == null : this.mailAlias.equals(that.getMailAlias()))
          && (this.hugemail == null ? that.getHugemail() == null : this.hugemail.equals(that.getHugemail()))
          && (this.mailFilter == null ? that.getMailFilter() == null : this.mailFilter.equals(that.getMailFilter()))
          && (this.tag == null ? that.getTag() == null : this.tag.equals(that.getTag()))
          && (this.verification == null ? that.getVerification() == null : this.verification.equals(that.getVerification()))
          && (this.ai == null ? that.getAi() == null : this.ai.equals(that.getAi()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies the running hash by 1000003 and then XORs in the next component's hash,
    // using 0 for null. Because of this, the order of components affects the result. The order
    // matches equals, so equal instances hash alike.
    int h = 1;
    h *= 1000003;
    h ^= (user == null) ? 0 : user.hashCode();
    h *= 1000003;
    h ^= (advertising == null) ? 0 : advertising.hashCode();
    h *= 1000003;
    h ^= (mailAlias == null) ? 0 : mailAlias.hashCode();
    h *= 1000003;
    h ^= (hugemail == null) ? 0 : hugemail.hashCode();
    h *= 1000003;
    h ^= (mailFilter == null) ? 0 : mailFilter.hashCode();
    h *= 1000003;
    h ^= (tag == null) ? 0 : tag.hashCode();
    h *= 1000003;
    h ^= (verification == null) ? 0 : verification.hashCode();
    h *= 1000003;
    h ^= (ai == null) ? 0 : ai.hashCode();
    return h;
  }

  /**
   * This is a mutable, single-use collector with no required fields. build() can be called
   * repeatedly, and each call makes a new UserInfo that shares the same component references.
   */
  static class Builder implements UserInfo.Builder {
    private User user;
    private Advertising advertising;
    private MailAliasSettings mailAlias;
    private MailHugeMailSettings hugemail;
    private MailFilterConfig mailFilter;
    private MailTagsSettings tag;
    private Verification verification;
    private AiFeatures ai;
    Builder() {
    }
    @Override
    public UserInfo.Builder user(User user) {
      this.user = user;
      return this;
    }
    @Override
    public UserInfo.Builder advertising(Advertising advertising) {
      this.advertising = advertising;
      return this;
    }
    @Override
    public UserInfo.Builder mailAlias(MailAliasSettings mailAlias) {
      this.mailAlias = mailAlias;
      return this;
    }
    @Override
    public UserInfo.Builder hugemail(MailHugeMailSettings hugemail) {
      this.hugemail = hugemail;
      return this;
    }
    @Override
    public UserInfo.Builder mailFilter(MailFilterConfig mailFilter) {
      this.mailFilter = mailFilter;
      return this;
    }
    @Override
    public UserInfo.Builder tag(MailTagsSettings tag) {
      this.tag = tag;
      return this;
    }
    @Override
    public UserInfo.Builder verification(Verification verification) {
      this.verification = verification;
      return this;
    }
    @Override
    public UserInfo.Builder ai(AiFeatures ai) {
      this.ai = ai;
      return this;
    }
    @Override
    public UserInfo build() {
      // The argument order must match the constructor's parameter order. Swapping two values of
      // the same type would compile but silently misplace them.
      return new AutoValue_UserInfo(
          this.user,
          this.advertising,
          this.mailAlias,
          this.hugemail,
          this.mailFilter,
          this.tag,
          this.verification,
          this.ai);
    }
  }
}
