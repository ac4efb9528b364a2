package com.minonia.dradavel.service;

import com.minonia.dradavel.model.Device;
import com.google.gson.annotations.SerializedName;

abstract class DeviceUpdateParamsValue
    extends DeviceService.DeviceUpdateParams {
  /**
   * Carries one Device, stored as passed without checks.
   */
  private final Device device;

  DeviceUpdateParamsValue(
      Device device) {
    this.device = device;
  }

  /**
   * Exposed under the JSON name "object" although the field is device. toString prints "object="
   * as well.
   */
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
    if (o instanceof DeviceService.DeviceUpdateParams) {
      DeviceService.DeviceUpdateParams that = (DeviceService.DeviceUpdateParams) o;
      // Equality delegates to Device.equals. A null device equals only another null.
      return (this.device == null ? that.getObject() == null : this.device.equals(that.getObject()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // A null device hashes to 1000003; otherwise the result is 1000003 XOR device.hashCode().
    h ^= (device == null) ? 0 : device.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "UpdateParams{"
         + "object=" + device
        + "}";
  }

  /**
   * The setter is setObject here, while the create builder names it setDevice.
   */
  static class DeviceUpdateParamsBuilder implements DeviceService.DeviceUpdateParams.DeviceUpdateParamsBuilder {
    private Device device;
    DeviceUpdateParamsBuilder() {}
    @Override
    public DeviceService.DeviceUpdateParams.DeviceUpdateParamsBuilder setObject(Device device) {
      this.device = device;
      return this;
    }

    @Override
    public DeviceService.DeviceUpdateParams build() {
      return new AutoValue_DeviceService_UpdateParams(device);
    }

  }
}
