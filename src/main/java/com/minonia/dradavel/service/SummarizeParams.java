/*
 * Wraps a single text for summarizing as an immutable AiChatService.SummarizeParams value. A
 * builder's build() passes that text to AutoValue_AiChatService_SummarizeParams.
 */
package com.minonia.dradavel.service;

import com.google.gson.annotations.SerializedName;

abstract class SummarizeParams extends AiChatService.SummarizeParams {
    private final String text;

    SummarizeParams(String text) {
        this.text = text;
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
        if (o instanceof AiChatService.SummarizeParams) {
            AiChatService.SummarizeParams that = (AiChatService.SummarizeParams) o;
            // Equal when the texts match by value or when both are null.
            return text == null ? that.getText() == null : text.equals(that.getText());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // With one field, the hash is 1000003 XOR the text's hash, and a null text gives 1000003.
        int h = 1;
        h *= 1000003;
        h ^= (text == null) ? 0 : text.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "SummarizeParams{text=" + text + "}";
    }

    /**
     * text starts null, and the setter returns this builder for chaining.
     */
    static class Builder implements AiChatService.SummarizeParams.Builder {
        private String text;
        Builder() {
        }

        @Override
        public AiChatService.SummarizeParams.Builder text(String text) {
            this.text = text;
            return this;
        }

        @Override
        public AiChatService.SummarizeParams build() {
            return new AutoValue_AiChatService_SummarizeParams(text);
        }
    }

}
