/*
 * Pairs a text with AiSmartComposeActions options as an immutable AiChatService.SmartComposeParams
 * value. The builder stores both, and build() hands them to
 * AutoValue_AiChatService_SmartComposeParams. equals, hashCode and toString use both fields.
 */
package com.minonia.dradavel.service;

import com.google.gson.annotations.SerializedName;

import com.minonia.dradavel.model.AiSmartComposeActions;

abstract class SmartComposeParams extends AiChatService.SmartComposeParams {
    /**
     * Options are compared with their type's own equals and hashed with its own hashCode. Equality
     * of these params therefore depends on how AiSmartComposeActions defines those methods.
     */
    private final AiSmartComposeActions options;
    private final String text;

    SmartComposeParams(AiSmartComposeActions options, String text) {
        this.options = options;
        this.text = text;
    }

    @Override
    @SerializedName("options") public AiSmartComposeActions getOptions() {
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
        if (o instanceof AiChatService.SmartComposeParams) {
            AiChatService.SmartComposeParams that = (AiChatService.SmartComposeParams) o;
            // Any AiChatService.SmartComposeParams can match, provided options and text are each
            // equal or each null.
            return (options == null ? that.getOptions() == null : options.equals(that.getOptions()))
                    && (text == null ? that.getText() == null : text.equals(that.getText()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // With options null, the hash is 1000003 squared wrapped to int, which is -721379959, XOR
        // the text's hash.
        int h = 1;
        h *= 1000003;
        h ^= (options == null) ? 0 : options.hashCode();
        h *= 1000003;
        h ^= (text == null) ? 0 : text.hashCode();
        return h;
    }

    @Override
    public String toString() {
        // Options appear through their own toString.
        return "SmartComposeParams{options=" + options + ", text=" + text + "}";
    }

    static class Builder implements AiChatService.SmartComposeParams.Builder {
        private AiSmartComposeActions options;
        private String text;
        Builder() {
        }

        @Override
        public AiChatService.SmartComposeParams.Builder options(AiSmartComposeActions options) {
            this.options = options;
            return this;
        }

        @Override
        public AiChatService.SmartComposeParams.Builder text(String text) {
            this.text = text;
            return this;
        }

        @Override
        public AiChatService.SmartComposeParams build() {
            // Unset values reach the new object as null.
            return new AutoValue_AiChatService_SmartComposeParams(options, text);
        }
    }

}
