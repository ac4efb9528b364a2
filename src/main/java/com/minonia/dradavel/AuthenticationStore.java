package com.minonia.dradavel;

public interface AuthenticationStore {

  /**
   * Retrieves stored authentication information.
   *
   * @param id ID of the authentication info
   */
  public AuthenticationInfo getAuthenticationInfo(String id) throws DradavelException;

  /**
   * Checks if the provided credentials are valid.
   *
   * @param username Name of the user.
   * @param password Password.
   */
  public void validateCredentials(String username, String password) throws DradavelAuthException;

  /**
   * Unlike lookup and login, storing and removing declare no checked exception.
   */
  public void storeAuthenticationInfo(String id, AuthenticationInfo info);

  public void removeAuthenticationInfo(String id);

  public AuthenticationInfo login(String username, String password) throws DradavelException;
}
