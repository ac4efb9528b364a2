/*
 * Wraps a downloaded body as an immutable value: an optional content type and content encoding,
 * plus a required InputStream. The null check on the stream runs in the Builder's setter and again
 * in the constructor. build() reports an unset stream as a missing property, so a constructed
 * instance always holds a non-null stream. The two strings are stored without checks and may be
 * null.
 */
package com.minonia.dradavel.model;

import java.io.InputStream;

abstract class $AutoValue_DownloadResponse extends DownloadResponse {

  $AutoValue_DownloadResponse(String contentType, String contentEncoding, InputStream inputStream) {
    this.contentType = contentType;
    this.contentEncoding = contentEncoding;
    // Repeats the builder's check so the stream is non-null whichever path reaches this
    // constructor.
    if (inputStream == null) {
      throw new NullPointerException("Null inputStream");
    }
    this.inputStream = inputStream;
  }
  private final String contentType;
  private final String contentEncoding;
  private final InputStream inputStream;

  @Override public String getContentType() {
    return contentType;
  }

  @Override public String getContentEncoding() {
    return contentEncoding;
  }

  @Override public InputStream getInputStream() {
    return inputStream;
  }

  @Override
  public String toString() {
    return "DownloadResponse"
        + "{"
        + "contentType=" + contentType
        + ", contentEncoding=" + contentEncoding
        + ", inputStream=" + inputStream
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DownloadResponse) {
      DownloadResponse that = (DownloadResponse) o;
      // The stream needs no null guard because the constructor forbids null. It is compared with
      // its own equals, which java.io.InputStream inherits from Object as identity. Unless a
      // subclass overrides it, two responses match only when they hold the very same stream
      // object.
      return ((this.contentType == null) ? (that.getContentType() == null) : this.contentType.equals(that.getContentType()))
           && ((this.contentEncoding == null) ? (that.getContentEncoding() == null) : this.contentEncoding.equals(that.getContentEncoding()))
           && this.inputStream.equals(that.getInputStream());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Uses the same multiply-by-1000003-then-XOR mixing as the other value types, with 0 for a
    // null string. The stream's hash is taken directly since it cannot be null.
    int h = 1;
    h *= 1000003;
    h ^= (contentType == null) ? 0 : this.contentType.hashCode();
    h *= 1000003;
    h ^= (contentEncoding == null) ? 0 : this.contentEncoding.hashCode();
    h *= 1000003;
    h ^= this.inputStream.hashCode();
    return h;
  }

  static class Builder implements DownloadResponse.Builder {
    private String contentType;
    private String contentEncoding;
    private InputStream inputStream;
    Builder() {
    }
    @Override
    public DownloadResponse.Builder contentType(String contentType) {
      this.contentType = contentType;
      return this;
    }
    @Override
    public DownloadResponse.Builder contentEncoding(String contentEncoding) {
      this.contentEncoding = contentEncoding;
      return this;
    }
    @Override
    public DownloadResponse.Builder inputStream(InputStream inputStream) {
      // Fails at the setter on a null argument, so the caller learns of it here rather than at
      // build().
      if (inputStream == null) {
        throw new NullPointerException("Null inputStream");
      }
      this.inputStream = inputStream;
      return this;
    }
    @Override
    public DownloadResponse build() {
      // Collects the names of unset required properties into one message. If the stream was never
      // set, the error reads "Missing required properties: inputStream".
      String missing = "";
      if (this.inputStream == null) {
        missing += " inputStream";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_DownloadResponse(
          this.contentType,
          this.contentEncoding,
          this.inputStream);
    }
  }

}
