/*
 * Holds an account's tag list for the tag settings screen and runs its repository work. loadTags
 * must come first: it sets authenticationId, which the repository calls read, starts a background
 * tag sync and mail-settings load, and builds tagUiItems from the repository. Each conversion
 * through toUiItems also records the raw labels in tagList, which canAddTag compares with the tag
 * limit from the mail settings. Deletes and load failures post Result2 values through postResult
 * for the screen to observe.
 */
package com.minonia.messaging.whitelabelmail.ui.settings.tag

import android.app.Application
import android.content.res.Resources
import androidx.lifecycle.LiveData
import com.minonia.messaging.whitelabelmail.entity.Label
import com.minonia.messaging.whitelabelmail.entity.TagsSettings
import com.minonia.messaging.whitelabelmail.ui.common.BaseViewModel
import app.concurrency.ExecutorProvider
import app.concurrency.StringRes
import app.log.LogDispatcher
import app.repository.TagRepository
import app.repository.UserInfoRepository
import app.message.list.Result2
import kotlin.properties.Delegates

class TagViewModel(
  private val tagRepository: TagRepository,
  private val resources: Resources,
  private val userInfoRepository: UserInfoRepository,
  application: Application,
  log: LogDispatcher,
  appExecutors: ExecutorProvider
) : BaseViewModel(application, log, appExecutors) {

  var authenticationId: Long by Delegates.notNull()

  lateinit var tagUiItems: LiveData<List<TagItem>>
    private set

  /**
   * Set on a background thread by loadUserInfoAsync; it stays null until then, or if the mail
   * settings have no tags entry.
   */
  private var tagLimit: TagsSettings? = null

  /**
   * Tags last mapped to UI items outside a search.
   */
  private lateinit var tagList: List<Label>

  fun searchTags(query: String): LiveData<List<TagItem>> = map(
    tagRepository.searchTags(
      authenticationId,
      query
    )
  ) { tagData ->
    val loadedTags = if (::tagList.isInitialized) tagList else null
    // toUiItems overwrites tagList with the matches, so the earlier full list is put back: with 12
    // tags loaded and a search matching 2, tagList stays at 12 and canAddTag is unaffected. Before
    // any full list has loaded, the matches stay in tagList.
    toUiItems(tagData).also { loadedTags?.let { tagList = it } }
  }

  fun loadTags(authenticationId: Long) {
    this.authenticationId = authenticationId
    syncTagsAsync()
    loadUserInfoAsync()
    // Only building the LiveData is guarded here; an exception posts a failure result with message
    // "Failed" and code 5000.
    try {
      tagUiItems = map(tagRepository.getMessageTags(authenticationId)) { labels ->
        toUiItems(labels)
      }

    } catch (e: Exception) {
      postError("Failed", 5000, e)
    }
  }

  private fun postError(message: String, code: Int, throwable: Throwable) {
    val result = Result2.builder<Any>().success(false).message(message).throwable(throwable).code(code).build()
    postResult(result)
  }

  private fun postSuccess(code: Int) {
    val result = Result2.builder<Any>().success(true).code(code).build()
    postResult(result)
  }

  private fun syncTagsAsync() {
    appExecutors.background().execute {
      syncTags()
    }
  }

  private fun syncTags() {
    try {
      // Sync failures are only logged; no result is posted, so the screen shows no error for them.
      tagRepository.syncTags(authenticationId)
    } catch (exception: Exception) {
      log.logSevereWithThrowable("TagViewModel", "Failed to Sync Tags", exception)
    }
  }

  private fun loadUserInfoAsync() {
    appExecutors.background().execute {
      val userInfo = userInfoRepository.getMailSettings(authenticationId)
      tagLimit = userInfo?.tags
    }
  }

  /**
   * Example: 9 labels with maxTags 10 gives true, and 10 labels gives false; with no limit loaded
   * the limit is 0, so the result is false. tagList must already be set by toUiItems.
   */
  fun canAddTag() = tagList.size < getTagLimit()

  /**
   * Labels missing a server id (name), color or tag name (description) are dropped. For example, 3 labels with one lacking a
   * color give 2 items. tagList still keeps all 3, and canAddTag counts them.
   */
  fun toUiItems(tagsData: List<Label>): List<TagItem> {
    val tagItems = mutableListOf<TagItem>()
    tagList = tagsData
    tagsData.forEach { tag ->
      tag.name?.let { labelId ->
        tag.color?.let { color ->
          tag.description?.let { name ->
            tagItems.add(TagItem(labelId.toString(), color, name))
          }
        }
      }
    }

    return tagItems
  }

  fun getEmptyMessage() = resources.getString(StringRes.offline_message)

  fun deleteTag(manageTagUIItem: TagItem) {
    appExecutors.background().execute {
      try {

        tagRepository.deleteTag(
          authenticationId,
          manageTagUIItem.labelId
        )
        // Success and failure both use code 8000; the fragment tells them apart by the success
        // flag.
        postSuccess(8000)

      } catch (e: Exception) {
        postError("Delete Tag Failed", 8000, e)
      }
    }
  }

  /**
   * Fills the tag name into the confirm string's format placeholder.
   */
  fun getDeleteConfirmText(tagName: String): String =
    String.format(
      resources.getString(
        StringRes.delete_tag_confirm_message
      ), tagName
    )

  fun getTagLimit() = tagLimit?.maxTags ?: 0
}
