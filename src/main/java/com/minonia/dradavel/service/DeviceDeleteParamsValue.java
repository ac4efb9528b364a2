/*
 * Immutable value carrying a list of device ids for a device-delete request. Equality, hashing and
 * toString follow that list alone, and the nested builder stores the list and passes it unchanged
 * to the generated subclass on build.
 */
package com.minonia.dradavel.service;

import com.google.common.collect.ImmutableList;
import com.google.gson.annotations.SerializedName;

abstract class DeviceDeleteParamsValue
    extends DeviceService.DeleteParams {
  private final ImmutableList<String> ids;

  DeviceDeleteParamsValue(
      ImmutableList<String> ids) {
    // The list is kept as passed; null and an empty list are both accepted and are not equal to
    // each other.
    this.ids = ids;
  }

  @SerializedName("ids")
  @Override
  public ImmutableList<String> getIds() {
    return ids;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DeviceService.DeleteParams) {
      DeviceService.DeleteParams that = (DeviceService.DeleteParams) o;
      // List equality is element-wise and ordered, so ids ["a","b"] and ["b","a"] make unequal
      // params.
      return (this.ids == null ? that.getIds() == null : this.ids.equals(that.getIds()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // Uses the list's own hash, which is order-sensitive, keeping hashCode consistent with equals.
    h ^= (ids == null) ? 0 : ids.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "DeleteParams{"
         + "ids=" + ids
        + "}";
  }

  static class DeviceDeleteParamsBuilder implements DeviceService.DeleteParams.DeviceDeleteParamsBuilder {
    private ImmutableList<String> ids;
    DeviceDeleteParamsBuilder() {}
    @Override
    public DeviceService.DeleteParams.DeviceDeleteParamsBuilder setIds(ImmutableList<String> ids) {
      this.ids = ids;
      return this;
    }

    @Override
    public DeviceService.DeleteParams build() {
      // No check is made, so an unset ids field gives a value with a null list.
      return new AutoValue_DeviceService_DeleteParams(ids);
    }

  }
}
