/*
 * Declares a final class with no members; it holds no state and has no behaviour.
 */
package com.minonia.messaging.whitelabelmail.repository.impl;

public final class EmptyRepositoryHolder {
}
