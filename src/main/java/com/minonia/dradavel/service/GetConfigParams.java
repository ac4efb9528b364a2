/*
 * Represents a configuration request that carries no values. Any BootstrapService.GetConfigParams
 * equals any other, hashCode is the constant 1 to agree with that, and the builder only creates an
 * empty AutoValue_BootstrapService_GetConfigParams.
 */
package com.minonia.dradavel.service;

abstract class GetConfigParams extends BootstrapService.GetConfigParams {

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof BootstrapService.GetConfigParams) {
      return true;
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    return h;
  }

  @Override
  public String toString() {
    return "GetConfigParams{" + "}";
  }

  static class Builder implements BootstrapService.GetConfigParams.Builder {
    @Override
    public BootstrapService.GetConfigParams build() {
      return new AutoValue_BootstrapService_GetConfigParams();
    }
  }
}
