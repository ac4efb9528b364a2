package com.minonia.dradavel.service;

import com.minonia.dradavel.model.Device;
import com.google.gson.annotations.SerializedName;

abstract class DeviceCreateParamsValue
    extends DeviceService.DeviceCreateParams {
  private final Device device;

  DeviceCreateParamsValue(
      Device device) {
    this.device = device;
  }

  /**
   * The JSON name and getter are "object" although the field is device. toString prints it under
   * "object" too.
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
    if (o instanceof DeviceService.DeviceCreateParams) {
      DeviceService.DeviceCreateParams that = (DeviceService.DeviceCreateParams) o;
      // Equality delegates to Device.equals. A null device equals only another null.
      return (this.device == null ? that.getObject() == null : this.device.equals(that.getObject()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (device == null) ? 0 : device.hashCode();
    return h;
  }

  @Override
  public String toString() {
    // The label is CreateParams, without the Device prefix.
    return "CreateParams{"
         + "object=" + device
        + "}";
  }

  /**
   * The setter is named setDevice, whereas the update builder uses setObject for the same Device
   * type.
   */
  static class DeviceCreateParamsBuilder implements DeviceService.DeviceCreateParams.Builder {
    private Device device;
    DeviceCreateParamsBuilder() {}
    @Override
    public DeviceService.DeviceCreateParams.Builder setDevice(Device device) {
      this.device = device;
      return this;
    }

    @Override
    public DeviceService.DeviceCreateParams build() {
      return new AutoValue_DeviceService_CreateParams(device);
    }

  }
}
