/*
 * Holds the eight values of a request to fetch one message, or a part of it, as an immutable value
 * object with a builder. Unlike the other request types here, its accessors have no get prefix,
 * and equals relies on those names on the other object. The builder hands its values to
 * AutoValue_MailMessageService_GetParams in constructor order. equals, hashCode and toString all
 * cover the eight fields in that same order.
 */
package com.minonia.dradavel.service;

import com.google.gson.annotations.SerializedName;

import com.minonia.dradavel.model.ImageDisplayOption;
import com.minonia.dradavel.model.MessageFormat;

abstract class GetParams extends MailMessageService.GetParams {
  /**
   * All fields are boxed and nullable. A null format, images, flagSeen or truncate is stored as
   * null, not replaced with a default.
   */
  private final String accountId;
  private final String folderPath;
  private final Long messageUid;
  private final String partPath;
  private final MessageFormat format;
  private final ImageDisplayOption images;
  private final Boolean flagSeen;
  private final Boolean truncate;

  /**
   * Assigns the arguments without validation. The builder's build() depends on this parameter
   * order.
   */
  GetParams(
      String accountId,
      String folderPath,
      Long messageUid,
      String partPath,
      MessageFormat format,
      ImageDisplayOption images,
      Boolean flagSeen,
      Boolean truncate) {
    this.accountId = accountId;
    this.folderPath = folderPath;
    this.messageUid = messageUid;
    this.partPath = partPath;
    this.format = format;
    this.images = images;
    this.flagSeen = flagSeen;
    this.truncate = truncate;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MailMessageService.GetParams) {
      MailMessageService.GetParams that = (MailMessageService.GetParams) o;
      // Any MailMessageService.GetParams with equal values is equal, whatever its class, because
      // the other side is read through accessors. A null field equals only null. The enum-typed
      // format and images fields compare through their own equals.
      return (this.accountId == null
              ? that.accountId() == null
              : this.accountId.equals(that.accountId()))
          && (this.folderPath == null
              ? that.folderPath() == null
              : this.folderPath.equals(that.folderPath()))
          && (this.messageUid == null
              ? that.messageUid() == null
              : this.messageUid.equals(that.messageUid()))
          && (this.partPath == null
              ? that.partPath() == null
              : this.partPath.equals(that.partPath()))
          && (this.format == null ? that.format() == null : this.format.equals(that.format()))
          && (this.images == null ? that.images() == null : this.images.equals(that.images()))
          && (this.flagSeen == null
              ? that.flagSeen() == null
              : this.flagSeen.equals(that.flagSeen()))
          && (this.truncate == null
              ? that.truncate() == null
              : this.truncate.equals(that.truncate()));
    }
    // Also reached when o is null.
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies the running value by 1000003 and XORs in the next field's hash, or 0
    // when it is null. The first step gives 1000003 if accountId is null. Later steps overflow and
    // wrap within int. Field order matters to the result.
    int h = 1;
    h *= 1000003;
    h ^= (accountId == null) ? 0 : this.accountId.hashCode();
    h *= 1000003;
    h ^= (folderPath == null) ? 0 : this.folderPath.hashCode();
    h *= 1000003;
    h ^= (messageUid == null) ? 0 : this.messageUid.hashCode();
    h *= 1000003;
    h ^= (partPath == null) ? 0 : this.partPath.hashCode();
    h *= 1000003;
    h ^= (format == null) ? 0 : this.format.hashCode();
    h *= 1000003;
    h ^= (images == null) ? 0 : this.images.hashCode();
    h *= 1000003;
    h ^= (flagSeen == null) ? 0 : this.flagSeen.hashCode();
    h *= 1000003;
    h ^= (truncate == null) ? 0 : this.truncate.hashCode();
    return h;
  }

  @Override
  public String toString() {
    // Lists the fields in declaration order, and a null field appears as the text null.
    return "GetParams{"
        + "accountId="
        + accountId
        + ", "
        + "folderPath="
        + folderPath
        + ", "
        + "messageUid="
        + messageUid
        + ", "
        + "partPath="
        + partPath
        + ", "
        + "format="
        + format
        + ", "
        + "images="
        + images
        + ", "
        + "flagSeen="
        + flagSeen
        + ", "
        + "truncate="
        + truncate
        + "}";
  }

  @Override
  @SerializedName("accountId")
  public String accountId() {
    return accountId;
  }

  @Override
  @SerializedName("flagSeen")
  public Boolean flagSeen() {
    return flagSeen;
  }

  @Override
  @SerializedName("folderPath")
  public String folderPath() {
    return folderPath;
  }

  @Override
  @SerializedName("format")
  public MessageFormat format() {
    return format;
  }

  @Override
  @SerializedName("images")
  public ImageDisplayOption images() {
    return images;
  }

  @Override
  @SerializedName("messageUid")
  public Long messageUid() {
    return messageUid;
  }

  @Override
  @SerializedName("partPath")
  public String partPath() {
    return partPath;
  }

  @Override
  @SerializedName("truncate")
  public Boolean truncate() {
    return truncate;
  }

  /**
   * Has no synchronization. Fields not set before build() stay null, and a repeated setter call
   * overwrites the earlier value.
   */
  static class Builder implements MailMessageService.GetParams.Builder {
    private String accountId;
    private String folderPath;
    private Long messageUid;
    private String partPath;
    private MessageFormat format;
    private ImageDisplayOption images;
    private Boolean flagSeen;
    private Boolean truncate;

    @Override
    public MailMessageService.GetParams.Builder truncate(Boolean truncate) {
      this.truncate = truncate;
      return this;
    }

    @Override
    public MailMessageService.GetParams.Builder accountId(String accountId) {
      this.accountId = accountId;
      return this;
    }

    @Override
    public MailMessageService.GetParams.Builder partPath(String partPath) {
      this.partPath = partPath;
      return this;
    }

    @Override
    public MailMessageService.GetParams build() {
      // Each call creates a fresh object from the current state, so one builder can produce
      // several instances. accountId, folderPath and partPath are all String, and flagSeen and
      // truncate are both Boolean, so a misordered argument here would still compile.
      return new AutoValue_MailMessageService_GetParams(
          accountId, folderPath, messageUid, partPath, format, images, flagSeen, truncate);
    }

    @Override
    public MailMessageService.GetParams.Builder flagSeen(Boolean flagSeen) {
      this.flagSeen = flagSeen;
      return this;
    }

    @Override
    public MailMessageService.GetParams.Builder messageUid(Long messageUid) {
      this.messageUid = messageUid;
      return this;
    }

    @Override
    public MailMessageService.GetParams.Builder images(ImageDisplayOption images) {
      this.images = images;
      return this;
    }

    @Override
    public MailMessageService.GetParams.Builder folderPath(String folderPath) {
      this.folderPath = folderPath;
      return this;
    }

    @Override
    public MailMessageService.GetParams.Builder format(MessageFormat format) {
      this.format = format;
      return this;
    }
  }
}
