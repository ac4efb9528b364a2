/*
 * Declares an empty final class with no members; the annotation suppresses unused warnings.
 */
package com.minonia.messaging.whitelabelmail.entity;

@SuppressWarnings("unused") public final class ReservedEntityY {
}
