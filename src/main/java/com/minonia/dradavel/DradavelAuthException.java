package com.minonia.dradavel;

/**
 * The session could not be had: a login failed, or the server asked for authentication again.
 */
public class DradavelAuthException extends DradavelErrorException {

  public DradavelAuthException(String message) {
    super(message);
  }

  public DradavelAuthException(DradavelError error) {
    super(error);
  }
}
