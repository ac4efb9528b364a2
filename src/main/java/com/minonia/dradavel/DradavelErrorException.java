package com.minonia.dradavel;

/**
 * A JSON-RPC error reply from the server, with the error object it carried.
 */
public class DradavelErrorException extends DradavelException {

  private final DradavelError error;

  public DradavelErrorException(DradavelError error) {
    super(error == null ? null : error.getCode() + ": " + error.getMessage());
    this.error = error;
  }

  DradavelErrorException(String message) {
    super(message);
    this.error = null;
  }

  public DradavelError getError() {
    return error;
  }

  public DradavelError error() {
    return error;
  }

  public DradavelError getDradavelError() {
    return error;
  }
}
