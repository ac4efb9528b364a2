/*
 * Declares an empty public final class with no declared members.
 */
package com.minonia.messaging.whitelabelmail.entity;

public final class EntityPlaceholder {}
