/*
 * Holds an immutable set of ten values that describe a mail resource, and only resolver must be
 * non-null; the constructor, the builder's resolver setter and build() each enforce that rule.
 * Instances come from the nested Builder, which starts empty or is seeded from an existing
 * descriptor by toBuilder(). Its build() passes the builder's values to the
 * AutoValue_MailResourceDescriptor constructor. equals and hashCode cover all ten values and treat
 * two nulls as equal, so equal descriptors behave as the same key in hash-based maps and sets.
 */
package com.minonia.dradavel.model;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_MailResourceDescriptor extends MailResourceDescriptor {

  /**
   * The one value that must be non-null; equals and hashCode call methods on it with no null test
   * and rely on the constructor guard below.
   */
  private final String resolver;
  private final Long size;
  private final Long estimatedSize;
  private final String filename;
  private final String contentType;
  private final SmartObject smartObject;
  private final String accountId;
  private final String folder;
  private final Long uid;
  private final String part;

  $AutoValue_MailResourceDescriptor(
      String resolver,
      Long size,
      Long estimatedSize,
      String filename,
      String contentType,
      SmartObject smartObject,
      String accountId,
      String folder,
      Long uid,
      String part) {
    // Rejecting null here keeps resolver set on every instance, while the other nine arguments may
    // be null and are stored as given.
    if (resolver == null) {
      throw new NullPointerException("Null resolver");
    }
    this.resolver = resolver;
    this.size = size;
    this.estimatedSize = estimatedSize;
    this.filename = filename;
    this.contentType = contentType;
    this.smartObject = smartObject;
    this.accountId = accountId;
    this.folder = folder;
    this.uid = uid;
    this.part = part;
  }

  @Override
  @SerializedName(value = "@resolver")
  public String getResolver() {
    return resolver;
  }

  @Override
  public Long getSize() {
    return size;
  }

  @Override
  public Long getEstimatedSize() {
    return estimatedSize;
  }

  @Override
  public String getFilename() {
    return filename;
  }

  @Override
  public String getContentType() {
    return contentType;
  }

  @Override
  public SmartObject getSmartObject() {
    return smartObject;
  }

  @Override
  public String getAccountId() {
    return accountId;
  }

  @Override
  public String getFolder() {
    return folder;
  }

  @Override
  public Long getUid() {
    return uid;
  }

  @Override
  public String getPart() {
    return part;
  }

  @Override
  public String toString() {
    // String concatenation prints unset values as the text "null", so a descriptor with only
    // resolver set ends with "uid=null, part=null}".
    return "MailResourceDescriptor{"
        + "resolver=" + resolver + ", "
        + "size=" + size + ", "
        + "estimatedSize=" + estimatedSize + ", "
        + "filename=" + filename + ", "
        + "contentType=" + contentType + ", "
        + "smartObject=" + smartObject + ", "
        + "accountId=" + accountId + ", "
        + "folder=" + folder + ", "
        + "uid=" + uid + ", "
        + "part=" + part
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Reads the other object through its getters rather than its fields, so an instance of any
    // other MailResourceDescriptor subclass with the same ten values counts as equal.
    if (o instanceof MailResourceDescriptor) {
      MailResourceDescriptor that = (MailResourceDescriptor) o;
      // resolver needs no null test because the constructor forbids null; each other value matches
      // when both sides are null or when equals() holds.
      return (this.resolver.equals(that.getResolver()))
           && (this.size == null ? that.getSize() == null : this.size.equals(that.getSize()))
           && (this.estimatedSize == null ? that.getEstimatedSize() == null : this.estimatedSize.equals(that.getEstimatedSize()))
           && (this.filename == null ? that.getFilename() == null : this.filename.equals(that.getFilename()))
           && (this.contentType == null ? that.getContentType() == null : this.contentType.equals(that.getContentType()))
           && (this.smartObject == null ? that.getSmartObject() == null : this.smartObject.equals(that.getSmartObject()))
           && (this.accountId == null ? that.getAccountId() == null : this.accountId.equals(that.getAccountId()))
           && (this.folder == null ? that.getFolder() == null : this.folder.equals(that.getFolder()))
           && (this.uid == null ? that.getUid() == null : this.uid.equals(that.getUid()))
           && (this.part == null ? that.getPart() == null : this.part.equals(that.getPart()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds the values in a fixed order: multiply by 1000003, then XOR in the value's hash, or 0
    // for null. Int multiplication wraps on overflow, and because order matters, swapping two
    // values generally changes the result.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= resolver.hashCode();
    h$ *= 1000003;
    h$ ^= (size == null) ? 0 : size.hashCode();
    h$ *= 1000003;
    h$ ^= (estimatedSize == null) ? 0 : estimatedSize.hashCode();
    h$ *= 1000003;
    h$ ^= (filename == null) ? 0 : filename.hashCode();
    h$ *= 1000003;
    h$ ^= (contentType == null) ? 0 : contentType.hashCode();
    h$ *= 1000003;
    h$ ^= (smartObject == null) ? 0 : smartObject.hashCode();
    h$ *= 1000003;
    h$ ^= (accountId == null) ? 0 : accountId.hashCode();
    h$ *= 1000003;
    h$ ^= (folder == null) ? 0 : folder.hashCode();
    h$ *= 1000003;
    h$ ^= (uid == null) ? 0 : uid.hashCode();
    h$ *= 1000003;
    h$ ^= (part == null) ? 0 : part.hashCode();
    return h$;
  }

  /**
   * The returned builder is preloaded with this descriptor's values; setting values on it leaves
   * this instance unchanged because its fields are final.
   */
  @Override
  public MailResourceDescriptor.Builder toBuilder() {
    return new Builder(this);
  }

  /**
   * Mutable counterpart whose fields all start null; resolver must be set before build() succeeds.
   */
  static class Builder implements MailResourceDescriptor.Builder {
    private String resolver;
    private Long size;
    private Long estimatedSize;
    private String filename;
    private String contentType;
    private SmartObject smartObject;
    private String accountId;
    private String folder;
    private Long uid;
    private String part;

    Builder() {
    }

    /**
     * Used by toBuilder(); it reads through getters, so any MailResourceDescriptor can seed it.
     */
    private Builder(MailResourceDescriptor source) {
      this.resolver = source.getResolver();
      this.size = source.getSize();
      this.estimatedSize = source.getEstimatedSize();
      this.filename = source.getFilename();
      this.contentType = source.getContentType();
      this.smartObject = source.getSmartObject();
      this.accountId = source.getAccountId();
      this.folder = source.getFolder();
      this.uid = source.getUid();
      this.part = source.getPart();
    }

    @Override
    public MailResourceDescriptor.Builder resolver(String resolver) {
      // Fails at the call that passes null, so the stack trace points at that caller rather than
      // at a later build().
      if (resolver == null) {
        throw new NullPointerException("Null resolver");
      }
      this.resolver = resolver;
      return this;
    }

    @Override
    public MailResourceDescriptor.Builder size(Long size) {
      this.size = size;
      return this;
    }

    @Override
    public MailResourceDescriptor.Builder estimatedSize(Long estimatedSize) {
      this.estimatedSize = estimatedSize;
      return this;
    }

    @Override
    public MailResourceDescriptor.Builder filename(String filename) {
      this.filename = filename;
      return this;
    }

    @Override
    public MailResourceDescriptor.Builder contentType(String contentType) {
      this.contentType = contentType;
      return this;
    }

    @Override
    public MailResourceDescriptor.Builder smartObject(SmartObject smartObject) {
      this.smartObject = smartObject;
      return this;
    }

    @Override
    public MailResourceDescriptor.Builder accountId(String accountId) {
      this.accountId = accountId;
      return this;
    }

    @Override
    public MailResourceDescriptor.Builder folder(String folder) {
      this.folder = folder;
      return this;
    }

    @Override
    public MailResourceDescriptor.Builder uid(Long uid) {
      this.uid = uid;
      return this;
    }

    @Override
    public MailResourceDescriptor.Builder part(String part) {
      this.part = part;
      return this;
    }

    @Override
    public MailResourceDescriptor build() {
      // Collects the names of unset required properties; with resolver never set, the exception
      // message reads "Missing required properties: resolver".
      String missing = "";
      if (this.resolver == null) {
        missing += " resolver";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The builder's fields are left as they were, so calling build() again yields another
      // descriptor equal to this one.
      return new AutoValue_MailResourceDescriptor(
          this.resolver,
          this.size,
          this.estimatedSize,
          this.filename,
          this.contentType,
          this.smartObject,
          this.accountId,
          this.folder,
          this.uid,
          this.part);
    }
  }

}
