/*
 * Immutable value holding an account's service id, its default flag and its user id, with
 * value-based equality, hashing and text form. The nested Builder collects the three values and
 * refuses to build until all are set.
 */
package com.minonia.messaging.whitelabelmail.ui.common;

final class AutoValue_AccountId extends AccountId {

  private final long id;

  private final boolean main;

  private final long authenticationId;

  private AutoValue_AccountId(
          final long id,
          final boolean main,
          final long authenticationId) {
    this.id = id;
    this.main = main;
    this.authenticationId = authenticationId;
  }

  @Override
  public long serviceId() {
    return id;
  }

  @Override
  public boolean isDefault() {
    return main;
  }

  @Override
  public long userId() {
    return authenticationId;
  }

  /**
   * Compares through the AccountId accessors, so an equal instance of any other AccountId subclass
   * also matches.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AccountId) {
      AccountId that = (AccountId) o;
      return this.id == that.serviceId()
          && this.main == ((AccountId) o).isDefault()
          && this.authenticationId == that.userId();
    }
    return false;
  }

  /**
   * Mixes the fields in turn, multiplying by 1000003 before each XOR. A long is folded as (v >>>
   * 32) ^ v cast to int, so id 0x1_0000_0002 gives 1 ^ 0x1_0000_0002, which truncates to 3. The
   * flag adds 1231 for true and 1237 for false, as Boolean.hashCode does.
   */
  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (int) ((id >>> 32) ^ id);
    h$ *= 1000003;
    h$ ^= main ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= (int) ((authenticationId >>> 32) ^ authenticationId);
    return h$;
  }

  @Override
  public String toString() {
    return "AccountId{"
        + "id=" + id + ", "
        + "main=" + main + ", "
        + "authenticationId=" + authenticationId
        + "}";
  }

  /**
   * Boxed fields stay null until their setter runs, which lets build tell an unset value from 0 or
   * false.
   */
  static final class Builder implements AccountId.Builder {
    private Long id;
    private Boolean main;
    private Long authenticationId;

    Builder() {
    }

    @Override
    public AccountId.Builder serviceId(final long id) {
      this.id = id;
      return this;
    }

    @Override
    public AccountId.Builder userId(final long authenticationId) {
      this.authenticationId = authenticationId;
      return this;
    }

    @Override
    public AccountId.Builder isDefault(final boolean main) {
      this.main = main;
      return this;
    }
    @Override
    public AccountId build() {
      // Gathers the name of every unset property, so setting only serviceId fails with "Missing
      // required properties: main authenticationId".
      String missing = "";
      if (id == null) {
        missing += " id";
      }
      if (main == null) {
        missing += " main";
      }
      if (authenticationId == null) {
        missing += " authenticationId";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_AccountId(
          this.id,
          this.main,
          this.authenticationId);
    }
  }

}
