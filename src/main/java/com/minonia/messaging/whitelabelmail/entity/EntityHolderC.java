/*
 * Declares an empty final class that holds no state or behaviour.
 */
package com.minonia.messaging.whitelabelmail.entity;

public final class EntityHolderC {}
