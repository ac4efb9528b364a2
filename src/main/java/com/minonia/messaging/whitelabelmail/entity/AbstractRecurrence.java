/*
 * Stores the parts of a recurrence rule as an immutable value: frequency, interval, count, until,
 * set position, a day list and a month-day list, each of them nullable. The nested builder gathers
 * the seven values one setter at a time and passes them in a fixed order to the
 * AutoValue_Recurrence constructor. Equality, hashing and the text form all walk the same seven
 * fields in the same order.
 */
package com.minonia.messaging.whitelabelmail.entity;

import com.google.common.collect.ImmutableList;

abstract class AbstractRecurrence extends Recurrence {

    /**
     * Neither this constructor nor the builder checks any field, so every one of them may be null.
     */
    private final Long setPos;
    private final Long count;
    /**
     * Both lists are ImmutableList, so the getters can hand them out without exposing a mutable
     * collection.
     */
    private final ImmutableList<RecurrenceDay> dayList;
    private final ImmutableList<Long> monthDayList;
    private final Long interval;
    private final Long until;
    private final RecurrenceFrequency frequency;

    AbstractRecurrence(
            Long setPos,
            Long count,
            ImmutableList<RecurrenceDay> dayList,
            ImmutableList<Long> monthDayList,
            Long interval,
            Long until,
            RecurrenceFrequency frequency) {
        this.setPos = setPos;
        this.count = count;
        this.dayList = dayList;
        this.monthDayList = monthDayList;
        this.interval = interval;
        this.until = until;
        this.frequency = frequency;
    }

    @Override
    public Long getCount() {
        return count;
    }

    @Override
    public ImmutableList<RecurrenceDay> getDayList() {
        return dayList;
    }

    @Override
    public RecurrenceFrequency getFrequency() {
        return frequency;
    }

    @Override
    public Long getInterval() {
        return interval;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof Recurrence) {
            Recurrence that = (Recurrence) o;
            // Each field is matched null-safely against the other object's getter, and the chain
            // stops at the first mismatch. Because the comparison goes through getters, an
            // instance of another Recurrence subclass with the same seven values also compares
            // equal.
            return ((this.setPos == null) ? (that.getSetPos() == null) : this.setPos.equals(that.getSetPos()))
                    && ((this.count == null) ? (that.getCount() == null) : this.count.equals(that.getCount()))
                    && ((this.dayList == null) ? (that.getDayList() == null) : this.dayList.equals(that.getDayList()))
                    && ((this.monthDayList == null) ? (that.getMonthDayList() == null) : this.monthDayList.equals(that.getMonthDayList()))
                    && ((this.interval == null) ? (that.getInterval() == null) : this.interval.equals(that.getInterval()))
                    && ((this.until == null) ? (that.getUntil() == null) : this.until.equals(that.getUntil()))
                    && ((this.frequency == null) ? (that.getFrequency() == null) : this.frequency.equals(that.getFrequency()));
        }
        return false;
    }

    @Override
    public ImmutableList<Long> getMonthDayList() {
        return monthDayList;
    }

    @Override
    public Long getSetPos() {
        return setPos;
    }

    @Override
    public Long getUntil() {
        return until;
    }

    @Override
    public int hashCode() {
        // Folds the seven field hashes in the same order as equals: multiply by 1000003, then XOR
        // in the next hash, using 0 for null. With every field null, the result is 1000003 to the
        // seventh power, wrapped to 32 bits.
        int h = 1;
        h *= 1000003;
        h ^= (setPos == null) ? 0 : setPos.hashCode();
        h *= 1000003;
        h ^= (count == null) ? 0 : count.hashCode();
        h *= 1000003;
        h ^= (dayList == null) ? 0 : dayList.hashCode();
        h *= 1000003;
        h ^= (monthDayList == null) ? 0 : monthDayList.hashCode();
        h *= 1000003;
        h ^= (interval == null) ? 0 : interval.hashCode();
        h *= 1000003;
        h ^= (until == null) ? 0 : until.hashCode();
        h *= 1000003;
        h ^= (frequency == null) ? 0 : frequency.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "Recurrence{"
                + "setPos=" + setPos + ", "
                + "count=" + count + ", "
                + "dayList=" + dayList + ", "
                + "monthDayList=" + monthDayList + ", "
                + "interval=" + interval + ", "
                + "until=" + until + ", "
                + "frequency=" + frequency
                + "}";
    }

    /**
     * Mutable collector with no synchronization. Each setter overwrites its slot and returns this
     * builder for chaining. build can be called more than once, and each call makes a new object
     * from the current values.
     */
    static class AbstractRecurrenceBuilder implements RecurrenceBuilder {
        private Long setPos;
        private Long count;
        private ImmutableList<RecurrenceDay> dayList;
        private ImmutableList<Long> monthDayList;
        private Long interval;
        private Long until;
        private RecurrenceFrequency frequency;
        @Override
        public RecurrenceBuilder setPos(Long setPos) {
            this.setPos = setPos;
            return this;
        }
        @Override
        public RecurrenceBuilder count(Long count) {
            this.count = count;
            return this;
        }
        @Override
        public RecurrenceBuilder dayList(ImmutableList<RecurrenceDay> dayList) {
            this.dayList = dayList;
            return this;
        }
        @Override
        public RecurrenceBuilder monthDayList(ImmutableList<Long> monthDayList) {
            this.monthDayList = monthDayList;
            return this;
        }
        @Override
        public RecurrenceBuilder interval(Long interval) {
            this.interval = interval;
            return this;
        }
        @Override
        public RecurrenceBuilder until(Long until) {
            this.until = until;
            return this;
        }
        @Override
        public RecurrenceBuilder frequency(RecurrenceFrequency frequency) {
            this.frequency = frequency;
            return this;
        }
        @Override
        public Recurrence build() {
            // Argument order must match the constructor's parameters. setPos, count, interval and
            // until are all Long, so swapping two of them would still compile.
            return new AutoValue_Recurrence(
                    this.setPos,
                    this.count,
                    this.dayList,
                    this.monthDayList,
                    this.interval,
                    this.until,
                    this.frequency);
        }
    }

}
