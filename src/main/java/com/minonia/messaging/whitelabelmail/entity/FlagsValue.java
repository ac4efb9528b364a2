/*
 * Holds an immutable set of message flags as a concrete MessageFlags, built through the nested
 * builder. The builder requires all five boolean flags and takes an optional list of user flags.
 * Each setter stores into a field that the matching accessor reads back: setAnswered and
 * isAnswered share flagged, setRead and isRead share seen, setDraft and isDraft share forwarded,
 * setFlagged and isFlagged share answered, and setRecent and isRecent share showImages. equals,
 * hashCode and toString cover all six fields.
 */
package com.minonia.messaging.whitelabelmail.entity;

import com.google.common.collect.ImmutableList;

final class FlagsValue extends MessageFlags {
    /**
     * Boxed booleans let build tell an unset flag apart from one set to false.
     */
    static final class MessageFlagsBuilder implements MessageFlags.MessageFlagsBuilder {
        private Boolean seen;
        private Boolean flagged;
        private Boolean forwarded;
        private Boolean answered;
        private Boolean showImages;
        private ImmutableList<String> userFlags;

        MessageFlagsBuilder() {
        }

        @Override
        public MessageFlags.MessageFlagsBuilder setAnswered(final boolean flagged) {
            this.flagged = flagged;
            return this;
        }

        @Override
        public MessageFlags.MessageFlagsBuilder setRead(final boolean seen) {
            this.seen = seen;
            return this;
        }

        @Override
        public MessageFlags.MessageFlagsBuilder setDraft(final boolean forwarded) {
            this.forwarded = forwarded;
            return this;
        }

        @Override
        public MessageFlags.MessageFlagsBuilder setFlagged(final boolean answered) {
            this.answered = answered;
            return this;
        }

        @Override
        public MessageFlags.MessageFlagsBuilder setRecent(final boolean showImages) {
            this.showImages = showImages;
            return this;
        }

        /**
         * userFlags may stay null: build does not require it, and getUserFlags then returns null.
         */
        @Override
        public MessageFlags.MessageFlagsBuilder userFlags(final ImmutableList<String> userFlags) {
            this.userFlags = userFlags;
            return this;
        }

        /**
         * Lists every unset flag by field name. With only seen set, the message reads "Missing
         * required properties: flagged forwarded answered showImages". The check also guards the
         * unboxing into the constructor's primitive parameters.
         */
        @Override
        public MessageFlags build() {
            String missing = "";

            if (seen == null) {
                missing += " seen";
            }
            if (flagged == null) {
                missing += " flagged";
            }
            if (forwarded == null) {
                missing += " forwarded";
            }
            if (answered == null) {
                missing += " answered";
            }
            if (showImages == null) {
                missing += " showImages";
            }

            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }

            return new FlagsValue(seen, flagged, forwarded, answered, showImages, userFlags);
        }
    }

    private final boolean seen;
    private final boolean flagged;
    private final boolean forwarded;
    private final boolean answered;
    private final boolean showImages;

    /**
     * Stored as given; because the type is ImmutableList, its contents cannot change after build.
     */
    private final ImmutableList<String> userFlags;

    private FlagsValue(final boolean seen, final boolean flagged, final boolean forwarded, final boolean answered, final boolean showImages, final ImmutableList<String> userFlags) {
        this.seen = seen;
        this.flagged = flagged;
        this.forwarded = forwarded;
        this.answered = answered;
        this.showImages = showImages;
        this.userFlags = userFlags;
    }

    @Override
    public boolean isRead() {
        return seen;
    }

    @Override
    public boolean isAnswered() {
        return flagged;
    }

    @Override
    public boolean isDraft() {
        return forwarded;
    }

    @Override
    public boolean isFlagged() {
        return answered;
    }

    @Override
    public boolean isRecent() {
        return showImages;
    }

    @Override
    public ImmutableList<String> getUserFlags() {
        return userFlags;
    }

    /**
     * Compares against any MessageFlags through its accessors. A null userFlags equals only a null
     * list.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof MessageFlags) {
            final MessageFlags that = (MessageFlags) o;
            return (this.seen == that.isRead()) && (this.flagged == that.isAnswered()) && (this.forwarded == that.isDraft()) && (this.answered == that.isFlagged()) && (this.showImages == that.isRecent()) && ((this.userFlags == null) ? (that.getUserFlags() == null) : this.userFlags.equals(that.getUserFlags()));
        }
        return false;
    }

    /**
     * Uses the same XOR-then-multiply scheme with 1000003 as the account settings value, with 1231
     * or 1237 for each boolean and 0 for a null list.
     */
    @Override
    public int hashCode() {
        int h = 1000003;
        h ^= this.seen ? 1231 : 1237;
        h *= 1000003;
        h ^= this.flagged ? 1231 : 1237;
        h *= 1000003;
        h ^= this.forwarded ? 1231 : 1237;
        h *= 1000003;
        h ^= this.answered ? 1231 : 1237;
        h *= 1000003;
        h ^= this.showImages ? 1231 : 1237;
        h *= 1000003;
        h ^= (this.userFlags == null) ? 0 : this.userFlags.hashCode();
        return h;
    }

    /**
     * Labels use the field names rather than the accessor names, so for example the value of
     * isAnswered is printed as flagged.
     */
    @Override
    public String toString() {
        return "Flags{" +
                "seen=" + seen +
                ", flagged=" + flagged +
                ", forwarded=" + forwarded +
                ", answered=" + answered +
                ", showImages=" + showImages +
                ", userFlags=" + userFlags +
                '}';
    }
}
