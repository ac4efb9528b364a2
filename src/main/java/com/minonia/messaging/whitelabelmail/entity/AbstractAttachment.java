/*
 * Holds the twenty-one properties of an Attachment as immutable fields and gives them value
 * semantics. equals, hashCode and toString cover every property in declaration order. The nested
 * builder gathers values, either from scratch or copied from an existing Attachment through
 * toBuilder. Its build creates AutoValue_Attachment only after the seven primitive-typed
 * properties have been set, and otherwise throws an exception listing every one that is missing.
 */
package com.minonia.messaging.whitelabelmail.entity;


/**
 * Fields, accessors, equals, hashCode and builder of Attachment, in the place of the generated $AutoValue_Attachment that AutoValue_Attachment extends.
 */
abstract class AbstractAttachment extends Attachment {
  /**
   * The seven primitive fields (id, accessType, messageId, version, inline, encrypted, downloaded)
   * are the required properties. The fourteen reference fields are optional and may be null.
   */
  private final long id;
  private final String mimeType;
  private final String contentType;
  private final String name;
  private final Long estimatedSize;
  private final String resolver;
  private final String folder;
  private final Long uid;
  private final String part;
  private final String accountId;
  private final Long size;
  private final String type;
  private final String fileId;
  private final int accessType;
  private final long messageId;
  private final int version;
  private final SmartObject payload;
  private final boolean inline;
  private final boolean encrypted;
  private final String checksum;
  private final boolean downloaded;

  /**
   * Values are stored exactly as passed, with no null checks. payload is kept by reference, so
   * changes made to that object through another reference show through this Attachment.
   */
  AbstractAttachment(long id, String mimeType, String contentType, String name, Long estimatedSize, String resolver, String folder, Long uid, String part, String accountId, Long size, String type, String fileId, int accessType, long messageId, int version, SmartObject payload, boolean inline, boolean encrypted, String checksum, boolean downloaded) {
    this.id = id;
    this.mimeType = mimeType;
    this.contentType = contentType;
    this.name = name;
    this.estimatedSize = estimatedSize;
    this.resolver = resolver;
    this.folder = folder;
    this.uid = uid;
    this.part = part;
    this.accountId = accountId;
    this.size = size;
    this.type = type;
    this.fileId = fileId;
    this.accessType = accessType;
    this.messageId = messageId;
    this.version = version;
    this.payload = payload;
    this.inline = inline;
    this.encrypted = encrypted;
    this.checksum = checksum;
    this.downloaded = downloaded;
  }

  @Override
  public long getId() {
    return id;
  }

  @Override
  public String getMimeType() {
    return mimeType;
  }

  @Override
  public String getContentType() {
    return contentType;
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public Long getEstimatedSize() {
    return estimatedSize;
  }

  @Override
  public String getResolver() {
    return resolver;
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
  public String getAccountId() {
    return accountId;
  }

  @Override
  public Long getSize() {
    return size;
  }

  @Override
  public String getType() {
    return type;
  }

  @Override
  public String getFileId() {
    return fileId;
  }

  @Override
  public int getAccessType() {
    return accessType;
  }

  @Override
  public long getMessageId() {
    return messageId;
  }

  @Override
  public int getVersion() {
    return version;
  }

  @Override
  public SmartObject getPayload() {
    return payload;
  }

  @Override
  public boolean isInline() {
    return inline;
  }

  @Override
  public boolean isEncrypted() {
    return encrypted;
  }

  @Override
  public String getChecksum() {
    return checksum;
  }

  @Override
  public boolean isDownloaded() {
    return downloaded;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares against any Attachment through its getters, so an instance of another Attachment
    // subclass with the same values is equal.
    if (!(o instanceof Attachment)) {
      return false;
    }
    Attachment that = (Attachment) o;
    // Primitives are compared with == and references with Objects.equals, so two null values
    // match. Equality of payload therefore rests on SmartObject's own equals.
    return id == that.getId()
        && java.util.Objects.equals(mimeType, that.getMimeType())
        && java.util.Objects.equals(contentType, that.getContentType())
        && java.util.Objects.equals(name, that.getName())
        && java.util.Objects.equals(estimatedSize, that.getEstimatedSize())
        && java.util.Objects.equals(resolver, that.getResolver())
        && java.util.Objects.equals(folder, that.getFolder())
        && java.util.Objects.equals(uid, that.getUid())
        && java.util.Objects.equals(part, that.getPart())
        && java.util.Objects.equals(accountId, that.getAccountId())
        && java.util.Objects.equals(size, that.getSize())
        && java.util.Objects.equals(type, that.getType())
        && java.util.Objects.equals(fileId, that.getFileId())
        && accessType == that.getAccessType()
        && messageId == that.getMessageId()
        && version == that.getVersion()
        && java.util.Objects.equals(payload, that.getPayload())
        && inline == that.isInline()
        && encrypted == that.isEncrypted()
        && java.util.Objects.equals(checksum, that.getChecksum())
        && downloaded == that.isDownloaded();
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003 and XORs in the next field's hash, so field order matters
    // and overflow simply wraps.
    int h = 1;
    // Long.hashCode folds the high word into the low word. For id 5 that gives 5, so h becomes
    // 1000003 ^ 5 = 1000006.
    h = h * 1000003 ^ Long.hashCode(id);
    h = h * 1000003 ^ java.util.Objects.hashCode(mimeType);
    h = h * 1000003 ^ java.util.Objects.hashCode(contentType);
    h = h * 1000003 ^ java.util.Objects.hashCode(name);
    h = h * 1000003 ^ java.util.Objects.hashCode(estimatedSize);
    h = h * 1000003 ^ java.util.Objects.hashCode(resolver);
    h = h * 1000003 ^ java.util.Objects.hashCode(folder);
    h = h * 1000003 ^ java.util.Objects.hashCode(uid);
    h = h * 1000003 ^ java.util.Objects.hashCode(part);
    h = h * 1000003 ^ java.util.Objects.hashCode(accountId);
    h = h * 1000003 ^ java.util.Objects.hashCode(size);
    h = h * 1000003 ^ java.util.Objects.hashCode(type);
    h = h * 1000003 ^ java.util.Objects.hashCode(fileId);
    // The int fields are XORed in as they are.
    h = h * 1000003 ^ accessType;
    h = h * 1000003 ^ Long.hashCode(messageId);
    h = h * 1000003 ^ version;
    h = h * 1000003 ^ java.util.Objects.hashCode(payload);
    // Booleans contribute 1231 or 1237, the same values Boolean.hashCode uses, keeping this
    // consistent with hashing the boxed values.
    h = h * 1000003 ^ (inline ? 1231 : 1237);
    h = h * 1000003 ^ (encrypted ? 1231 : 1237);
    h = h * 1000003 ^ java.util.Objects.hashCode(checksum);
    h = h * 1000003 ^ (downloaded ? 1231 : 1237);
    return h;
  }

  @Override
  public String toString() {
    // Every field is printed, a null one as "null", and payload appears through its own toString.
    return "Attachment{"
        + "id=" + id
        + ", mimeType=" + mimeType
        + ", contentType=" + contentType
        + ", name=" + name
        + ", estimatedSize=" + estimatedSize
        + ", resolver=" + resolver
        + ", folder=" + folder
        + ", uid=" + uid
        + ", part=" + part
        + ", accountId=" + accountId
        + ", size=" + size
        + ", type=" + type
        + ", fileId=" + fileId
        + ", accessType=" + accessType
        + ", messageId=" + messageId
        + ", version=" + version
        + ", payload=" + payload
        + ", inline=" + inline
        + ", encrypted=" + encrypted
        + ", checksum=" + checksum
        + ", downloaded=" + downloaded
        + "}";
  }

  /**
   * Starts a builder preloaded with this instance's values. Because the primitive getters can
   * never return null, calling build on the unchanged builder always passes the required-property
   * check and yields an equal Attachment.
   */
  @Override
  public Attachment.AttachmentBuilder toBuilder() {
    return new AbstractAttachmentBuilder(this);
  }

  /**
   * The builder is mutable and each setter returns the same builder for chaining. build can be
   * called repeatedly, and each call creates a new instance from the current values.
   */
  static final class AbstractAttachmentBuilder implements Attachment.AttachmentBuilder {
    /**
     * The required properties are held boxed so that null can mean "never set", which is what
     * build tests for.
     */
    private Long id;
    private String mimeType;
    private String contentType;
    private String name;
    private Long estimatedSize;
    private String resolver;
    private String folder;
    private Long uid;
    private String part;
    private String accountId;
    private Long size;
    private String type;
    private String fileId;
    private Integer accessType;
    private Long messageId;
    private Integer version;
    private SmartObject payload;
    private Boolean inline;
    private Boolean encrypted;
    private String checksum;
    private Boolean downloaded;

    /**
     * A fresh builder starts with every property null, so build fails until all seven required
     * properties have been given.
     */
    AbstractAttachmentBuilder() {
    }

    /**
     * Primitive getters are autoboxed here, so a copied builder has every required property
     * already set.
     */
    private AbstractAttachmentBuilder(Attachment source) {
      this.id = source.getId();
      this.mimeType = source.getMimeType();
      this.contentType = source.getContentType();
      this.name = source.getName();
      this.estimatedSize = source.getEstimatedSize();
      this.resolver = source.getResolver();
      this.folder = source.getFolder();
      this.uid = source.getUid();
      this.part = source.getPart();
      this.accountId = source.getAccountId();
      this.size = source.getSize();
      this.type = source.getType();
      this.fileId = source.getFileId();
      this.accessType = source.getAccessType();
      this.messageId = source.getMessageId();
      this.version = source.getVersion();
      this.payload = source.getPayload();
      this.inline = source.isInline();
      this.encrypted = source.isEncrypted();
      this.checksum = source.getChecksum();
      this.downloaded = source.isDownloaded();
    }

    /**
     * The setters for required properties take primitives, so once a required value is set it
     * cannot be cleared back to null.
     */
    @Override
    public Attachment.AttachmentBuilder setId(long id) {
      this.id = id;
      return this;
    }

    @Override
    public Attachment.AttachmentBuilder setMimeType(String mimeType) {
      this.mimeType = mimeType;
      return this;
    }

    @Override
    public Attachment.AttachmentBuilder contentType(String contentType) {
      this.contentType = contentType;
      return this;
    }

    @Override
    public Attachment.AttachmentBuilder setName(String name) {
      this.name = name;
      return this;
    }

    @Override
    public Attachment.AttachmentBuilder estimatedSize(Long estimatedSize) {
      this.estimatedSize = estimatedSize;
      return this;
    }

    @Override
    public Attachment.AttachmentBuilder resolver(String resolver) {
      this.resolver = resolver;
      return this;
    }

    @Override
    public Attachment.AttachmentBuilder folder(String folder) {
      this.folder = folder;
      return this;
    }

    @Override
    public Attachment.AttachmentBuilder uid(Long uid) {
      this.uid = uid;
      return this;
    }

    @Override
    public Attachment.AttachmentBuilder part(String part) {
      this.part = part;
      return this;
    }

    @Override
    public Attachment.AttachmentBuilder accountId(String accountId) {
      this.accountId = accountId;
      return this;
    }

    @Override
    public Attachment.AttachmentBuilder size(Long size) {
      this.size = size;
      return this;
    }

    @Override
    public Attachment.AttachmentBuilder type(String type) {
      this.type = type;
      return this;
    }

    @Override
    public Attachment.AttachmentBuilder fileId(String fileId) {
      this.fileId = fileId;
      return this;
    }

    @Override
    public Attachment.AttachmentBuilder setAccessType(int accessType) {
      this.accessType = accessType;
      return this;
    }

    @Override
    public Attachment.AttachmentBuilder setMessageId(long messageId) {
      this.messageId = messageId;
      return this;
    }

    @Override
    public Attachment.AttachmentBuilder setVersion(int version) {
      this.version = version;
      return this;
    }

    @Override
    public Attachment.AttachmentBuilder setPayload(SmartObject payload) {
      this.payload = payload;
      return this;
    }

    @Override
    public Attachment.AttachmentBuilder setInline(boolean inline) {
      this.inline = inline;
      return this;
    }

    @Override
    public Attachment.AttachmentBuilder setEncrypted(boolean encrypted) {
      this.encrypted = encrypted;
      return this;
    }

    @Override
    public Attachment.AttachmentBuilder setChecksum(String checksum) {
      this.checksum = checksum;
      return this;
    }

    @Override
    public Attachment.AttachmentBuilder setDownloaded(boolean downloaded) {
      this.downloaded = downloaded;
      return this;
    }

    /**
     * All missing names are collected before throwing, so a single exception reports every gap
     * instead of only the first.
     */
    @Override
    public Attachment build() {
      // Each name is appended with a leading space. For example, a builder given only setId(1)
      // fails with "Missing required properties: accessType messageId version inline encrypted
      // downloaded".
      String missing = "";
      if (this.id == null) {
        missing += " id";
      }
      if (this.accessType == null) {
        missing += " accessType";
      }
      if (this.messageId == null) {
        missing += " messageId";
      }
      if (this.version == null) {
        missing += " version";
      }
      if (this.inline == null) {
        missing += " inline";
      }
      if (this.encrypted == null) {
        missing += " encrypted";
      }
      if (this.downloaded == null) {
        missing += " downloaded";
      }
      // An empty list means every required property has a value.
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Optional properties that were never set reach the new instance as null.
      return new AutoValue_Attachment(this.id, this.mimeType, this.contentType, this.name, this.estimatedSize, this.resolver, this.folder, this.uid, this.part, this.accountId, this.size, this.type, this.fileId, this.accessType, this.messageId, this.version, this.payload, this.inline, this.encrypted, this.checksum, this.downloaded);
    }
  }
}
