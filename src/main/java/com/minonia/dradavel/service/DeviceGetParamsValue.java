/*
 * Immutable value holding one device id for a device-get request, with equality, hashing and
 * toString based only on that id. The nested builder sets the id through a chained method and
 * passes it to the generated subclass on build.
 */
package com.minonia.dradavel.service;

import com.google.gson.annotations.SerializedName;

abstract class DeviceGetParamsValue extends DeviceService.GetParams {
  private final String id;

  DeviceGetParamsValue(
      String id) {
    this.id = id;
  }

  @SerializedName("id")
  @Override
  public String getId() {
    return id;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DeviceService.GetParams) {
      DeviceService.GetParams that = (DeviceService.GetParams) o;
      // Compares against any GetParams through getId, so equality does not depend on the concrete
      // class.
      return (this.id == null ? that.getId() == null : this.id.equals(that.getId()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // For id "" the result is 1000003 XOR 0, because the hash of an empty string is 0, the same as
    // for a null id.
    h ^= (id == null) ? 0 : id.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "GetParams{"
         + "id=" + id
        + "}";
  }

  static class DeviceGetParamsBuilder implements DeviceService.GetParams.DeviceGetParamsBuilder {
    private String id;
    DeviceGetParamsBuilder() {}
    @Override
    public DeviceService.GetParams build() {
      // Builds with whatever id was last set, including null.
      return new AutoValue_DeviceService_GetParams(id);
    }

    @Override
    public DeviceService.GetParams.DeviceGetParamsBuilder id(String id) {
      this.id = id;
      return this;
    }

  }
}
