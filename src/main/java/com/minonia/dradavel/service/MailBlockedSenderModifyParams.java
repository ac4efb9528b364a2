/*
 * Read-only request value describing a change to the blocked-sender list as two lists: entries to
 * add and entries to remove. The Builder fills each list through its own setter, and build()
 * creates a new instance with both, either of which may be null. equals, hashCode and toString use
 * both lists, in add-then-remove order.
 */
package com.minonia.dradavel.service;

import com.google.common.collect.ImmutableList;
import com.google.gson.annotations.SerializedName;

/**
 * Value implementation of {@link MailBlockedSenderService.ModifyParams}.
 */
abstract class MailBlockedSenderModifyParams extends MailBlockedSenderService.ModifyParams {

    /**
     * Either list is null when its setter was not called; equals and hashCode handle that case.
     */
    private final ImmutableList<String> add;
    private final ImmutableList<String> remove;

    MailBlockedSenderModifyParams(ImmutableList<String> add, ImmutableList<String> remove) {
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
        if (o instanceof MailBlockedSenderService.ModifyParams) {
            MailBlockedSenderService.ModifyParams that = (MailBlockedSenderService.ModifyParams) o;
            // Both lists must match with null equal only to null. ImmutableList equality is
            // element-wise and order-sensitive.
            if (add == null ? that.getAdd() == null : add.equals(that.getAdd())) {
                if (remove == null ? that.getRemove() == null : remove.equals(that.getRemove())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Example: with add and remove both empty lists (hash 1 each), h is (1 ^ 1000003) *
        // 1000003, that is 1000002 * 1000003 wrapped to int, and the result is h ^ 1.
        int h = ((add == null ? 0 : add.hashCode()) ^ 1000003) * 1000003;
        return h ^ (remove != null ? remove.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "ModifyParams{add=" + add + ", remove=" + remove + "}";
    }

    static class Builder implements MailBlockedSenderService.ModifyParams.MailBlockedSenderModifyParamsBuilder {
        private ImmutableList<String> add;
        private ImmutableList<String> remove;

        @Override
        public MailBlockedSenderService.ModifyParams.MailBlockedSenderModifyParamsBuilder setRemove(ImmutableList<String> remove) {
            this.remove = remove;
            return this;
        }

        @Override
        public MailBlockedSenderService.ModifyParams.MailBlockedSenderModifyParamsBuilder setAdd(ImmutableList<String> add) {
            this.add = add;
            return this;
        }

        @Override
        public MailBlockedSenderService.ModifyParams build() {
            return new AutoValue_MailBlockedSenderService_ModifyParams(add, remove);
        }
    }
}
