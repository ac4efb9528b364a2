/*
 * Immutable OutOfOfficeItem value for the auto-reply screen. Its fields are reached under other
 * names: quote is returned by isEchoMode and set by echo, showDateSelection by isDefaultScheduling
 * and defaultScheduling, from and to by start and end, and message by message2. The three booleans
 * must be set before build() succeeds, while from, to and message may stay null. Values change
 * only by copying through toBuilder, setting fields and building again.
 */
package app.autoreply;

final class OutOfOfficeUIItemValue extends OutOfOfficeItem {

    /**
     * Private, so instances come only from OutOfOfficeUIItemBuilder.build().
     */
    private OutOfOfficeUIItemValue(boolean enabled, boolean quote, ScheduledDateTime from, ScheduledDateTime to, String message, boolean showDateSelection) {
        this.enabled = enabled;
        this.quote = quote;
        this.from = from;
        this.to = to;
        this.message = message;
        this.showDateSelection = showDateSelection;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    /**
     * Returns the quote field.
     */
    public boolean isEchoMode() {
        return this.quote;
    }

    public ScheduledDateTime start() {
        return from;
    }

    public ScheduledDateTime end() {
        return to;
    }

    /**
     * Returns the message field, which may be null.
     */
    public String message2() {
        return this.message;
    }

    /**
     * Returns the showDateSelection field.
     */
    public boolean isDefaultScheduling() {
        return this.showDateSelection;
    }

    /**
     * The copy carries all six fields, so building it unchanged succeeds and gives an equal value.
     */
    public OutOfOfficeItem.Builder toBuilder() {
        return new OutOfOfficeUIItemBuilder(this);
    }

    public boolean equals(Object o) {
        boolean result = true;

        if (o == this) {
            return true;
        } else {
            // Matches any OutOfOfficeItem through its accessors, not only this class.
            if (o instanceof OutOfOfficeItem) {
                OutOfOfficeItem other = (OutOfOfficeItem) o;
                if (this.enabled != other.isEnabled()
                        || this.quote != other.isEchoMode()) {
                    // A mismatch in either of the first two booleans returns at once; the
                    // remaining fields are checked only when both match.
                    return false;
                }

                // A null from, to or message matches only null on the other side; otherwise the
                // fields are compared with equals.
                if (this.from == null) {
                    if (other.start() != null) {
                        result = false;
                    }
                } else if (!this.from.equals(other.start())) {
                    result = false;
                }

                if (this.to == null) {
                    if (other.end() != null) {
                        result = false;
                    }
                } else if (!this.to.equals(other.end())) {
                    result = false;
                }

                if (this.message == null) {
                    if (other.message2() != null) {
                        result = false;
                    }
                } else if (!this.message.equals(other.message2())) {
                    result = false;
                }

                if (this.showDateSelection != other.isDefaultScheduling()) {
                    result = false;
                }
            } else {
                result = false;
            }

            return result;
        }
    }

    public int hashCode() {
        // Each boolean is hashed as 1231 for true and 1237 for false, the same values
        // Boolean.hashCode gives. Each field is XORed in and then multiplied by 1000003, in
        // declaration order.
        int hash = ((this.enabled ? 1231 : 1237) ^ 1000003) * 1000003;
        hash = (hash ^ (this.quote ? 1231 : 1237)) * 1000003;
        hash = (hash ^ (this.from == null ? 0 : this.from.hashCode())) * 1000003;
        hash = (hash ^ (this.to == null ? 0 : this.to.hashCode())) * 1000003;
        hash = (hash ^ (this.message == null ? 0 : this.message.hashCode())) * 1000003;
        return hash ^ (this.showDateSelection ? 1231 : 1237);
    }

    public String toString() {
        // Prints field names rather than accessor names, for example "quote" rather than echo
        // mode.
        return "OutOfOfficeUIItem{enabled=" + this.enabled + ", quote=" + this.quote + ", from=" + this.from + ", to=" + this.to + ", message=" + this.message + ", showDateSelection=" + this.showDateSelection + "}";
    }

    private final boolean enabled;
    private final boolean quote;
    private final ScheduledDateTime from;
    private final ScheduledDateTime to;
    private final String message;
    private final boolean showDateSelection;

    static final class OutOfOfficeUIItemBuilder implements OutOfOfficeItem.Builder {

        OutOfOfficeUIItemBuilder() {
        }

        /**
         * Reads every accessor of the source, so all three required booleans are set and build()
         * cannot fail on a copy.
         */
        private OutOfOfficeUIItemBuilder(OutOfOfficeItem source) {
            this.enabled = source.isEnabled();
            this.quote = source.isEchoMode();
            this.from = source.start();
            this.to = source.end();
            this.message = source.message2();
            this.showDateSelection = source.isDefaultScheduling();
        }

        public OutOfOfficeItem.Builder enabled(boolean value) {
            this.enabled = value;
            return this;
        }

        /**
         * Sets the quote field.
         */
        public OutOfOfficeItem.Builder echo(boolean value) {
            this.quote = value;
            return this;
        }

        /**
         * Sets the showDateSelection field.
         */
        public OutOfOfficeItem.Builder defaultScheduling(boolean value) {
            this.showDateSelection = value;
            return this;
        }

        public OutOfOfficeItem.Builder start(ScheduledDateTime from) {
            this.from = from;
            return this;
        }

        public OutOfOfficeItem.Builder end(ScheduledDateTime to) {
            this.to = to;
            return this;
        }

        public OutOfOfficeItem.Builder message(String message) {
            this.message = message;
            return this;
        }

        public OutOfOfficeItem build() {
            // Only the boxed booleans are checked. For example, a builder on which only
            // enabled(true) was called fails with a message ending " quote showDateSelection".
            String missing = "";
            if (this.enabled == null) {
                missing = missing + " enabled";
            }

            if (this.quote == null) {
                missing = missing + " quote";
            }

            if (this.showDateSelection == null) {
                missing = missing + " showDateSelection";
            }

            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            } else {
                return new OutOfOfficeUIItemValue(this.enabled, this.quote, this.from, this.to, this.message, this.showDateSelection);
            }
        }

        /**
         * Boxed so that null marks "never set"; from, to and message are plain references and may
         * stay null.
         */
        private Boolean enabled;
        private Boolean quote;
        private ScheduledDateTime from;
        private ScheduledDateTime to;
        private String message;
        private Boolean showDateSelection;
    }
}
