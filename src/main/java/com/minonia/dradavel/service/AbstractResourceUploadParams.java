/*
 * Holds the three inputs of a ResourceService upload: the content stream, the file name and the
 * content type. The content type is kept in the field fileType and returned by getContentType. The
 * builder's setters may be called in any order, and any value left unset stays null when build()
 * hands all three to the AutoValue_ResourceService_UploadParams constructor.
 */
package com.minonia.dradavel.service;

import java.io.InputStream;

abstract class AbstractResourceUploadParams extends ResourceService.ResourceUploadParams {

  /**
   * The stream is stored exactly as given; nothing in this class reads, resets or closes it.
   */
  private final InputStream contentInputStream;

  private final String fileName;

  private final String fileType;

  AbstractResourceUploadParams(InputStream contentInputStream, String fileName,
      String fileType) {
    this.contentInputStream = contentInputStream;
    this.fileName = fileName;
    this.fileType = fileType;
  }

  @Override
  public InputStream getStream() {
    return contentInputStream;
  }

  @Override
  public String getFileName() {
    return fileName;
  }

  @Override
  public String getContentType() {
    return fileType;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // All three values must match, checked in the order stream, file name, content type, with null
    // matching only null. InputStream does not override equals, so unless a subclass does, streams
    // compare by identity: two holders over different streams with the same bytes are unequal.
    if (o instanceof ResourceService.ResourceUploadParams) {
      ResourceService.ResourceUploadParams that = (ResourceService.ResourceUploadParams) o;
      return ((this.contentInputStream == null) ? (that.getStream() == null)
          : this.contentInputStream.equals(that.getStream())) && ((this.fileName == null) ? (that
          .getFileName() == null) : this.fileName.equals(that.getFileName())) && ((this.fileType == null) ? (that.getContentType() == null)
          : this.fileType.equals(that.getContentType()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is folded in as h = (h * 1000003) ^ fieldHash, with int overflow wrapping and a
    // null field contributing 0, so the same values in different fields usually hash differently.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (contentInputStream == null) ? 0 : contentInputStream.hashCode();
    h$ *= 1000003;
    h$ ^= (fileName == null) ? 0 : fileName.hashCode();
    h$ *= 1000003;
    h$ ^= (fileType == null) ? 0 : fileType.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    // The stream contributes only its toString() output, never its bytes.
    StringBuilder builder = new StringBuilder();
    builder.append("UploadParams{");
    builder.append("contentInputStream=");
    builder.append(contentInputStream);
    builder.append(", ");
    builder.append("fileName=");
    builder.append(fileName);
    builder.append(", ");
    builder.append("fileType=");
    builder.append(fileType);
    return builder.append("}").toString();
  }

  static class Builder implements ResourceService.ResourceUploadParams.ResourceUploadParamsBuilder {

    private InputStream contentInputStream;

    private String fileName;

    private String fileType;

    @Override
    public ResourceService.ResourceUploadParams.ResourceUploadParamsBuilder setStream(InputStream stream) {
      this.contentInputStream = stream;
      return this;
    }

    @Override
    public ResourceService.ResourceUploadParams.ResourceUploadParamsBuilder setFileName(String fileName) {
      this.fileName = fileName;
      return this;
    }

    @Override
    public ResourceService.ResourceUploadParams build() {
      return new AutoValue_ResourceService_UploadParams(contentInputStream, fileName, fileType);
    }

    @Override
    public ResourceService.ResourceUploadParams.ResourceUploadParamsBuilder setContentType(String fileType) {
      this.fileType = fileType;
      return this;
    }
  }
}
