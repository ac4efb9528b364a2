package com.minonia.dradavel;

/**
 * This exception is thrown when the network is not available.
 */
public final class NetworkUnavailableException extends DradavelException {
}
