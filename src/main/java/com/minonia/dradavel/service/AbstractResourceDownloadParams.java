/*
 * Wraps the resource descriptor for a ResourceService download request. Gson writes it under the
 * JSON key "descriptor", and equals and hashCode follow the descriptor alone. The nested builder
 * collects the descriptor with setDescriptor, and build() passes it to the
 * AutoValue_ResourceService_DownloadParams constructor.
 */
package com.minonia.dradavel.service;

import com.google.gson.annotations.SerializedName;
import com.minonia.dradavel.model.DradavelResourceDescriptor;

/**
 * Value holder for ResourceService.ResourceDownloadParams with one descriptor, which may be null.
 */
abstract class AbstractResourceDownloadParams extends ResourceService.ResourceDownloadParams {

  private final DradavelResourceDescriptor descriptor;

  AbstractResourceDownloadParams(DradavelResourceDescriptor descriptor) {
    this.descriptor = descriptor;
  }

  @SerializedName("descriptor")
  @Override
  public DradavelResourceDescriptor getDescriptor() {
    return descriptor;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any ResourceService.ResourceDownloadParams can match, compared through getDescriptor(), so
    // the result depends on DradavelResourceDescriptor.equals; null matches only null.
    if (o instanceof ResourceService.ResourceDownloadParams) {
      ResourceService.ResourceDownloadParams that = (ResourceService.ResourceDownloadParams) o;
      if (this.descriptor == null) {
        return that.getDescriptor() == null;
      } else return this.descriptor.equals(that.getDescriptor());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Uses the same scheme as the other holders: 1000003 when the descriptor is null, else 1000003
    // XOR its hash, so equal objects get equal hashes.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (descriptor == null) ? 0 : descriptor.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    // The label here is "dradavelResourceDescriptor", though the serialized name is "descriptor".
    return "DownloadParams{"
        + "dradavelResourceDescriptor=" + descriptor
        + "}";
  }

  /**
   * The builder's descriptor starts as null, so calling build() without setDescriptor passes null
   * on to the constructor.
   */
  static class Builder implements ResourceService.ResourceDownloadParams.ResourceDownloadParamsBuilder {

    private DradavelResourceDescriptor descriptor;

    @Override
    public ResourceService.ResourceDownloadParams.ResourceDownloadParamsBuilder setDescriptor(DradavelResourceDescriptor descriptor) {
      this.descriptor = descriptor;
      return this;
    }

    @Override
    public ResourceService.ResourceDownloadParams build() {
      return new AutoValue_ResourceService_DownloadParams(descriptor);
    }
  }
}
