/*
 * Carries the two lists of a modify request, entries to add and entries to remove, as final fields
 * set once by the constructor. The nested builder collects each list through its own setter in any
 * order, and build hands both, possibly null, to AutoValue_MailAllowedSenderService_ModifyParams.
 * Equality, hashing and toString all cover both lists.
 */
package com.minonia.dradavel.service;

import com.google.common.collect.ImmutableList;
import com.google.gson.annotations.SerializedName;

abstract class MailAllowedSenderModifyParams extends MailAllowedSenderService.ModifyParams {

  private final ImmutableList<String> add;
  private final ImmutableList<String> remove;

  MailAllowedSenderModifyParams(ImmutableList<String> add, ImmutableList<String> remove) {
    this.add = add;
    this.remove = remove;
  }

  @Override
  @SerializedName("add")
  public ImmutableList<String> getAdd() {
    return add;
  }

  @Override
  @SerializedName("remove")
  public ImmutableList<String> getRemove() {
    return remove;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MailAllowedSenderService.ModifyParams) {
      MailAllowedSenderService.ModifyParams that = (MailAllowedSenderService.ModifyParams) o;
      // Lists match by the List contract, element by element in order, so [a, b] and [b, a]
      // differ. Any ModifyParams whose getters return equal lists counts as equal.
      return ((add == null) ? that.getAdd() == null : add.equals(that.getAdd()))
          && ((remove == null) ? that.getRemove() == null : remove.equals(that.getRemove()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    // Each round multiplies, then XORs in the next field, with int overflow wrapping silently.
    // With both lists null, 1000003 * 1000003 wraps to -721379959, and XOR 0 leaves that as the
    // hash.
    h *= 1000003;
    h ^= (add == null) ? 0 : add.hashCode();
    h *= 1000003;
    h ^= (remove == null) ? 0 : remove.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "ModifyParams{add=" + add + ", remove=" + remove + "}";
  }

  static class MailAllowedSenderModifyParamsBuilder
      implements MailAllowedSenderService.ModifyParams.MailAllowedSenderModifyParamsBuilder {

    private ImmutableList<String> add;
    private ImmutableList<String> remove;

    @Override
    public MailAllowedSenderService.ModifyParams.MailAllowedSenderModifyParamsBuilder remove(ImmutableList<String> input) {
      this.remove = input;
      return this;
    }

    @Override
    public MailAllowedSenderService.ModifyParams.MailAllowedSenderModifyParamsBuilder add(ImmutableList<String> input) {
      this.add = input;
      return this;
    }

    @Override
    public MailAllowedSenderService.ModifyParams build() {
      return new AutoValue_MailAllowedSenderService_ModifyParams(add, remove);
    }
  }
}
