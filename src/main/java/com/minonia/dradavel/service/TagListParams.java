/*
 * Property-less request value for listing tags. Every TagService.ListParams instance equals every
 * other, so hashCode is the constant 1, and the Builder just creates a new empty instance.
 */
package com.minonia.dradavel.service;

/**
 * Value implementation of {@link TagService.ListParams}; it has no properties.
 */
abstract class TagListParams extends TagService.ListParams {

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // The type alone decides, as there are no fields to compare.
        if (o instanceof TagService.ListParams) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return 1;
    }

    @Override
    public String toString() {
        return "ListParams{}";
    }

    static class Builder implements TagService.ListParams.ListParamsBuilder {
        @Override
        public TagService.ListParams build() {
            return new AutoValue_TagService_ListParams();
        }
    }

}
