/*
 * Keeps a local tag table in step with the remote tag service and serves tag reads from the DAO.
 * syncTags downloads the server list, maps it through the entity mapper, and matches it against
 * local rows by name. It then hands the resulting insert, change and remove lists to one
 * applyChanges call. Create, update and delete call the server first and only then mirror the
 * outcome locally, except for the error paths in updateLabel and deleteTag that delete local rows.
 * A tag's name serves as its key in lookups and deletions.
 */
package com.minonia.messaging.whitelabelmail.repository.impl

import androidx.lifecycle.LiveData
import app.accounts.TagDao
import app.log.LogDispatcher
import app.repository.AuthenticationRepository
import app.repository.TagRepository
import com.google.common.collect.ImmutableList
import com.minonia.messaging.whitelabelmail.entity.Label as Tag
import com.minonia.messaging.whitelabelmail.repository.RepositoryException
import com.minonia.dradavel.DradavelErrorException
import com.minonia.dradavel.DradavelException
import com.minonia.dradavel.service.TagService
import threading.ThreadGuard

class TagRepositoryImpl(
        threadUtils: ThreadGuard,
        log: LogDispatcher,
        dradavelConverter: EntityMapper,
        authenticationRepository: AuthenticationRepository,
        private val tagDao: TagDao,
        private val tagService: TagService
) : BaseRepository(threadUtils, log, dradavelConverter, authenticationRepository),
        TagRepository {

    override fun getTags(accountId: Long): List<Tag> {
        checkThreading()
        return tagDao.findAllByAccount(accountId)
    }

    /**
     * Returns the DAO's observable query and skips the thread check, as getMessageTags also does.
     */
    override fun searchTags(accountId: Long, searchQuery: String): LiveData<List<Tag>> {
        return tagDao.observeByAccount(accountId, searchQuery)
    }

    override fun syncTags(accountId: Long) {
        checkThreading()

        try {
            // A null list from the service or a null mapping ends the sync with a
            // RepositoryException before any local change.
            val tagList = tagService.listTags(
                    getAuthToken(accountId),
                    TagService.ListParams.newBuilder().build())
                    ?: throw RepositoryException("Tags not available")

            val tags = dradavelConverter.convertMailTags(accountId, tagList.results)
                    ?: throw RepositoryException("Tags not available")

            val localTags = tagDao.findAllByAccount(accountId)

            val tagsToInsert: MutableList<Tag> = ArrayList()
            val tagsToChange: MutableList<Tag> = ArrayList()
            // The two helpers fill these lists; nothing is written until applyChanges receives all
            // three together.
            val tagsToRemove: MutableList<Tag> = ArrayList()

            // classify tags
            classifyTags(tags, localTags, tagsToInsert, tagsToChange)

            // collect local tags we have to remove
            collectUnmatchedTags(tags, localTags, tagsToRemove)

            // store everything
            tagDao.applyChanges(tagsToInsert, tagsToChange, tagsToRemove)
        }  catch (e: DradavelException) {
            throw RepositoryException("Failed to list Tags", e)
        }
    }

    override fun insertLabel(accountId: Long, tag: Tag): String {
        checkThreading()
        try {
            val newTag = dradavelConverter.convertMailTag(accountId, tagService.createTag(
                    getAuthToken(accountId),
                    TagService.CreateParams.newBuilder()
                            .setTag(dradavelConverter.toMailTag(tag))
                            .build()
            ))

            if (newTag == null) {
                throw RepositoryException("Failed to create Tag on server")
            }

            val tagId = tagDao.insert(newTag)

            // An insert result of -1 counts as failure, even though the tag already exists on the
            // server at this point.
            if (tagId == -1L) {
                throw RepositoryException("Failed to insert Tag in database: $newTag")
            }

            // Returns the server tag's name, which the other methods use as the tag's key.
            return newTag.name!!
        } catch (e: DradavelException) {
            throw RepositoryException("Failed to create Tag on server", e)
        }
    }

    override fun getMessageTags(accountId: Long): LiveData<List<Tag>> {
        return tagDao.observeAllByAccount(accountId)
    }

    override fun updateLabel(accountId: Long, tag: Tag) {
        checkThreading()

        try {
            var newTag = dradavelConverter.convertMailTag(accountId, tagService.updateTag(
                    getAuthToken(accountId),
                    TagService.UpdateParams.newBuilder()
                            .setTag(dradavelConverter.toMailTag(tag))
                            .build()
            ))
            // The server's version takes the passed tag's ownerId as its id; if the mapping is
            // null, the passed tag is stored unchanged.
            newTag = newTag?.toBuilder()
                ?.id(tag.ownerId)
                ?.build() ?: tag

            val rowsUpdated = tagDao.update(newTag)

            // Exactly one row must change; zero or several rows raise a RepositoryException, which
            // the catch below does not intercept.
            if (1 != rowsUpdated) {
                throw RepositoryException("Failed to update Tag in database")
            }
        } catch (e: DradavelException) {
            var message: String? = null
            if (e is DradavelErrorException) {
                message = e.error?.data?.message?.text
            }

            // Only the server error text mail.tag.notExists removes the local tag; the exception
            // is rethrown either way.
            val tagNotExists = "mail.tag.notExists" == message
            if (tagNotExists) {
                log.logSevere(TAG, "Tag no longer exists on server. Deleting from database")
                tagDao.deleteAll(ImmutableList.of(tag))
            }

            throw RepositoryException("Failed to update Tag on server", e)
        }
    }

    override fun deleteTag(accountId: Long, tagId: String) {
        checkThreading()

        try {
            tagService.deleteTag(
                    getAuthToken(accountId),
                    TagService.DeleteParams.newBuilder()
                            .setIds(ImmutableList.of(tagId))
                            .build()
            )

            // The server delete has already run; the local row is then removed by name, and
            // exactly one row must go.
            val rowsDeleted = tagDao.deleteByName(tagId)

            if (rowsDeleted != 1) {
                throw RepositoryException("Failed to delete Tag from database: $tagId")
            }
        } catch (e: DradavelException) {
            // Any DradavelErrorException removes the local row even though the server delete failed.
            // Other DradavelExceptions leave it in place.
            if (e is DradavelErrorException) {
                // TODO why do we do this magic here?
                tagDao.deleteByName(tagId)
            }

            throw RepositoryException("Failed to delete Tag from server: $tagId", e)
        }
    }

    override fun existsByName(accountId : Long, tagName: String): Boolean {
        checkThreading()

        val existingTag = tagDao.findByAccountAndName(accountId, tagName)

        return existingTag != null
    }

    override fun getLabel(tagId: String): Tag? {
        checkThreading()
        return tagDao.findByName(tagId)
    }

    /**
     * Matches each server tag against every local tag by name, in quadratic time. On a match the
     * server tag takes the local ownerId as its id before the equality check, so only the other
     * fields decide whether it changed. Example: with server [A, B] and local [A with owner id 7,
     * C], A gets id 7 and is queued as a change only if it differs from local A, and B is queued
     * for insert.
     */
    private fun classifyTags(serverTagList: List<Tag>,
                             localTagList: List<Tag>,
                             tagsToInsert: MutableList<Tag>,
                             tagsToChange: MutableList<Tag>) {
        for (serverTag1 in serverTagList) {

            var newServerFlag: Tag = serverTag1

            val serverTagGadID = serverTag1.name
            var tagFound = false
            var tagUnchanged = false

            for (localTagGadID in localTagList) {

                val localTag: Tag = localTagGadID

                if (serverTagGadID == localTag.name) {

                    // we have to update tag id
                    tagFound = true
                    newServerFlag = newServerFlag.toBuilder()
                            .id(localTag.ownerId)
                            .build()
                    if (newServerFlag == localTag) {
                        tagUnchanged = true
                    }
                }
            }

            // add at local
            if (!tagFound) {
                tagsToInsert.add(newServerFlag)
            } else if (!tagUnchanged) {
                tagsToChange.add(newServerFlag)
            }
        }
    }

    /**
     * Continuing the example, local C matches no server name, so it is queued for removal; the
     * inner loop stops at the first name match.
     */
    private fun collectUnmatchedTags(tagList: List<Tag>,
                                     matchingList: List<Tag>,
                                     tagsWithoutMatches: MutableList<Tag>) {
        for (tag in matchingList) {
            val tagId = tag.name
            var matchFound = false
            for (serverTag in tagList) {
                if (tagId == serverTag.name) {
                    matchFound = true
                    break
                }
            }
            if (!matchFound) {
                tagsWithoutMatches.add(tag)
            }
        }
    }

}

private const val TAG = "TagRepositoryImpl"
