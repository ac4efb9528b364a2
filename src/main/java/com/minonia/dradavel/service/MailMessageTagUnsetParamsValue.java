/*
 * Immutable value naming a tag, the messages to remove it from and a virtual folder for a request
 * that unsets that tag. Equality, hashing and toString use the three fields in the order tagId,
 * messages, virtualFolderId. The nested builder stores each field through a chained setter and
 * builds the generated subclass directly.
 */
package com.minonia.dradavel.service;

import com.google.common.collect.ImmutableList;
import com.google.gson.annotations.SerializedName;

abstract class MailMessageTagUnsetParamsValue extends MailMessageTagService.UnsetParams {
  private final String tagId;

  /**
   * Order-sensitive ImmutableList; equality and hashing depend on both the elements and their
   * order.
   */
  private final ImmutableList<com.minonia.dradavel.model.SuperUid> messages;

  private final String virtualFolderId;

  MailMessageTagUnsetParamsValue(
      String tagId,
      ImmutableList<com.minonia.dradavel.model.SuperUid> messages,
      String virtualFolderId) {
    this.tagId = tagId;
    this.messages = messages;
    // References are stored as given, and null is accepted for each of them.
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
    if (o instanceof MailMessageTagService.UnsetParams) {
      MailMessageTagService.UnsetParams that = (MailMessageTagService.UnsetParams) o;
      // All three fields must match, each compared null-safely through the other object's getters.
      return (this.tagId == null ? that.getTagId() == null : this.tagId.equals(that.getTagId()))
           && (this.messages == null ? that.getMessages() == null : this.messages.equals(that.getMessages()))
           && (this.virtualFolderId == null ? that.getVirtualFolderId() == null : this.virtualFolderId.equals(that.getVirtualFolderId()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003 and then XORs in the next field's hash, so the field order
    // fixes the result.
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
    return "UnsetParams{"
         + "tagId=" + tagId + ", "
         + "messages=" + messages + ", "
         + "virtualFolderId=" + virtualFolderId
        + "}";
  }

  static class MailMessageTagUnsetParamsBuilder implements MailMessageTagService.UnsetParams.UnsetParamsBuilder {
    private String tagId;
    private ImmutableList<com.minonia.dradavel.model.SuperUid> messages;
    private String virtualFolderId;
    MailMessageTagUnsetParamsBuilder() {}
    @Override
    public MailMessageTagService.UnsetParams build() {
      // Unlike the set builder, this build makes no presence check, so any of the three fields may
      // be null in the result.
      return new AutoValue_MailMessageTagService_UnsetParams(tagId, messages, virtualFolderId);
    }

    @Override
    public MailMessageTagService.UnsetParams.UnsetParamsBuilder setTagId(String tagId) {
      this.tagId = tagId;
      return this;
    }

    @Override
    public MailMessageTagService.UnsetParams.UnsetParamsBuilder messages(ImmutableList<com.minonia.dradavel.model.SuperUid> messages) {
      this.messages = messages;
      return this;
    }

    @Override
    public MailMessageTagService.UnsetParams.UnsetParamsBuilder virtualFolderId(String virtualFolderId) {
      this.virtualFolderId = virtualFolderId;
      return this;
    }

  }
}
