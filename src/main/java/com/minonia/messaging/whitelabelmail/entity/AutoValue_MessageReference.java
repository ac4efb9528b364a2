/*
 * Holds a message reference as an immutable type, path and timestamp, created through a builder
 * that gathers the three values. The builder keeps the timestamp boxed so an unset value differs
 * from zero, and build() requires only that one; type and path may stay null. equals, hashCode and
 * toString all use the same three values.
 */
package com.minonia.messaging.whitelabelmail.entity;


/**
 * The value class of MessageReference (AutoValue's output for it), with its builder.
 */
final class AutoValue_MessageReference extends MessageReference {
  private final MessageReference.Type type;
  private final String path;
  private final long timestamp;

  AutoValue_MessageReference(MessageReference.Type type, String path, long timestamp) {
    this.type = type;
    this.path = path;
    this.timestamp = timestamp;
  }

  @Override
  public MessageReference.Type getType() {
    return type;
  }

  @Override
  public String getPath() {
    return path;
  }

  @Override
  public long getTimestamp() {
    return timestamp;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any MessageReference is accepted and read through its getters, so instances of other
    // subclasses with the same values are equal; type and path compare null-safely.
    if (!(o instanceof MessageReference)) {
      return false;
    }
    MessageReference that = (MessageReference) o;
    return java.util.Objects.equals(type, that.getType())
        && java.util.Objects.equals(path, that.getPath())
        && timestamp == that.getTimestamp();
  }

  @Override
  public int hashCode() {
    // Each property folds in as h * 1000003 ^ hash, and int overflow wraps silently; a null type
    // hashes to 0, so after the first step h is 1 * 1000003 ^ 0 = 1000003.
    int h = 1;
    h = h * 1000003 ^ java.util.Objects.hashCode(type);
    h = h * 1000003 ^ java.util.Objects.hashCode(path);
    h = h * 1000003 ^ Long.hashCode(timestamp);
    return h;
  }

  @Override
  public String toString() {
    return "MessageReference{"
        + "type=" + type
        + ", path=" + path
        + ", timestamp=" + timestamp
        + "}";
  }

  static final class MessageReferenceImplBuilder implements MessageReference.MessageReferenceBuilder {
    private MessageReference.Type type;
    private String path;
    /**
     * Boxed so that null means timestamp() was never called; a timestamp set to 0 still counts as
     * present.
     */
    private Long timestamp;

    MessageReferenceImplBuilder() {
    }

    private MessageReferenceImplBuilder(MessageReference source) {
      this.type = source.getType();
      this.path = source.getPath();
      this.timestamp = source.getTimestamp();
    }

    @Override
    public MessageReference.MessageReferenceBuilder type(MessageReference.Type type) {
      this.type = type;
      return this;
    }

    @Override
    public MessageReference.MessageReferenceBuilder path(String path) {
      this.path = path;
      return this;
    }

    @Override
    public MessageReference.MessageReferenceBuilder timestamp(long timestamp) {
      this.timestamp = timestamp;
      return this;
    }

    @Override
    public MessageReference build() {
      // A builder without a timestamp fails with "Missing required properties: timestamp", while a
      // null type or path passes through unchanged.
      String missing = "";
      if (this.timestamp == null) {
        missing += " timestamp";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_MessageReference(this.type, this.path, this.timestamp);
    }
  }
}
