package com.minonia.dradavel;

/**
 * Base of every failure the dradavel client reports: transport, parse, session and server errors.
 */
public class DradavelException extends Exception {

  public DradavelException() {
  }

  public DradavelException(String message) {
    super(message);
  }

  public DradavelException(String message, Throwable cause) {
    super(message, cause);
  }
}
