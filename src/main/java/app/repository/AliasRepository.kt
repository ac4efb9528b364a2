package app.repository

import androidx.lifecycle.LiveData
import com.minonia.messaging.whitelabelmail.entity.Identity

/** The account's mail aliases (identities): kept on the server and mirrored in the Alias table. */
interface AliasRepository {
    fun getAlias(id: Long): Identity?

    fun getIdentities(id: Long): List<Identity>

    fun observeIdentities(id: Long): LiveData<List<Identity>>

    fun addAlias(alias: Identity): Long

    fun refreshAliases(id: Long)

    fun updateAlias(alias: Identity)

    fun deleteAlias(id: Long)
}
