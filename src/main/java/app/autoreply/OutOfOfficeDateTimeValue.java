/*
 * Immutable ScheduledDateTime value holding a CalendarDate and a TimeOfDay, either of which may be
 * null. New values come only from the nested builder, either empty or copied from an existing
 * value by toBuilder. Equality and hashing use both fields, and equality compares against any
 * ScheduledDateTime through its accessors.
 */
package app.autoreply;

final class OutOfOfficeDateTimeValue extends ScheduledDateTime {



    public CalendarDate date() {
        return this.date;
    }

    public TimeOfDay time() {
        return this.time;
    }

    /**
     * Copies both fields into a fresh builder, so changing the builder produces a new value and
     * leaves this one unchanged.
     */
    public ScheduledDateTime.Builder toBuilder() {
        return new OutOfOfficeDateTimeBuilder(this);
    }

    /**
     * Any ScheduledDateTime with equal date() and time() counts as equal, not only this class; a
     * null field matches only a null field on the other side.
     */
    public boolean equals(Object o) {
        boolean result = true;

        if (o == this) {
            return true;
        } else {
            if (o instanceof ScheduledDateTime) {
                ScheduledDateTime other = (ScheduledDateTime) o;
                if (this.date == null) {
                    if (other.date() != null) {
                        result = false;
                    }
                } else if (!this.date.equals(other.date())) {
                    result = false;
                }

                if (this.time == null) {
                    if (other.time() != null) {
                        result = false;
                    }
                } else if (!this.time.equals(other.time())) {
                    result = false;
                }
            } else {
                result = false;
            }

            return result;
        }
    }

    public int hashCode() {
        int dateHash;
        dateHash = this.date == null ? 0 : this.date.hashCode();

        // With a null date, dateHash is 0 and this becomes 1000003 * 1000003, which wraps in int
        // arithmetic; the time hash is then XORed in.
        int hash = (dateHash ^ 1000003) * 1000003;
        int timeHash;
        timeHash = this.time == null ? 0 : this.time.hashCode();
        return hash ^ timeHash;
    }

    public String toString() {
        return "OutOfOfficeDateTime{date=" + this.date + ", time=" + this.time + "}";
    }

    private final CalendarDate date;
    private final TimeOfDay time;


    /**
     * Private, so instances come only from the builder's build().
     */
    private OutOfOfficeDateTimeValue(CalendarDate date, TimeOfDay time) {
        this.date = date;
        this.time = time;
    }

    static final class OutOfOfficeDateTimeBuilder implements ScheduledDateTime.Builder {

        /**
         * An empty builder starts with both fields null, and build() does not reject null.
         */
        OutOfOfficeDateTimeBuilder() {
        }

        /**
         * Used by toBuilder; it reads through the accessors, so it copies from any
         * ScheduledDateTime.
         */
        private OutOfOfficeDateTimeBuilder(ScheduledDateTime source) {
            this.date = source.date();
            this.time = source.time();
        }

        public ScheduledDateTime.Builder date(CalendarDate date) {
            this.date = date;
            return this;
        }

        public ScheduledDateTime.Builder time(TimeOfDay time) {
            this.time = time;
            return this;
        }

        public ScheduledDateTime build() {
            // There is no required-property check here, unlike the date and time builders.
            return new OutOfOfficeDateTimeValue(this.date, this.time);
        }

        private CalendarDate date;
        private TimeOfDay time;
    }
}
