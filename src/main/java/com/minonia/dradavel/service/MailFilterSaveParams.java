/*
 * Read-only request value holding one mail filter to save. The Builder's setMailFilter stores the
 * filter and build() passes it on unchecked; equals, hashCode and toString all defer to the
 * filter.
 */
package com.minonia.dradavel.service;

import com.minonia.dradavel.model.MailFilter;
import com.google.gson.annotations.SerializedName;

/**
 * Value implementation of {@link MailFilterService.SaveParams}.
 */
abstract class MailFilterSaveParams extends MailFilterService.SaveParams {

    /**
     * The getter's annotation gives this the JSON name "object", which is also the toString label.
     */
    private final MailFilter filter;

    MailFilterSaveParams(MailFilter filter) {
        this.filter = filter;
    }

    @Override
    @SerializedName("object")
    public MailFilter getMailFilter() {
        return filter;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof MailFilterService.SaveParams) {
            MailFilterService.SaveParams that = (MailFilterService.SaveParams) o;
            // With no filter set, only another SaveParams whose getMailFilter() is null is equal.
            if (filter == null) {
                return that.getMailFilter() == null;
            }
            return filter.equals(that.getMailFilter());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Example: a null filter hashes to 0 ^ 1000003 = 1000003.
        return (filter == null ? 0 : filter.hashCode()) ^ 1000003;
    }

    @Override
    public String toString() {
        return "SaveParams{object=" + filter + "}";
    }

    static class Builder implements MailFilterService.SaveParams.Builder {
        private MailFilter filter;

        @Override
        public MailFilterService.SaveParams.Builder setMailFilter(MailFilter filter) {
            this.filter = filter;
            return this;
        }

        @Override
        public MailFilterService.SaveParams build() {
            return new AutoValue_MailFilterService_SaveParams(filter);
        }
    }
}
