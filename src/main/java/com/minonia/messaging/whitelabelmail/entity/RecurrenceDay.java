/*
 * Lists the seven weekdays; ordinal runs from 0 for MONDAY to 6 for SUNDAY.
 */
package com.minonia.messaging.whitelabelmail.entity;

public enum RecurrenceDay {
    MONDAY,
    TUESDAY,
    WEDNESDAY,
    THURSDAY,
    FRIDAY,
    SATURDAY,
    SUNDAY,
}
