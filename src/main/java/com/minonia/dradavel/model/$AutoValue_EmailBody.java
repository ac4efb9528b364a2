/*
 * Carries an immutable message body with seven fields: the content string, its current and
 * original MessageFormat, an ImageDisplayOption, and three Boolean markers for the mangled,
 * truncated and blocked-image states. Getters expose each field under a @SerializedName key, and
 * equals, hashCode and toString walk the seven fields in declaration order. Building goes through
 * the nested Builder, which starts empty or copies an existing body via toBuilder(). build() hands
 * all seven values, in constructor order, to AutoValue_EmailBody. No field is validated, so any of
 * them, content included, may be null.
 */
package com.minonia.dradavel.model;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_EmailBody extends EmailBody {

  /**
   * format and originalFormat share a type, and three parameters are Boolean. Callers must keep
   * positions straight, because the compiler cannot catch a swap among parameters of the same
   * type.
   */
  $AutoValue_EmailBody(Boolean mangled, MessageFormat format, Boolean truncated, MessageFormat originalFormat, ImageDisplayOption imageDisplayOption, Boolean blockedImages, String content) {
    this.mangled = mangled;
    this.format = format;
    this.truncated = truncated;
    this.originalFormat = originalFormat;
    this.imageDisplayOption = imageDisplayOption;
    this.blockedImages = blockedImages;
    this.content = content;
  }
  private final Boolean mangled;
  private final MessageFormat format;
  private final Boolean truncated;
  private final MessageFormat originalFormat;
  private final ImageDisplayOption imageDisplayOption;
  private final Boolean blockedImages;
  private final String content;

  @SerializedName("mangled")
  @Override public Boolean getMangled() {
    return mangled;
  }

  @SerializedName("format")
  @Override public MessageFormat getFormat() {
    return format;
  }

  @SerializedName("truncated")
  @Override public Boolean getTruncated() {
    return truncated;
  }

  @SerializedName("originalFormat")
  @Override public MessageFormat getOriginalFormat() {
    return originalFormat;
  }

  @SerializedName("imageDisplayOption")
  @Override public ImageDisplayOption getImageDisplayOption() {
    return imageDisplayOption;
  }

  @SerializedName("blockedImages")
  @Override public Boolean getBlockedImages() {
    return blockedImages;
  }

  @SerializedName("content")
  @Override public String getContent() {
    return content;
  }

  @Override
  public String toString() {
    // Embeds content in full, so the string's length grows with the message body.
    return "EmailBody"
        + "{"
        + "mangled=" + mangled
        + ", format=" + format
        + ", truncated=" + truncated
        + ", originalFormat=" + originalFormat
        + ", imageDisplayOption=" + imageDisplayOption
        + ", blockedImages=" + blockedImages
        + ", content=" + content
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares with any EmailBody through its getters, field by field, and && stops at the first
    // mismatch. format and originalFormat are checked separately, so the same two values in
    // swapped slots are unequal.
    if (o instanceof EmailBody) {
      EmailBody that = (EmailBody) o;
      return ((this.mangled == null) ? (that.getMangled() == null) : this.mangled.equals(that.getMangled()))
           && ((this.format == null) ? (that.getFormat() == null) : this.format.equals(that.getFormat()))
           && ((this.truncated == null) ? (that.getTruncated() == null) : this.truncated.equals(that.getTruncated()))
           && ((this.originalFormat == null) ? (that.getOriginalFormat() == null) : this.originalFormat.equals(that.getOriginalFormat()))
           && ((this.imageDisplayOption == null) ? (that.getImageDisplayOption() == null) : this.imageDisplayOption.equals(that.getImageDisplayOption()))
           && ((this.blockedImages == null) ? (that.getBlockedImages() == null) : this.blockedImages.equals(that.getBlockedImages()))
           && ((this.content == null) ? (that.getContent() == null) : this.content.equals(that.getContent()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds the seven fields in order, each time multiplying by 1000003 and XORing in the field's
    // hash, or 0 for null. The int arithmetic wraps on overflow without error.
    int h = 1;
    h *= 1000003;
    h ^= (mangled == null) ? 0 : this.mangled.hashCode();
    h *= 1000003;
    h ^= (format == null) ? 0 : this.format.hashCode();
    h *= 1000003;
    h ^= (truncated == null) ? 0 : this.truncated.hashCode();
    h *= 1000003;
    h ^= (originalFormat == null) ? 0 : this.originalFormat.hashCode();
    h *= 1000003;
    h ^= (imageDisplayOption == null) ? 0 : this.imageDisplayOption.hashCode();
    h *= 1000003;
    h ^= (blockedImages == null) ? 0 : this.blockedImages.hashCode();
    h *= 1000003;
    h ^= (content == null) ? 0 : this.content.hashCode();
    return h;
  }

  @Override
  public EmailBody.Builder toBuilder() {
    return new $AutoValue_EmailBody.Builder(this);
  }

  static class Builder implements EmailBody.Builder {
    private Boolean mangled;
    private MessageFormat format;
    private Boolean truncated;
    private MessageFormat originalFormat;
    private ImageDisplayOption imageDisplayOption;
    private Boolean blockedImages;
    private String content;
    Builder() {
    }
    /**
     * Copies every property through the source's getters, so the built value shares those objects
     * by reference with the source.
     */
    private Builder(EmailBody source) {
      this.mangled = source.getMangled();
      this.format = source.getFormat();
      this.truncated = source.getTruncated();
      this.originalFormat = source.getOriginalFormat();
      this.imageDisplayOption = source.getImageDisplayOption();
      this.blockedImages = source.getBlockedImages();
      this.content = source.getContent();
    }
    @Override
    public EmailBody.Builder mangled(Boolean mangled) {
      this.mangled = mangled;
      return this;
    }
    @Override
    public EmailBody.Builder format(MessageFormat format) {
      this.format = format;
      return this;
    }
    @Override
    public EmailBody.Builder truncated(Boolean truncated) {
      this.truncated = truncated;
      return this;
    }
    @Override
    public EmailBody.Builder originalFormat(MessageFormat originalFormat) {
      this.originalFormat = originalFormat;
      return this;
    }
    @Override
    public EmailBody.Builder imageDisplayOption(ImageDisplayOption imageDisplayOption) {
      this.imageDisplayOption = imageDisplayOption;
      return this;
    }
    @Override
    public EmailBody.Builder blockedImages(Boolean blockedImages) {
      this.blockedImages = blockedImages;
      return this;
    }
    @Override
    public EmailBody.Builder content(String content) {
      this.content = content;
      return this;
    }
    /**
     * With nothing set, this yields a body whose seven fields are all null, since the builder
     * checks none of them.
     */
    @Override
    public EmailBody build() {
      return new AutoValue_EmailBody(
          this.mangled,
          this.format,
          this.truncated,
          this.originalFormat,
          this.imageDisplayOption,
          this.blockedImages,
          this.content);
    }
  }

}
