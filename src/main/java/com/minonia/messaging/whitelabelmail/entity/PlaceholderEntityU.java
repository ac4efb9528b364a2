/*
 * Declares a public final class with no declared members or behavior.
 */
package com.minonia.messaging.whitelabelmail.entity;

public final class PlaceholderEntityU {
}
