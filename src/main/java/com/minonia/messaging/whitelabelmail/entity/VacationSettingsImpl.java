/*
 * Holds vacation reply settings as immutable values: dates, subject, message text, mode and an
 * enabled switch tied to an account id. A builder creates new settings, and toBuilder() lets
 * callers edit a copy. toBuilder() fills a fresh builder through its private copying constructor;
 * the caller then changes some values, and build() checks that id, accountId and enabled are
 * present before creating a new instance. equals and hashCode cover all eight properties.
 */
package com.minonia.messaging.whitelabelmail.entity;


/**
 * The value class of VacationSettings (AutoValue's output for it), with its builder.
 */
final class VacationSettingsImpl extends VacationSettings {
  private final long id;
  /**
   * Boxed, as is endDate, so both may be null; build() requires neither.
   */
  private final Long startDate;
  private final long accountId;
  private final String message;
  private final VacationMessageMode mode;
  private final String subject;
  private final Long endDate;
  private final boolean enabled;

  VacationSettingsImpl(long id, Long startDate, long accountId, String message, VacationMessageMode mode, String subject, Long endDate, boolean enabled) {
    this.id = id;
    this.startDate = startDate;
    this.accountId = accountId;
    this.message = message;
    this.mode = mode;
    this.subject = subject;
    this.endDate = endDate;
    this.enabled = enabled;
  }

  @Override
  public long getId() {
    return id;
  }

  @Override
  public Long getStartDate() {
    return startDate;
  }

  @Override
  public long getAccountId() {
    return accountId;
  }

  @Override
  public String getMessage() {
    return message;
  }

  @Override
  public VacationMessageMode getMode() {
    return mode;
  }

  @Override
  public String getSubject() {
    return subject;
  }

  @Override
  public Long getEndDate() {
    return endDate;
  }

  @Override
  public boolean getEnabled() {
    return enabled;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof VacationSettings)) {
      return false;
    }
    VacationSettings that = (VacationSettings) o;
    // The primitive id, accountId and enabled compare with ==, and the rest compare null-safely
    // through Objects.equals; any VacationSettings whose getters return equal values is equal.
    return id == that.getId()
        && java.util.Objects.equals(startDate, that.getStartDate())
        && accountId == that.getAccountId()
        && java.util.Objects.equals(message, that.getMessage())
        && java.util.Objects.equals(mode, that.getMode())
        && java.util.Objects.equals(subject, that.getSubject())
        && java.util.Objects.equals(endDate, that.getEndDate())
        && enabled == that.getEnabled();
  }

  @Override
  public int hashCode() {
    int h = 1;
    h = h * 1000003 ^ Long.hashCode(id);
    h = h * 1000003 ^ java.util.Objects.hashCode(startDate);
    h = h * 1000003 ^ Long.hashCode(accountId);
    h = h * 1000003 ^ java.util.Objects.hashCode(message);
    h = h * 1000003 ^ java.util.Objects.hashCode(mode);
    h = h * 1000003 ^ java.util.Objects.hashCode(subject);
    h = h * 1000003 ^ java.util.Objects.hashCode(endDate);
    // 1231 and 1237 are what Boolean.hashCode gives for true and false, so this matches hashing a
    // boxed enabled value.
    h = h * 1000003 ^ (enabled ? 1231 : 1237);
    return h;
  }

  @Override
  public String toString() {
    return "VacationSettings{"
        + "id=" + id
        + ", startDate=" + startDate
        + ", accountId=" + accountId
        + ", message=" + message
        + ", mode=" + mode
        + ", subject=" + subject
        + ", endDate=" + endDate
        + ", enabled=" + enabled
        + "}";
  }

  /**
   * Edits yield a new instance and leave this one unchanged. For example,
   * toBuilder().enabled(false).build() on enabled settings returns a copy that differs only in
   * enabled.
   */
  @Override
  public VacationSettings.VacationSettingsBuilder toBuilder() {
    return new VacationSettingsBuilderImpl(this);
  }

  static final class VacationSettingsBuilderImpl implements VacationSettings.VacationSettingsBuilder {
    private Long id;
    private Long startDate;
    private Long accountId;
    private String message;
    private VacationMessageMode mode;
    private String subject;
    private Long endDate;
    private Boolean enabled;

    VacationSettingsBuilderImpl() {
    }

    /**
     * Copies all eight values, boxing the primitives; since the source always has id, accountId
     * and enabled, a copied builder passes build()'s checks without further calls.
     */
    private VacationSettingsBuilderImpl(VacationSettings source) {
      this.id = source.getId();
      this.startDate = source.getStartDate();
      this.accountId = source.getAccountId();
      this.message = source.getMessage();
      this.mode = source.getMode();
      this.subject = source.getSubject();
      this.endDate = source.getEndDate();
      this.enabled = source.getEnabled();
    }

    @Override
    public VacationSettings.VacationSettingsBuilder id(long id) {
      this.id = id;
      return this;
    }

    @Override
    public VacationSettings.VacationSettingsBuilder startDate(Long startDate) {
      this.startDate = startDate;
      return this;
    }

    @Override
    public VacationSettings.VacationSettingsBuilder accountId(long accountId) {
      this.accountId = accountId;
      return this;
    }

    @Override
    public VacationSettings.VacationSettingsBuilder message(String message) {
      this.message = message;
      return this;
    }

    @Override
    public VacationSettings.VacationSettingsBuilder mode(VacationMessageMode mode) {
      this.mode = mode;
      return this;
    }

    @Override
    public VacationSettings.VacationSettingsBuilder subject(String subject) {
      this.subject = subject;
      return this;
    }

    @Override
    public VacationSettings.VacationSettingsBuilder endDate(Long endDate) {
      this.endDate = endDate;
      return this;
    }

    @Override
    public VacationSettings.VacationSettingsBuilder enabled(boolean enabled) {
      this.enabled = enabled;
      return this;
    }

    @Override
    public VacationSettings build() {
      // Every missing required name is collected before throwing; a fresh builder given only an id
      // fails with "Missing required properties: accountId enabled".
      String missing = "";
      if (this.id == null) {
        missing += " id";
      }
      if (this.accountId == null) {
        missing += " accountId";
      }
      if (this.enabled == null) {
        missing += " enabled";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The checks must precede this call, because unboxing a null id, accountId or enabled here
      // would throw NullPointerException instead.
      return new VacationSettingsImpl(this.id, this.startDate, this.accountId, this.message, this.mode, this.subject, this.endDate, this.enabled);
    }
  }
}
