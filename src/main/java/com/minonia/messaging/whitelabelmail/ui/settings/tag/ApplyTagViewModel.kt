package com.minonia.messaging.whitelabelmail.ui.settings.tag

import android.app.Application
import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.concurrency.ExecutorProvider
import app.R
import com.google.common.collect.ImmutableList
import com.minonia.messaging.whitelabelmail.entity.Label
import com.minonia.messaging.whitelabelmail.entity.TagsSettings
import com.minonia.messaging.whitelabelmail.repository.MessageRepository
import com.minonia.messaging.whitelabelmail.repository.RepositoryException
import com.minonia.messaging.whitelabelmail.ui.common.BaseViewModel
import com.minonia.dradavel.NetworkUnavailableException
import kotlin.properties.Delegates
import java.util.concurrent.FutureTask
import app.log.LogDispatcher
import app.repository.TagRepository
import app.repository.UserInfoRepository
import app.message.list.Result2

/**
 * View model for the selected message tags that can be applied in multi select mode.
 */
class ApplyTagViewModel(
    private val tagRepository: TagRepository,
    private val messageRepository: MessageRepository,
    private val resources: Resources,
    private val userInfoRepository: UserInfoRepository,
    application: Application,
    log: LogDispatcher,
    appExecutors: ExecutorProvider
) : BaseViewModel(application, log, appExecutors) {

    /**
     * Whether the tags were applied.
     */
    var tagApplied = MutableLiveData<Boolean>()
        private set
    var authenticationId: Long by Delegates.notNull()
    @Volatile
    var tagNames: List<String>? = null
        private set
    @Volatile
    private var tagsLoad: FutureTask<Unit>? = null
    /**
     * This stays unset when the mail settings or their tags are null. selectedTagsTitle then
     * throws UninitializedPropertyAccessException.
     */
    lateinit var tagSettings: TagsSettings

    private fun fetchUserTagSettings() {
        val executor = appExecutors.getExecutor()
        executor.execute {
            try {
                val userInfo = userInfoRepository.getMailSettings(authenticationId)
                if (userInfo != null) {
                    userInfo.tags?.let { tagSettings = it }
                }
            } catch (e: Exception) {
                // A failure here only logs at finer level, and tagSettings keeps any earlier
                // value.
                log.logFiner(
                    "SetApplyTagViewModel",
                    "userInfoTagSettings exception $e"
                )
            }
        }
    }

    /**
     * Returns failure.
     *
     * @param message String message.
     * @param actionCode Integer for action code.
     * @param throwable Throwable object.
     */
    private fun postFailure(message: String, actionCode: Int, throwable: Throwable) {
        val result = Result2.builder<Any>()
            .success(false)
            .message(message)
            .exception(throwable)
            .code(actionCode)
            .build()
        postResult(result)
    }

    /**
     * Returns success.
     *
     * @param actionCode Integer for action code.
     */
    private fun postSuccess(actionCode: Int) {
        val result = Result2.builder<Any>()
            .success(true)
            .code(actionCode)
            .build()
        postResult(result)
    }

    /**
     * Sync all tags in background operation.
     */
    fun refreshTags() {
        val executor = appExecutors.getExecutor()
        executor.execute {
            try {
                tagRepository.syncTags(authenticationId)
            } catch (e: Exception) {
                log.logSevereWithThrowable(
                    "SetApplyTagViewModel",
                    "Failed to Sync Tags",
                    e
                )
            }
        }
    }

    /**
     * Updates message tags.
     *
     * @param tagsData ImmutableList tags data.
     * @param messageIds List of message ids.
     * @param isLabelsToApply Boolean to apply labels.
     */
    private fun updateMessageTags(
        tagsData: ImmutableList<String>,
        messageIds: List<Long>,
        isLabelsToApply: Boolean
    ) {
        // A single tag goes through updateMessageLabels. Any other count, including zero, goes
        // through updateMessageTags. Both calls carry the apply/remove flag.
        if (tagsData.size == 1) {
            messageRepository.updateMessageLabels(
                authenticationId,
                ImmutableList.copyOf(messageIds),
                tagsData[0],
                null,
                isLabelsToApply
            )
        } else {
            messageRepository.updateMessageTags(
                authenticationId,
                ImmutableList.copyOf(messageIds),
                tagsData,
                null,
                isLabelsToApply
            )
        }
    }

    /**
     * Loads the tags of the given message.
     *
     * @param uniqueMessageId Long for unique message id.
     */
    private fun loadMessageTags(uniqueMessageId: Long) {
        try {
            val executor = appExecutors.getExecutor()
            val load = FutureTask<Unit> {
                // tagNames is written on the executor thread. applyTags waits for this load before
                // reading it.
                val tags = messageRepository.getLatestMessage(uniqueMessageId).labels
                tagNames = tags
            }
            tagsLoad = load
            executor.execute(load)
        } catch (e: Exception) {
            postFailure("Failed", 9000, e)
        }
    }

    /**
     * Clears tag names.
     */
    fun clearTagNames() {
        tagNames = null
    }

    /**
     * Initializes ApplyTagViewModel.
     *
     * @param authenticationId Long for authentication id.
     * @param singleMessageId Message ids; the message tags are loaded when it holds exactly one id.
     */
    fun init(authenticationId: Long, singleMessageId: LongArray?) {
        // This must be set first. The background tasks below read it, and reading it unset throws
        // IllegalStateException.
        this.authenticationId = authenticationId
        fetchUserTagSettings()
        refreshTags()

        try {
            // Current tags are only loaded for a single message. For several messages, tagNames is
            // not touched here.
            if (singleMessageId?.size == 1) {
                loadMessageTags(singleMessageId[0])
            }
            // If getMessageTags throws, tagUiItems stays uninitialized and a failure with code
            // 5000 is posted.
            tagUiItems = map(tagRepository.getMessageTags(authenticationId)) {
                this@ApplyTagViewModel.toTagItems(it)
            }
        } catch (e: Exception) {
            postFailure("Failed", 5000, e)
        }
    }

    /**
     * Searches tags for the provided query.
     *
     * @param query String for keyword to search.
     * @return LiveData<List<TagItem>> List of tag items.
     */
    fun search(query: String): LiveData<List<TagItem>> {
        return map(tagRepository.searchTags(authenticationId, query)) {
            this@ApplyTagViewModel.toTagItems(it)
        }
    }

    /**
     * Applying message tags.
     */
    fun applyTags(messageIds: List<Long>, tagsData: ImmutableList<String>) {
        appExecutors.getExecutor().execute {
            try {
                // Loaded tags that were not chosen are removed first, then the chosen tags are applied,
                // in one task: each step replaces the message's local tags, so they end as the chosen ones.
                // Example: loaded [A, B, C] and chosen [A, D] removes B and C, then applies A and D.
                runCatching { tagsLoad?.get() }
                var excludedTags = excludeTags(tagsData)
                if (excludedTags != null) {
                    updateMessageTags(excludedTags, ImmutableList.copyOf(messageIds), false)
                }
                updateMessageTags(tagsData, ImmutableList.copyOf(messageIds), true)
                // This runs after the updates finish.
                postSuccess(9000)
            } catch (e: Exception) {
                when (e) {
                    is NetworkUnavailableException -> {
                        postFailure(networkUnavailableMessage, 9000, e)
                    }

                    is RepositoryException -> {
                        postFailure("Failed", 9000, e)
                    }

                    else -> {
                        postFailure("Unknown Error", 9000, e)
                    }
                }
            }
        }
    }

    /**
     * Sets tag applied status.
     */
    fun setTagApplied(applied: Boolean) {
        tagApplied.value = applied
    }

    /**
     * Returns the loaded tag names that are not in the given list, or all of them when the list is empty.
     */
    private fun excludeTags(tagNames1: ImmutableList<String>): ImmutableList<String>? {
        // An empty selection removes every loaded tag, so loaded [A, B] gives [A, B]. When
        // tagNames is null, the result is null and nothing is removed.
        if (tagNames1.isEmpty()) return this.tagNames?.let { ImmutableList.copyOf(it) }
        return this.tagNames
            ?.filter { tag -> !tagNames1.contains(tag) }
            ?.let { ImmutableList.copyOf(it) }
    }

    /**
     * Returns title with the maximum number of tags per message.
     */
    val selectedTagsTitle: String
        get() {
            // The maximum is passed as a string into the select_tags format.
            return String.format(
                resources.getString(R.string.select_tags),
                "${tagSettings.maxTagsPerMessage}"
            )
        }

    /**
     * Returns network unavailable message.
     */
    val networkUnavailableMessage: String
        get() {
            return resources.getString(R.string.networkError)
        }

    /**
     * Converts list of Label into list of TagItem.
     */
    fun toTagItems(tagsData: List<Label>): List<TagItem> {
        // Labels missing a server id (name) or a color are dropped, not shown with blanks.
        return tagsData.mapNotNull {
            val tagColor = it.color ?: return@mapNotNull null
            val tagCode = it.name ?: return@mapNotNull null
            TagItem(
                tagCode,
                tagColor,
                it.description.toString()
            )
        }
    }

    lateinit var tagUiItems: LiveData<List<TagItem>>
        private set
}
