/*
 * Empty value for a device-list request that carries no fields. Every instance of any ListParams
 * type is equal to every other one, hashes to 1 and prints the same fixed text.
 */
package com.minonia.dradavel.service;

abstract class DeviceListParamsValue extends DeviceService.ListParams {
  DeviceListParamsValue() {
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DeviceService.ListParams) {
      // With no fields to compare, the type check alone decides equality.
      return true;
    }
    return false;
  }

  @Override
  public int hashCode() {
    // A constant hash keeps equal instances hashing alike, as equals requires.
    return 1;
  }

  @Override
  public String toString() {
    return "ListParams{}";
  }

  static class DeviceListParamsBuilder implements DeviceService.ListParams.DeviceListParamsBuilder {
    DeviceListParamsBuilder() {}
    @Override
    public DeviceService.ListParams build() {
      return new AutoValue_DeviceService_ListParams();
    }

  }
}
