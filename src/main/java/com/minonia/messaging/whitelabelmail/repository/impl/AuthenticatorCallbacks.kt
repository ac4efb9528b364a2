/*
 * Stores an authenticator's tokens in IdentityDao rows keyed by user name. The access token lives
 * in the token field and the refresh token in the password field. The client id comes from a
 * string resource, and the authenticator id is the one given to the constructor.
 */
package com.minonia.messaging.whitelabelmail.repository.impl

import android.content.res.Resources
import com.minonia.messaging.whitelabelmail.entity.Credentials
import com.minonia.dradavel.impl.DefaultAuthenticator
import app.accounts.IdentityDao
import app.concurrency.StringRes

class AuthenticatorCallbacks(
  private val authenticationDao: IdentityDao,
  private val resources: Resources,
  private val authenticatorId: String
) : DefaultAuthenticator.AuthenticationStorage {

  override fun getStoredToken(userName: String): String? {
    return authenticationDao.getByName(userName)?.token
  }

  override fun getClientId(): String {
    return resources.getString(StringRes.client_id)
  }

  override fun getStoredRefreshToken(userName: String): String? {
    return authenticationDao.getByName(userName)?.password
  }

  override fun getAuthenticatorId(): String {
    return authenticatorId
  }

  /**
   * A non-null value updates the existing row or creates a new one holding only the user name and
   * token. A null value only clears the token of an existing row, so no row is ever created just
   * to hold nothing.
   */
  override fun saveToken(userName: String, value: String?) {
    val authentication = authenticationDao.getByName(userName)
    if (value != null) {
      if (authentication == null) {
        authenticationDao.insert(Credentials
            .newBuilder()
            .userName(userName)
            .token(value)
            .build())
        return
      }
      authenticationDao.update(authentication
          .toBuilder()
          .token(value)
          .build())
      return
    }
    if (authentication?.token != null) {
      authenticationDao.update(authentication
          .toBuilder()
          .token(null)
          .build())
    }
  }

  /**
   * This mirrors saveToken but works on the password field. A row created here has no token until
   * saveToken runs for the same user name.
   */
  override fun saveRefreshToken(userName: String, value: String?) {
    val authentication = authenticationDao.getByName(userName)
    if (value != null) {
      if (authentication == null) {
        authenticationDao.insert(Credentials
            .newBuilder()
            .userName(userName)
            .setPassword(value)
            .build())
        return
      }
      authenticationDao.update(authentication
          .toBuilder()
          .setPassword(value)
          .build())
      return
    }
    if (authentication?.password != null) {
      authenticationDao.update(authentication
          .toBuilder()
          .setPassword(null)
          .build())
    }
  }
}
