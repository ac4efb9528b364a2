/*
 * Immutable value wrapping a single Device for a device-create request, exposed under the getter
 * name getObject. Equality, hashing and toString depend only on that device, and the nested
 * builder sets it and passes it to the generated subclass without checks.
 */
package com.minonia.dradavel.service;

import com.minonia.dradavel.model.Device;
import com.google.gson.annotations.SerializedName;

abstract class DeviceCreateParamsValue
    extends DeviceService.CreateParams {
  private final Device device;

  DeviceCreateParamsValue(
      Device device) {
    // Keeps the caller's Device reference, so later changes to a mutable Device are visible
    // through this value.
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
    if (o instanceof DeviceService.CreateParams) {
      DeviceService.CreateParams that = (DeviceService.CreateParams) o;
      // Matches any CreateParams whose getObject equals this device, with two null devices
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
    return "CreateParams{"
         + "object=" + device
        + "}";
  }

  static class DeviceCreateParamsBuilder implements DeviceService.CreateParams.DeviceCreateParamsBuilder {
    private Device device;
    DeviceCreateParamsBuilder() {}
    @Override
    public DeviceService.CreateParams.DeviceCreateParamsBuilder setObject(Device device) {
      this.device = device;
      return this;
    }

    @Override
    public DeviceService.CreateParams build() {
      // A builder whose setObject was never called produces a value holding null.
      return new AutoValue_DeviceService_CreateParams(device);
    }

  }
}
