/*
 * Gives each priority a fixed long value: HIGH 1, NORMAL 3, LOW 5.
 */
package com.minonia.messaging.whitelabelmail.entity;

public enum Priority {
    LOW(5),
    NORMAL(3),
    HIGH(1);

    private final long value;

    Priority(long value) {
        this.value = value;
    }

    public final long value() {return value;}
}
