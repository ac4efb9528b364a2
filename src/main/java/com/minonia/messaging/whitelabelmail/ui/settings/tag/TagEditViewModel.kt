/*
 * Backs a tag create and edit screen: it tracks the typed name and chosen color as LiveData, works
 * out whether saving is allowed, and runs repository writes on the background executor. Each write
 * reports through postResult with a numeric code and a localized message: creating posts 6000, a
 * duplicate name 6001, assigning messages 6002, an unchanged tag 6003 and an update 7000. A
 * failure reuses its operation's code with success false. loadTag fills currentTag asynchronously,
 * so getCurrentTagColor returns 0 until that task has run. The input methods use setValue, so they
 * must be called on the main thread.
 */
package com.minonia.messaging.whitelabelmail.ui.settings.tag

import android.app.Application
import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import app.concurrency.ExecutorProvider
import app.R
import com.google.common.collect.ImmutableList
import com.minonia.messaging.whitelabelmail.entity.Label
import com.minonia.messaging.whitelabelmail.entity.MailSettings
import com.minonia.messaging.whitelabelmail.entity.TagsSettings
import com.minonia.messaging.whitelabelmail.repository.MessageRepository
import com.minonia.messaging.whitelabelmail.ui.common.BaseViewModel
import com.minonia.messaging.whitelabelmail.ui.common.validation.Validator
import app.log.LogDispatcher
import app.repository.TagRepository
import app.repository.UserInfoRepository
import app.message.list.Result2 as Result
import uuid.MockableUuidFactory

class TagEditViewModel constructor(
    private val messageRepository: MessageRepository,
    private val tagRepository: TagRepository,
    private val mockableUUIDFactory: MockableUuidFactory,
    private val resources: Resources,
    private val userInfoRepository: UserInfoRepository,
    private val validator: Validator,
    application: Application,
    log: LogDispatcher,
    appExecutors: ExecutorProvider,
) : BaseViewModel(application, log, appExecutors) {

    /**
     * Holds the last name entered; new input is compared against it so repeating the same text
     * does not re-fire observers or recompute the save flag.
     */
    private val tagName = MutableLiveData<String>()
    private val tagColor = MutableLiveData<String>()
    private val saveEnabled = MutableLiveData<Boolean>()
    /**
     * Written on a background thread by loadTag and read by getCurrentTagColor. It stays null
     * until loading finishes, or when the account has no mail settings or tags.
     */
    private var currentTag: TagsSettings? = null

    fun getSaveEnabled(): MutableLiveData<Boolean> {
        return saveEnabled
    }
    /**
     * Returns an array of colors for selecting a tag.
     */
    fun getColorOptions(): IntArray {
        // Returns color resource ids, not color values, so a caller must resolve each one through
        // the resources before drawing with it.
        return intArrayOf(
            R.color.color_yellow,
            R.color.color_orange,
            R.color.color_red,
            R.color.color_magenta,
            R.color.color_fuchsia,
            R.color.color_violet,
            R.color.color_moderateBlue,
            R.color.color_cyan,
            R.color.color_green,
            R.color.color_darkGreen
        )
    }

    /**
     * Returns the value from the loaded tag settings, or 0 if none is loaded.
     */
    fun getCurrentTagColor(): Int {
        return currentTag?.maxTagNameLength ?: 0;
    }

    /**
     * Returns the message shown when a tag can't be saved for want of a network connection.
     */
    fun getDefaultTagName(): String {
        return resources.getString(R.string.no_network)
    }

    /**
     * Loads the information of the setting for the current account and stores it
     */
    fun loadTag(accountId: Long) {
        appExecutors.background().execute {
            // A null settings result, or settings without tags, leaves currentTag null.
            val mailSettings: MailSettings? = userInfoRepository.getMailSettings(accountId)
            currentTag = mailSettings?.tags
        }
    }

    fun isValidName(name: String): Boolean = validator.isValidTagName(name)


    /**
     * Sets the values to a tag.
     */
    fun setTagInput(tagNameText: String, selectedColorValue: String) {
        // Unlike onNameChanged, this always overwrites the color and turns saving on, even for an
        // empty name.
        if (tagNameText != tagName.value) {
            tagName.setValue(tagNameText)
        }
        tagColor.setValue(selectedColorValue)
        saveEnabled.setValue(true)
    }

    /**
     * Determines if a tag name exists.
     */
    fun tagNameExists(accountId: Long, tagName: String): Boolean {
        // Trims before the lookup, so "Work " and "Work" count as the same name. It runs a
        // repository query and is called from the background tasks below.
        return tagRepository.existsByName(accountId, tagName.trim())
    }

    /**
     * Updates the information of an existing tag.
     */
    fun updateTag(accountId: Long, tagName: String, tagColor: String, tagId: String?) {
        appExecutors.background().execute {
            try {
                // Without a tagId no label is loaded, so the flow goes to the duplicate-name
                // branch below.
                val currentLabel: Label? = if (tagId != null) {
                    tagRepository.getLabel(tagId)
                } else {
                    null
                }
                // When the loaded label's description equals the given name, only the color
                // decides the outcome. The same color posts 6003 with an empty message; a
                // different color rebuilds the label with the trimmed name and the new color, then
                // saves it.
                if (currentLabel != null && currentLabel.description == tagName) {
                    if (currentLabel.color == tagColor) {
                        /**
                         * No changes made
                         */
                        postResult(6003, "")
                    } else {
                        val label: Label = currentLabel.toBuilder()
                            .name(tagName.trim())
                            .color(tagColor)
                            .build()
                        tagRepository.updateLabel(accountId, label)
                        postResult(7000, resources.getString(R.string.tag_updated))
                    }
                } else {
                    // This branch is reached when the names differ or no label was loaded. An
                    // existing tag with the trimmed name posts 6001 and nothing is saved.
                    if (tagNameExists(accountId, tagName)) {
                        postResult(6001, resources.getString(R.string.duplicate_tag_name))
                    } else {
                        var label = currentLabel?.let {
                            it.toBuilder()
                                .name(tagName.trim())
                                .color(tagColor).build()
                        }
                        // The update is skipped when no label was loaded; the 7000 result below is
                        // posted either way.
                        if (label != null) {
                            tagRepository.updateLabel(accountId, label)
                        }
                        postResult(7000, resources.getString(R.string.tag_updated))
                    }
                }
            } catch (exception: Exception) {
                // Any exception from the lookup or the save is reported as a failure carrying code
                // 7000.
                val errorMessage = resources.getString(R.string.failed_update_tag)
                postError(errorMessage, 7000, exception)
            }
        }
    }

    fun onColorSelected(selectedColorValue: String) {
        tagColor.setValue(selectedColorValue)
        // Saving is allowed only once a non-empty name exists; picking a color on its own keeps it
        // off.
        saveEnabled.setValue(tagName.value != null && tagName.value!!.isNotEmpty())
    }

    fun onNameChanged(tagNameText: String) {
        // Text equal to the stored name returns early and leaves saveEnabled as it was. Otherwise
        // saving needs both a non-empty name and a chosen color. For example, typing "a" before
        // picking a color keeps saving off until onColorSelected runs.
        if (tagNameText != tagName.value) {
            tagName.setValue(tagNameText)
            saveEnabled.setValue(tagNameText.isNotEmpty()
                    && tagColor.value != null)
        }
    }

    /**
     * Stores a tag associated to a message.
     */
    fun addMessagesToTag(accountId: Long, referenceMessageIds: List<Long>, serverTagId: String) {
        appExecutors.background().execute {
            try {
                // Copies the ids into an immutable list, so later changes to the caller's list
                // cannot affect the update.
                val messageIds: ImmutableList<Long> =
                    ImmutableList.copyOf(referenceMessageIds)
                messageRepository.updateMessageLabels(accountId, messageIds, serverTagId, null, true)
                postResult(6002, resources.getString(R.string.messages_added_to_tag))
            } catch (exception: Exception) {
                val errorMessage = resources.getString(R.string.failed_assign_message_to_tag)
                postError(errorMessage, 6002, exception)
            }
        }
    }


    /**
     * Builds a failed result that carries the exception and the operation's code, then publishes
     * it through the base class's postResult overload.
     */
    private fun postError(message: String, code: Int, exception: Throwable) {
        val resultError = Result.builder<Any>()
            .success(false)
            .message(message)
            .exception(exception)
            .code(code)
            .build()
        postResult(resultError)
    }

    /**
     * The success counterpart of postError, used for outcomes that carry no data.
     */
    private fun postResult(code: Int, message: String) {
        val resultBuilder = Result.builder<Any>()
            .success(true)
            .code(code)
            .message(message)
        val result = resultBuilder.build()
        postResult(result)
    }

    /**
     * Creates a new tag for the account.
     */
    fun createTag(accountId: Long, tagName: String, tagColor: String) {
        appExecutors.background().execute {
            try {
                // The duplicate check uses the trimmed name, which matches the name stored below.
                if (tagNameExists(accountId, tagName)) {
                    postResult(6001, resources.getString(R.string.duplicate_tag_name))
                } else {
                    // A new UUID string from the factory becomes the new label's description.
                    val serverTagId = mockableUUIDFactory.randomUUID().toString()
                    val label = Label.builder()
                        .name(tagName.trim())
                        .color(tagColor)
                        .ownerId(accountId)
                        .description(serverTagId)
                        .build()
                    val id = tagRepository.insertLabel(accountId, label)
                    // Unlike the other success results, this one carries the id returned by
                    // insertLabel as its data.
                    val result = Result.builder<Any>()
                        .success(true)
                        .code(6000)
                        .data(id)
                        .message(resources.getString(R.string.tag_created))
                        .build()
                    postResult(result)
                }
            } catch (exception: Exception) {
                val errorMessage = resources.getString(R.string.failed_create_tag)
                postError(errorMessage, 6000, exception)
            }
        }
    }
}
