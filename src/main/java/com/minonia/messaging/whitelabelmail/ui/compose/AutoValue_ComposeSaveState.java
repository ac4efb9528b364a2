/*
 * Immutable value holding a compose screen's save state: an account, optional draft ids, the
 * message type, an attachment count and a dirty flag. Instances come only from the nested Builder,
 * whose build requires accountId, so accountId is never null while the other five fields may be.
 * equals, hashCode and toString cover all six fields, so states can be compared, hashed and
 * logged.
 */
package com.minonia.messaging.whitelabelmail.ui.compose;

import com.minonia.messaging.whitelabelmail.ui.common.AccountId;

final class AutoValue_ComposeSaveState extends ComposeSaveState {

  private final AccountId accountId;
  private final Long draftId;
  private final Long originalDraftId;
  private final ComposeMessageType composeMessageType;
  private final Integer attachmentCount;
  private final Boolean isDirty;

  private AutoValue_ComposeSaveState(AccountId accountId, Long draftId, Long originalDraftId,
      ComposeMessageType composeMessageType, Integer attachmentCount, Boolean isDirty) {
    this.accountId = accountId;
    this.draftId = draftId;
    this.originalDraftId = originalDraftId;
    this.composeMessageType = composeMessageType;
    this.attachmentCount = attachmentCount;
    this.isDirty = isDirty;
  }

  @Override
  public AccountId accountId() {
    return accountId;
  }

  @Override
  public Integer attachmentCount() {
    return attachmentCount;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any ComposeSaveState, not only this class, and reads the other side through its
    // accessors; accountId is compared directly because build rejects a null one, while the other
    // fields count two nulls as equal.
    if (o instanceof ComposeSaveState) {
      ComposeSaveState that = (ComposeSaveState) o;
      return accountId.equals(that.accountId())
          && (draftId == null ? that.draftId() == null : draftId.equals(that.draftId()))
          && (originalDraftId == null ? that.originalDraftId() == null
              : originalDraftId.equals(that.originalDraftId()))
          && (composeMessageType == null ? that.composeMessageType() == null
              : composeMessageType.equals(that.composeMessageType()))
          && (attachmentCount == null ? that.attachmentCount() == null
              : attachmentCount.equals(that.attachmentCount()))
          && (isDirty == null ? that.isDirty() == null : isDirty.equals(that.isDirty()));
    }
    return false;
  }

  @Override
  public ComposeMessageType composeMessageType() {
    return composeMessageType;
  }

  @Override
  public Long draftId() {
    return draftId;
  }

  @Override
  public int hashCode() {
    // Starts at 1, then for each field in declaration order multiplies by 1000003 and XORs in the
    // field's hash, with null counting as 0; overflow wraps. Two instances of this class with
    // equal fields therefore get the same value.
    int h = 1;
    h *= 1000003;
    h ^= accountId.hashCode();
    h *= 1000003;
    h ^= (draftId == null) ? 0 : draftId.hashCode();
    h *= 1000003;
    h ^= (originalDraftId == null) ? 0 : originalDraftId.hashCode();
    h *= 1000003;
    h ^= (composeMessageType == null) ? 0 : composeMessageType.hashCode();
    h *= 1000003;
    h ^= (attachmentCount == null) ? 0 : attachmentCount.hashCode();
    h *= 1000003;
    h ^= (isDirty == null) ? 0 : isDirty.hashCode();
    return h;
  }

  @Override
  public Boolean isDirty() {
    return isDirty;
  }

  @Override
  public Long originalDraftId() {
    return originalDraftId;
  }

  @Override
  public String toString() {
    return "ComposeSaveState{accountId=" + accountId + ", draftId=" + draftId
        + ", originalDraftId=" + originalDraftId + ", composeMessageType=" + composeMessageType
        + ", attachmentCount=" + attachmentCount + ", isDirty=" + isDirty + "}";
  }

  /**
   * Fields can be set in any order, each setter returns the same builder for chaining, and every
   * build call makes a new instance from the current values.
   */
  static final class Builder implements ComposeSaveState.Builder {

    private AccountId accountId;
    private Long draftId;
    private Long originalDraftId;
    private ComposeMessageType composeMessageType;
    private Integer attachmentCount;
    private Boolean isDirty;

    @Override
    public ComposeSaveState.Builder accountId(AccountId accountId) {
      // Fails at once on null, so a null account is reported here rather than at build.
      if (accountId == null) {
        throw new NullPointerException("Null accountId");
      }
      this.accountId = accountId;
      return this;
    }

    @Override
    public ComposeSaveState build() {
      // Only accountId is required, so a builder that never had it set fails with "Missing
      // required properties: accountId".
      String missing = "";
      if (this.accountId == null) {
        missing += " accountId";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_ComposeSaveState(this.accountId, this.draftId, this.originalDraftId,
          this.composeMessageType, this.attachmentCount, this.isDirty);
    }

    /**
     * Unlike accountId, this setter and the remaining ones accept null, which leaves the field
     * unset.
     */
    @Override
    public ComposeSaveState.Builder draftId(Long draftId) {
      this.draftId = draftId;
      return this;
    }

    @Override
    public ComposeSaveState.Builder originalDraftId(Long originalDraftId) {
      this.originalDraftId = originalDraftId;
      return this;
    }

    @Override
    public ComposeSaveState.Builder isDirty(Boolean isDirty) {
      this.isDirty = isDirty;
      return this;
    }

    @Override
    public ComposeSaveState.Builder composeMessageType(ComposeMessageType composeMessageType) {
      this.composeMessageType = composeMessageType;
      return this;
    }

    @Override
    public ComposeSaveState.Builder attachmentCount(Integer attachmentCount) {
      this.attachmentCount = attachmentCount;
      return this;
    }
  }
}
