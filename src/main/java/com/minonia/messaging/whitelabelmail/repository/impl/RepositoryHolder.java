/*
 * Declares a final class with no members, state or behaviour of its own.
 */
package com.minonia.messaging.whitelabelmail.repository.impl;

public final class RepositoryHolder {
}
