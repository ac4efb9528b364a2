/*
 * Immutable TimeOfDay value holding an hour and a minute, created only through the nested builder,
 * whose build() fails unless both fields were set. No range check is made, so values such as hour
 * 25 are accepted.
 */
package app.autoreply;

final class OutOfOfficeTimeValue extends TimeOfDay {

    private OutOfOfficeTimeValue(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
    }


    public int hour() {
        return this.hour;
    }

    public int minute() {
        return this.minute;
    }

    public boolean equals(Object o) {
        boolean result = true;
        if (o == this) {
            return true;
        } else {
            // Compares through the other object's accessors, so any TimeOfDay with equal hour()
            // and minute() is equal.
            if (o instanceof TimeOfDay) {
                TimeOfDay other = (TimeOfDay) o;
                if (this.hour != other.hour()
                        || this.minute != other.minute()) {
                    result = false;
                }
            } else {
                result = false;
            }

            return result;
        }
    }

    public int hashCode() {
        // The hour is XORed with 1000003 and multiplied by 1000003 with int wraparound, then the
        // minute is XORed in; this keeps the hash consistent with equals.
        return (this.hour ^ 1000003) * 1000003 ^ this.minute;
    }

    public String toString() {
        return "OutOfOfficeTime{hour=" + this.hour + ", minute=" + this.minute + "}";
    }

    private final int hour;
    private final int minute;

    static final class OutOfOfficeTimeBuilder implements TimeOfDay.Builder {

        OutOfOfficeTimeBuilder() {
        }

        public TimeOfDay.Builder hour(int value) {
            this.hour = value;
            return this;
        }

        public TimeOfDay.Builder minute(int value) {
            this.minute = value;
            return this;
        }

        public TimeOfDay build() {
            // If neither field was set, the exception message ends with " hour minute".
            String missing = "";
            if (this.hour == null) {
                missing = missing + " hour";
            }

            if (this.minute == null) {
                missing = missing + " minute";
            }

            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            } else {
                return new OutOfOfficeTimeValue(this.hour, this.minute);
            }
        }

        /**
         * Boxed so that null marks a field that was never set, keeping it apart from an explicit
         * 0.
         */
        private Integer hour;
        private Integer minute;
    }
}
