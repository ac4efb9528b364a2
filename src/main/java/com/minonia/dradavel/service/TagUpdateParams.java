/*
 * Read-only request value holding one mail tag for an update call. The Builder's setTag stores it
 * and build() passes it on, and the tag alone decides equals, hashCode and toString.
 */
package com.minonia.dradavel.service;

import com.minonia.dradavel.model.MailTag;
import com.google.gson.annotations.SerializedName;

/**
 * Value implementation of {@link TagService.UpdateParams}.
 */
abstract class TagUpdateParams extends TagService.UpdateParams {

    private final MailTag tag;

    TagUpdateParams(MailTag tag) {
        this.tag = tag;
    }

    @Override
    @SerializedName("tag")
    public MailTag getTag() {
        return tag;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any TagService.UpdateParams can match, read through getTag(); a null tag equals only a
        // null one.
        if (o instanceof TagService.UpdateParams) {
            TagService.UpdateParams that = (TagService.UpdateParams) o;
            if (tag == null) {
                return that.getTag() == null;
            }
            return tag.equals(that.getTag());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The hash is the tag's own hash XOR 1000003, so it stays consistent with equals only
        // while the tag's equals and hashCode agree.
        return (tag == null ? 0 : tag.hashCode()) ^ 1000003;
    }

    @Override
    public String toString() {
        return "UpdateParams{tag=" + tag + "}";
    }

    static class Builder implements TagService.UpdateParams.UpdateParamsBuilder {
        private MailTag tag;

        @Override
        public TagService.UpdateParams.UpdateParamsBuilder setTag(MailTag tag) {
            this.tag = tag;
            return this;
        }

        @Override
        public TagService.UpdateParams build() {
            return new AutoValue_TagService_UpdateParams(tag);
        }
    }
}
