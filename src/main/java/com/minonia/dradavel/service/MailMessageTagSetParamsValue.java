/*
 * Immutable value naming a tag, the messages it applies to and a virtual folder for a request that
 * sets that tag. Equality, hashing and toString cover the three fields in the order tagId,
 * messages, virtualFolderId. The builder collects the fields through chained setters and is the
 * only code here that validates anything: build gathers the names of every null field and throws
 * before creating the value.
 */
package com.minonia.dradavel.service;

import com.google.common.collect.ImmutableList;
import com.google.gson.annotations.SerializedName;

/**
 * Holds tagId, messages and virtualFolderId for a set request. Each value is stored as passed; the
 * builder requires all three.
 */
abstract class MailMessageTagSetParamsValue extends MailMessageTagService.SetParams {
  private final String tagId;

  /**
   * Order-sensitive ImmutableList, so the same messages in another order make an unequal value
   * with a different hash.
   */
  private final ImmutableList<com.minonia.dradavel.model.SuperUid> messages;

  private final String virtualFolderId;

  MailMessageTagSetParamsValue(
      String tagId,
      ImmutableList<com.minonia.dradavel.model.SuperUid> messages,
      String virtualFolderId) {
    this.tagId = tagId;
    this.messages = messages;
    this.virtualFolderId = virtualFolderId;
  }

  @SerializedName("messages")
  @Override
  public ImmutableList<com.minonia.dradavel.model.SuperUid> getMessages() {
    return messages;
  }

  @SerializedName("tagId")
  @Override
  public String getTagId() {
    return tagId;
  }

  @SerializedName("virtualFolderId")
  @Override
  public String getVirtualFolderId() {
    return virtualFolderId;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MailMessageTagService.SetParams) {
      MailMessageTagService.SetParams that = (MailMessageTagService.SetParams) o;
      // All three fields must match, each compared null-safely through the other object's getters.
      return (this.tagId == null ? that.getTagId() == null : this.tagId.equals(that.getTagId()))
           && (this.messages == null ? that.getMessages() == null : this.messages.equals(that.getMessages()))
           && (this.virtualFolderId == null ? that.getVirtualFolderId() == null : this.virtualFolderId.equals(that.getVirtualFolderId()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Fields are mixed in as tagId, messages, virtualFolderId, and reordering these steps would
    // change every hash.
    int h = 1;
    h *= 1000003;
    h ^= (tagId == null) ? 0 : tagId.hashCode();
    h *= 1000003;
    h ^= (messages == null) ? 0 : messages.hashCode();
    h *= 1000003;
    h ^= (virtualFolderId == null) ? 0 : virtualFolderId.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "SetParams{"
         + "tagId=" + tagId + ", "
         + "messages=" + messages + ", "
         + "virtualFolderId=" + virtualFolderId
        + "}";
  }

  static class MailMessageTagSetParamsBuilder implements MailMessageTagService.SetParams.SetParamsBuilder {
    private String tagId;
    private ImmutableList<com.minonia.dradavel.model.SuperUid> messages;
    private String virtualFolderId;
    MailMessageTagSetParamsBuilder() {}
    @Override
    public MailMessageTagService.SetParams build() {
      // Collects every missing name before failing, so one exception reports all absent fields at
      // once rather than only the first.
      String missing = "";
      if (tagId == null) {
        // Each name is prefixed with a space, so with tagId and virtualFolderId unset the message
        // reads "Missing required properties: tagId virtualFolderId".
        missing += " tagId";
      }
      // Only null counts as missing; an empty messages list passes this check.
      if (messages == null) {
        missing += " messages";
      }
      if (virtualFolderId == null) {
        missing += " virtualFolderId";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Reached only when all three fields are non-null.
      return new AutoValue_MailMessageTagService_SetParams(tagId, messages, virtualFolderId);
    }

    @Override
    public MailMessageTagService.SetParams.SetParamsBuilder setTagId(String tagId) {
      // Setters accept null; the check happens only when build is called.
      this.tagId = tagId;
      return this;
    }

    @Override
    public MailMessageTagService.SetParams.SetParamsBuilder messages(ImmutableList<com.minonia.dradavel.model.SuperUid> messages) {
      this.messages = messages;
      return this;
    }

    @Override
    public MailMessageTagService.SetParams.SetParamsBuilder virtualFolderId(String virtualFolderId) {
      this.virtualFolderId = virtualFolderId;
      return this;
    }

  }
}
