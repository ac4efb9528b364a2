/*
 * Unchecked repository failure, with an optional message and a wrapped cause.
 */
package com.minonia.messaging.whitelabelmail.repository

class RepositoryException(message: String? = null, cause: Throwable? = null) : RuntimeException(message, cause)
