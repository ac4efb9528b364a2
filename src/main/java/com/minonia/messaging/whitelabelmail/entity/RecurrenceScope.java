/*
 * Names three scopes, INSTANCE, FUTURE and ALL, with no extra fields.
 */
package com.minonia.messaging.whitelabelmail.entity;

public enum RecurrenceScope {
    INSTANCE,
    FUTURE,
    ALL,
}
