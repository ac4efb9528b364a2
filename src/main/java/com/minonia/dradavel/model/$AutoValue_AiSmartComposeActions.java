/*
 * Holds the four string settings of a compose request (length, tone, style and text) as an
 * immutable value, with Gson @SerializedName keys on the getters that match the property names.
 * Instances change by copying: toBuilder() seeds a Builder with the current values, setters
 * overwrite chosen fields, and build() makes a new AutoValue_AiSmartComposeActions, leaving the
 * source object as it was.
 */
package com.minonia.dradavel.model;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_AiSmartComposeActions extends AiSmartComposeActions {

    private final String length;
    private final String tone;
    private final String style;
    private final String text;

    $AutoValue_AiSmartComposeActions(
            String length,
            String tone,
            String style,
            String text) {
        this.length = length;
        this.tone = tone;
        this.style = style;
        this.text = text;
    }

    @Override
    @SerializedName("length")
    public String getLength() {
        return length;
    }

    @Override
    @SerializedName("tone")
    public String getTone() {
        return tone;
    }

    @Override
    @SerializedName("style")
    public String getStyle() {
        return style;
    }

    @Override
    @SerializedName("text")
    public String getText() {
        return text;
    }

    @Override
    public String toString() {
        // Prints every field, including text in full, and null values show as the word null, e.g.
        // AiSmartComposeActions{length=null, tone=formal, style=null, text=Hi}.
        return "AiSmartComposeActions{"
                + "length=" + length + ", "
                + "tone=" + tone + ", "
                + "style=" + style + ", "
                + "text=" + text
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof AiSmartComposeActions) {
            AiSmartComposeActions that = (AiSmartComposeActions) o;
            return (this.length == null ? that.getLength() == null : this.length.equals(that.getLength()))
                && (this.tone == null ? that.getTone() == null : this.tone.equals(that.getTone()))
                && (this.style == null ? that.getStyle() == null : this.style.equals(that.getStyle()))
                && (this.text == null ? that.getText() == null : this.text.equals(that.getText()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // String hashes depend only on content, so two instances holding the same four strings
        // always hash equally, which matches what equals decides.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= (length == null) ? 0 : this.length.hashCode();
        h$ *= 1000003;
        h$ ^= (tone == null) ? 0 : this.tone.hashCode();
        h$ *= 1000003;
        h$ ^= (style == null) ? 0 : this.style.hashCode();
        h$ *= 1000003;
        h$ ^= (text == null) ? 0 : this.text.hashCode();
        return h$;
    }

    @Override
    public AiSmartComposeActions.Builder toBuilder() {
        return new Builder(this);
    }

    static class Builder implements AiSmartComposeActions.Builder {
        private String length;
        private String tone;
        private String style;
        private String text;
        /**
         * Used when starting from scratch, so all four fields begin as null.
         */
        Builder() {
        }
        /**
         * Reads the source through its getters, so any AiSmartComposeActions implementation can
         * seed a Builder, not only this class.
         */
        private Builder(AiSmartComposeActions source) {
            this.length = source.getLength();
            this.tone = source.getTone();
            this.style = source.getStyle();
            this.text = source.getText();
        }
        @Override
        public AiSmartComposeActions.Builder length(String length) {
            this.length = length;
            return this;
        }
        @Override
        public AiSmartComposeActions.Builder tone(String tone) {
            this.tone = tone;
            return this;
        }
        @Override
        public AiSmartComposeActions.Builder style(String style) {
            this.style = style;
            return this;
        }
        @Override
        public AiSmartComposeActions.Builder text(String text) {
            this.text = text;
            return this;
        }
        @Override
        public AiSmartComposeActions build() {
            return new AutoValue_AiSmartComposeActions(
                this.length,
                this.tone,
                this.style,
                this.text);
        }
    }

}
