/*
 * Wraps one possibly null MailAlias as an immutable parameter value, with equals, hashCode and
 * toString over that field, and a builder whose build creates a new
 * AutoValue_MailAliasService_CreateParams from the object it holds.
 */
package com.minonia.dradavel.service;

import com.google.gson.annotations.SerializedName;

import com.minonia.dradavel.model.MailAlias;

/**
 * Possible parameters for the create action for mail alias.
 */
abstract class CreateParamsValue extends MailAliasService.CreateParams {

    private final MailAlias object;

    CreateParamsValue(MailAlias object) {
        this.object = object;
    }

    /**
     * Object to create.
     *
     * @return object to create
     */
    @Override
    @SerializedName("object")
    public MailAlias getObject() {
        return object;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any MailAliasService.CreateParams can match; a null object matches only another null
        // object, and otherwise MailAlias.equals decides.
        if (o instanceof MailAliasService.CreateParams) {
            MailAliasService.CreateParams that = (MailAliasService.CreateParams) o;
            MailAlias object = this.object;
            if (object == null) {
                return that.getObject() == null;
            }
            return object.equals(that.getObject());
        }
        return false;
    }

    @Override
    public int hashCode() {
        MailAlias object = this.object;
        // 0xf4243 is 1000003, so a null object hashes to 0 ^ 1000003 = 1000003, and a non-null
        // object's hash has those bits flipped.
        return (object == null ? 0 : object.hashCode()) ^ 0xf4243;
    }

    @Override
    public String toString() {
        return "CreateParams{object=" + object + "}";
    }

    static class CreateParamsBuilder implements MailAliasCreateParamsBuilder {

        private MailAlias object;

        @Override
        public MailAliasCreateParamsBuilder setObject(
            final MailAlias object) {
            this.object = object;
            return this;
        }

        /**
         * An object never set reaches the new value as null.
         */
        @Override
        public MailAliasService.CreateParams build() {
            return new AutoValue_MailAliasService_CreateParams(object);
        }

        CreateParamsBuilder() {
        }
    }
}
