/*
 * Names four repetition intervals, DAILY through YEARLY, as plain constants.
 */
package com.minonia.messaging.whitelabelmail.entity;

public enum RecurrenceFrequency {
    DAILY,

    WEEKLY,

    MONTHLY,

    YEARLY
}
