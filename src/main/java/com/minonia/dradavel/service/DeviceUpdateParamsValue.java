/*
 * Immutable value wrapping a single Device for a device-update request, exposed under the getter
 * name getObject. Equality, hashing and toString depend only on that device, and the nested
 * builder sets it and passes it to the generated subclass without checks.
 */
package com.minonia.dradavel.service;

import com.minonia.dradavel.model.Device;
import com.google.gson.annotations.SerializedName;

abstract class DeviceUpdateParamsValue
    extends DeviceService.UpdateParams {
  private final Device device;

  DeviceUpdateParamsValue(
      Device device) {
    // Keeps the caller's Device reference, with no copy.
    this.device = device;
  }

  @SerializedName("object")
  @Override
  public Device getObject() {
    return device;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DeviceService.UpdateParams) {
      DeviceService.UpdateParams that = (DeviceService.UpdateParams) o;
      // Matches any UpdateParams whose getObject equals this device, with two null devices
      // counting as equal.
      return (this.device == null ? that.getObject() == null : this.device.equals(that.getObject()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // A null device hashes to 1000003, that is 1 * 1000003 XOR 0.
    h ^= (device == null) ? 0 : device.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "UpdateParams{"
         + "object=" + device
        + "}";
  }

  static class DeviceUpdateParamsBuilder implements DeviceService.UpdateParams.DeviceUpdateParamsBuilder {
    private Device device;
    DeviceUpdateParamsBuilder() {}
    @Override
    public DeviceService.UpdateParams.DeviceUpdateParamsBuilder setObject(Device device) {
      this.device = device;
      return this;
    }

    @Override
    public DeviceService.UpdateParams build() {
      // If setObject was never called, the value holds a null device.
      return new AutoValue_DeviceService_UpdateParams(device);
    }

  }
}
