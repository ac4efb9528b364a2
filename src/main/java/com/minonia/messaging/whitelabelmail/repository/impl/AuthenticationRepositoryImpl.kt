/*
 * Reads stored credentials through IdentityDao. Lookups by id or user name throw
 * IllegalArgumentException when no row exists, while the default id query returns null instead.
 */
package com.minonia.messaging.whitelabelmail.repository.impl

import androidx.lifecycle.LiveData
import com.minonia.messaging.whitelabelmail.entity.Credentials
import app.accounts.IdentityDao
import app.repository.AuthenticationRepository

class AuthenticationRepositoryImpl(
  private val authenticationDao: IdentityDao
) : AuthenticationRepository {

  override fun getAuthentication(id: Long): Credentials {
    val authentication = authenticationDao.getById(id)
        ?: throw IllegalArgumentException("No authentication with id: $id")
    return authentication
  }

  override fun getAuthenticationByUserName(userName: String): Credentials {
    val authentication =
      authenticationDao.getByName(userName)
        ?: throw IllegalArgumentException("No authentication with userName: $userName")
    return authentication
  }

  override fun getAccounts(): LiveData<List<Credentials>> {
    return authenticationDao.observeAll()
  }

  override fun getAll(): List<Credentials> {
    return authenticationDao.getAll()
  }

  override fun getDefaultAuthenticationId(): Long? {
    return authenticationDao.getDefault()?.id
  }

  /**
   * A name counts as available only when no row with it exists; this check and any later insert
   * are separate DAO calls.
   */
  override fun isUserNameAvailable(userName: String): Boolean {
    return authenticationDao.getByName(userName) == null
  }
}
