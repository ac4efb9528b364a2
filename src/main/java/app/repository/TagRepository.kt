package app.repository

import androidx.lifecycle.LiveData
import com.minonia.messaging.whitelabelmail.entity.Label

/** The account's message tags: kept on the server and mirrored in the Tag table. */
interface TagRepository {
    fun getTags(accountId: Long): List<Label>

    fun searchTags(accountId: Long, searchQuery: String): LiveData<List<Label>>

    fun syncTags(accountId: Long)

    fun insertLabel(accountId: Long, tag: Label): String

    fun getMessageTags(accountId: Long): LiveData<List<Label>>

    fun updateLabel(accountId: Long, tag: Label)

    fun deleteTag(accountId: Long, tagId: String)

    fun existsByName(accountId: Long, tagName: String): Boolean

    fun getLabel(tagId: String): Label?
}
