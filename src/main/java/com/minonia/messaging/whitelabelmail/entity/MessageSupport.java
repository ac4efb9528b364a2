/*
 * Declares an empty final class that holds no state or behavior.
 */
package com.minonia.messaging.whitelabelmail.entity;

public final class MessageSupport {}
