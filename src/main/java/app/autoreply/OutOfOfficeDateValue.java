/*
 * Immutable CalendarDate value holding year, month and day as plain ints. It is created only
 * through the nested builder, whose build() fails unless all three fields were set. Equality is by
 * value against any CalendarDate, and the hash mixes the three fields in a fixed order.
 */
package app.autoreply;

final class OutOfOfficeDateValue extends CalendarDate {

    /**
     * Private, so only the builder creates instances; no range check is made on any field.
     */
    private OutOfOfficeDateValue(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }


    public int year() {
        return year;
    }

    public int month() {
        return month;
    }

    public int day() {
        return day;
    }

    public boolean equals(Object o) {
        boolean result = true;
        if (o == this) {
            return true;
        } else {
            // Compares through the other object's accessors, so a different CalendarDate subclass
            // with the same three numbers is equal.
            if (o instanceof CalendarDate) {
                CalendarDate other = (CalendarDate) o;
                if (this.year != other.year()
                        || this.month != other.month()
                        || this.day != other.day()) {
                    result = false;
                }
            } else {
                result = false;
            }

            return result;
        }
    }

    public int hashCode() {
        // Each field is XORed into the running value, which is then multiplied by 1000003 with int
        // wraparound, so swapping month and day generally changes the hash.
        return ((this.year ^ 1000003) * 1000003 ^ this.month) * 1000003 ^ this.day;
    }

    public String toString() {
        return "OutOfOfficeDate{year=" + this.year + ", month=" + this.month + ", day=" + this.day + "}";
    }

    private final int year;
    private final int month;
    private final int day;

    static final class OutOfOfficeDateBuilder implements CalendarDate.Builder {

        OutOfOfficeDateBuilder() {
        }

        public CalendarDate.Builder year(int value) {
            this.year = value;
            return this;
        }

        public CalendarDate.Builder month(int value) {
            this.month = value;
            return this;
        }

        public CalendarDate.Builder day(int value) {
            this.day = value;
            return this;
        }

        public CalendarDate build() {
            // Collects the name of each field that was never set. For example, with only year set,
            // the exception message ends with " month day".
            String missing = "";
            if (this.year == null) {
                missing = missing + " year";
            }

            if (this.month == null) {
                missing = missing + " month";
            }

            if (this.day == null) {
                missing = missing + " day";
            }

            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            } else {
                return new OutOfOfficeDateValue(this.year, this.month, this.day);
            }
        }

        /**
         * Boxed so that null means "never set", which keeps an explicit 0 apart from a missing
         * value.
         */
        private Integer year;
        private Integer month;
        private Integer day;
    }
}
