/*
 * Declares an empty public final class with no fields or methods.
 */
package com.minonia.messaging.whitelabelmail.entity;

public final class EntityPlaceholderN {
}
