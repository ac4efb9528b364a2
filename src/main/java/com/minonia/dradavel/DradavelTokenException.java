package com.minonia.dradavel;

/**
 * Passes the DradavelError to DradavelErrorException and adds no state.
 */
public final class DradavelTokenException extends DradavelErrorException {

  public DradavelTokenException(DradavelError dradavelError) {
    super(dradavelError);
  }

}
