/*
 * Keeps a local store of mail aliases (Identity rows) in step with a remote alias service. Each
 * blocking method first calls checkThreading and then gets an auth token for the alias's account
 * (parentId). It then calls the service, converts the reply with the entity mapper and writes the
 * result through aliasDao. Service errors come back as RepositoryException with the original as
 * cause. refreshAliases reconciles by sortKey: mergeLocalAliases and findRemovedAliases split the
 * server and local lists into inserts, updates and deletes. Adding or updating a default alias
 * first clears the default flag on the account's other stored aliases. observeIdentities skips the
 * thread check and returns the DAO's LiveData as is.
 */
package com.minonia.messaging.whitelabelmail.repository.impl

import androidx.lifecycle.LiveData
import com.google.common.collect.ImmutableList
import com.minonia.messaging.whitelabelmail.entity.Identity
import com.minonia.messaging.whitelabelmail.repository.RepositoryException
import com.minonia.dradavel.DradavelErrorException
import com.minonia.dradavel.DradavelException
import com.minonia.dradavel.service.MailAliasService
import app.accounts.AliasDao
import app.log.LogDispatcher
import app.repository.AliasRepository
import app.repository.AuthenticationRepository
import threading.ThreadGuard

class AliasRepositoryImpl(
  threadUtils: ThreadGuard,
  log: LogDispatcher,
  dradavelConverter: EntityMapper,
  authenticationRepository: AuthenticationRepository,
  private val aliasDao: AliasDao,
  private val mailAliasService: MailAliasService,
) : BaseRepository(threadUtils, log, dradavelConverter, authenticationRepository), AliasRepository {

  // Server aliases not stored locally go to toInsert; stored ones that differ go to toUpdate
  private fun mergeLocalAliases(
    serverAliases: List<Identity>,
    localAliases: List<Identity>,
    toInsert: MutableList<Identity>,
    toUpdate: MutableList<Identity>
  ) {
    // Server and local aliases are matched by sortKey with a nested scan, so the cost grows with
    // server count times local count.
    for (serverAlias in serverAliases) {
      var alias = serverAlias
      val serverId = alias.sortKey
      var found = false
      var unchanged = false
      for (localAlias in localAliases) {
        if (serverId == localAlias.sortKey) {
          // The local row id is copied onto the server copy, so the update targets the existing
          // row and the equality check compares only the other fields. For example, server alias
          // sortKey "a" with no id and local alias "a" with id 7 become id 7; if nothing else
          // differs, the alias is skipped.
          alias = alias.toBuilder()
              .setId(localAlias.id)
              .build()
          if (alias == localAlias) {
            unchanged = true
          }
          found = true
        }
      }
      if (!found) {
        toInsert.add(alias)
      } else if (!unchanged) {
        toUpdate.add(alias)
      }
    }
  }

  /**
   * Local aliases whose sortKey appears in no server alias are collected for deletion; the scan
   * stops at the first match.
   */
  private fun findRemovedAliases(
    serverAliases: List<Identity>,
    localAliases: List<Identity>,
    removed: MutableList<Identity>
  ) {
    for (alias in localAliases) {
      val serverId = alias.sortKey
      var found = false
      for (serverAlias in serverAliases) {
        if (serverId == serverAlias.sortKey) {
          found = true
          break
        }
      }
      if (!found) {
        removed.add(alias)
      }
    }
  }

  /**
   * The alias argument decides the default handling and the account, while aliasToInsert (the
   * server copy) is what gets stored. Every stored default alias of the account is cleared before
   * the insert, so the new one ends up the only default. A clear that changes anything other than
   * exactly one row throws before the insert runs. The DAO insert result is returned, and addAlias
   * treats -1 as failure.
   */
  private fun saveAliasToDatabase(
    alias: Identity,
    aliasToInsert: Identity
  ): Long {
    if (alias.defaultAlias == true) {
      val localAliases = aliasDao.findAllByAccountId(alias.parentId)
      for (localAlias in localAliases) {
        if (localAlias.defaultAlias == true) {
          val count = aliasDao.update(
              localAlias.toBuilder()
                  .defaultAlias(false)
                  .build()
              )
          if (count != 1) {
            throw RepositoryException(
                "Failed to update alias to not be default in database: $localAlias")
          }
        }
      }
    }
    return aliasDao.insert(aliasToInsert)
  }

  override fun getAlias(id: Long): Identity? {
    checkThreading()
    return aliasDao.findById(id)
  }

  override fun getIdentities(id: Long): List<Identity> {
    checkThreading()
    return aliasDao.findAllByAccountId(id)
  }

  override fun observeIdentities(id: Long): LiveData<List<Identity>> {
    return aliasDao.observeAllByAccountId(id)
  }

  /**
   * The alias is created on the server first, and only its converted server copy is written
   * locally. The new local row id is returned.
   */
  override fun addAlias(alias: Identity): Long {
    checkThreading()
    try {
      val authToken = getAuthToken(alias.parentId)
      val aliasCreateParams = MailAliasService.CreateParams.newBuilder()
          .setObject(dradavelConverter.toMailAlias(alias))
          .build()
      val createdAlias = mailAliasService.createAlias(authToken, aliasCreateParams)

      val serverAlias = dradavelConverter.convertMailAlias(alias.parentId, createdAlias)
      if (serverAlias == null) {
        throw RepositoryException("Failed to create alias on server")
      }
      val aliasId = saveAliasToDatabase(alias, serverAlias)
      if (aliasId == -1L) {
        throw RepositoryException("Failed to insert alias in database: $serverAlias")
      }
      return aliasId
    } catch (e: DradavelException) {
      throw RepositoryException("Failed to create alias on server", e)
    }
  }

  override fun refreshAliases(id: Long) {
    checkThreading()
    try {
      val authToken = getAuthToken(id)
      // Empty list parameters are sent, with no filter set.
      val aliasListParams = MailAliasService.ListParams.newBuilder().build()
      val aliases = mailAliasService.listAliases(authToken, aliasListParams)

      val serverAliases = dradavelConverter.convertMailAliases(id, aliases)
      if (serverAliases == null) {
        throw RepositoryException("Failed to list aliases")
      }
      val localAliases = aliasDao.findAllByAccountId(id)

      val toInsert = ArrayList<Identity>()
      val toUpdate = ArrayList<Identity>()
      val toDelete = ArrayList<Identity>()

      mergeLocalAliases(serverAliases, localAliases, toInsert, toUpdate)
      findRemovedAliases(serverAliases, localAliases, toDelete)

      // Inserts, updates and deletes go to the DAO in one call. If the server returns no aliases,
      // every local alias of the account lands in toDelete.
      aliasDao.applyChanges(toInsert, toUpdate, toDelete)
    } catch (e: DradavelException) {
      throw RepositoryException("Failed to list aliases", e)
    }
  }

  override fun updateAlias(alias: Identity) {
    checkThreading()
    try {
      val authToken = getAuthToken(alias.parentId)
      val mailAliasUpdateParams = MailAliasService.UpdateParams.newBuilder()
          .setObject(dradavelConverter.toMailAlias(alias))
          .build()
      val updatedAlias = mailAliasService.updateAlias(authToken, mailAliasUpdateParams)

      // serverAlias may be null here; in that case the caller's alias is stored unchanged further
      // down.
      val serverAlias = dradavelConverter.convertMailAlias(alias.parentId, updatedAlias)

      // only one alias for a user can be 'default'
      if (alias.defaultAlias == true) {
        // Example: alias id 3 is marked default, and stored ids 2 (default) and 3 exist. Id 2 is
        // rewritten with default false, and id 3 is skipped because it is updated below.
        val originalAlias = alias
        val storedAliases = aliasDao.findAllByAccountId(originalAlias.parentId)
        for (storedAlias in storedAliases) {
          if (originalAlias.id != storedAlias.id && storedAlias.defaultAlias == true) {
            val count = aliasDao.update(
                storedAlias.toBuilder()
                    .defaultAlias(false)
                    .build()
                )
            if (count != 1) {
              throw RepositoryException(
                  "Failed to update alias to not be default in database: $storedAlias")
            }
          }
        }
      }
      // The server copy takes the local id so the update hits the same row; anything other than
      // exactly one changed row is a failure.
      val aliasToUpdate = if (serverAlias != null) serverAlias.toBuilder()
          .setId(alias.id)
          .build() else alias
      val count = aliasDao.update(aliasToUpdate)
      if (count != 1) {
        throw RepositoryException("Failed to update alias in database")
      }
    } catch (e: DradavelException) {
      // The error code is read through a chain of nullable accessors; any null leaves errorCode
      // null, and then no local deletion happens.
      var errorCode: String? = null
      if (e is DradavelErrorException) {
        val error = (e as DradavelErrorException).error()
        val errorData = error?.data()
        val errorMessage = errorData?.message()
        errorCode = errorMessage?.code()
      }
      // If the server reports the alias gone, the local row is deleted too. The exception is still
      // thrown, so the caller sees a failure.
      if ("mail.alias.notExists" == errorCode) {
        log.debug("AliasRepositoryImpl", "Alias no longer exists on server. Deleting from database")
        aliasDao.deleteById(alias.id)
      }
      throw RepositoryException("Failed to update alias on server", e)
    }
  }

  override fun deleteAlias(id: Long) {
    checkThreading()
    // Both checks throw IllegalStateException before any network call: one for a missing row, one
    // for a row without a sortKey.
    val alias = checkNotNull(aliasDao.findById(id)) { "No alias with id: $id" }
    val serverId = checkNotNull(alias.sortKey) { "Alias has no server id: $alias" }
    try {
      val authToken = getAuthToken(alias.parentId)
      // The server deletes by sortKey, sent as a one-element list.
      val deleteParams = MailAliasService.DeleteParams.newBuilder()
          .setIds(
              ImmutableList.of(
                  serverId))
          .build()
      mailAliasService.deleteAliases(authToken, deleteParams)

      // The local row is removed only after the server delete returns without error.
      val count = aliasDao.deleteById(id)
      if (count != 1) {
        throw RepositoryException("Failed to delete alias from database: $alias")
      }
    } catch (e: DradavelException) {
      var errorCode: String? = null
      if (e is DradavelErrorException) {
        val error = (e as DradavelErrorException).error()
        val errorData = error?.data()
        val errorMessage = errorData?.message()
        errorCode = errorMessage?.code()
      }
      if ("mail.alias.notExists" == errorCode) {
        log.debug("AliasRepositoryImpl", "Alias no longer exists on server. Deleting from database")
        aliasDao.deleteById(alias.id)
      }
      throw RepositoryException("Failed to delete alias from server: $alias", e)
    }
  }
}
