/*
 * Pairs a text with AiSmartReplyActions options as an immutable AiChatService.SmartReplyParams
 * value. It is built by a nested builder whose build() passes both values to
 * AutoValue_AiChatService_SmartReplyParams. Either value may be left null.
 */
package com.minonia.dradavel.service;

import com.google.gson.annotations.SerializedName;

import com.minonia.dradavel.model.AiSmartReplyActions;

abstract class SmartReplyParams extends AiChatService.SmartReplyParams {
    /**
     * Options are compared and hashed through AiSmartReplyActions' own equals and hashCode, so
     * equality of these params follows that type's rules.
     */
    private final AiSmartReplyActions options;
    private final String text;

    SmartReplyParams(AiSmartReplyActions options, String text) {
        this.options = options;
        this.text = text;
    }

    @Override
    @SerializedName("options") public AiSmartReplyActions getOptions() {
        return options;
    }

    @Override
    @SerializedName("text") public String getText() {
        return text;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof AiChatService.SmartReplyParams) {
            AiChatService.SmartReplyParams that = (AiChatService.SmartReplyParams) o;
            // Both fields must be equal, or null on both sides, and the other object's values are
            // read through its getters.
            return (options == null ? that.getOptions() == null : options.equals(that.getOptions()))
                    && (text == null ? that.getText() == null : text.equals(that.getText()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // When text is null, the hash is (1000003 XOR the options hash) multiplied by 1000003 and
        // wrapped to int.
        int h = 1;
        h *= 1000003;
        h ^= (options == null) ? 0 : options.hashCode();
        h *= 1000003;
        h ^= (text == null) ? 0 : text.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "SmartReplyParams{options=" + options + ", text=" + text + "}";
    }

    static class Builder implements AiChatService.SmartReplyParams.Builder {
        private AiSmartReplyActions options;
        private String text;
        Builder() {
        }

        @Override
        public AiChatService.SmartReplyParams.Builder options(AiSmartReplyActions options) {
            this.options = options;
            return this;
        }

        @Override
        public AiChatService.SmartReplyParams.Builder text(String text) {
            this.text = text;
            return this;
        }

        /**
         * Unset values are passed as null. The builder keeps its state, so it can build again with
         * the same values.
         */
        @Override
        public AiChatService.SmartReplyParams build() {
            return new AutoValue_AiChatService_SmartReplyParams(options, text);

        }
    }

}
