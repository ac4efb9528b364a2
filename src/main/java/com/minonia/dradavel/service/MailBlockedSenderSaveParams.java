/*
 * Read-only request value carrying the full blocked-sender settings object to save. The Builder's
 * setObject stores the settings and build() creates a new instance with them. Equality, hashing
 * and the string form all defer to the settings object itself.
 */
package com.minonia.dradavel.service;

import com.minonia.dradavel.model.BlockedSenderSettings;
import com.google.gson.annotations.SerializedName;

/**
 * Value implementation of {@link MailBlockedSenderService.SaveParams}.
 */
abstract class MailBlockedSenderSaveParams extends MailBlockedSenderService.SaveParams {

    /**
     * The getter's annotation serializes this under "object", and the Builder's setter is named
     * setObject to match.
     */
    private final BlockedSenderSettings settings;

    MailBlockedSenderSaveParams(BlockedSenderSettings settings) {
        this.settings = settings;
    }

    @Override
    @SerializedName("object")
    public BlockedSenderSettings getSettings() {
        return settings;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any SaveParams implementation is compared through getSettings(). A null settings field
        // matches only a null getter result.
        if (o instanceof MailBlockedSenderService.SaveParams) {
            MailBlockedSenderService.SaveParams that = (MailBlockedSenderService.SaveParams) o;
            if (settings == null) {
                return that.getSettings() == null;
            }
            return settings.equals(that.getSettings());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Null settings give 1000003; otherwise the result is the settings' own hash XOR the
        // constant.
        return (settings == null ? 0 : settings.hashCode()) ^ 1000003;
    }

    @Override
    public String toString() {
        return "SaveParams{object=" + settings + "}";
    }

    static class Builder implements MailBlockedSenderService.SaveParams.MailBlockedSenderSaveParamsBuilder {
        private BlockedSenderSettings settings;

        @Override
        public MailBlockedSenderService.SaveParams.MailBlockedSenderSaveParamsBuilder setObject(BlockedSenderSettings settings) {
            this.settings = settings;
            return this;
        }

        @Override
        public MailBlockedSenderService.SaveParams build() {
            return new AutoValue_MailBlockedSenderService_SaveParams(settings);
        }
    }
}
