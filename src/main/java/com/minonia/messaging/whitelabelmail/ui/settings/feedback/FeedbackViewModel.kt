/*
 * Holds the feedback draft and the Send state, and sends the draft as an email on a background
 * executor. setBody keeps bodyLiveData and sendEnabledLiveData in step. submitFeedback hands
 * sendFeedback to the executor, which saves the message for the current account and syncs the
 * outbox. It then records the feedback for app rating and posts a FEEDBACK_SENT result.
 * authenticationId must be set before a send, because it selects both the account and the sender
 * profile.
 */
package com.minonia.messaging.whitelabelmail.ui.settings.feedback

import android.app.Application
import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import app.analytics.AppRating
import com.minonia.messaging.whitelabelmail.app.MailApplication
import concurrency.DrawableIds
import app.concurrency.ExecutorProvider
import app.concurrency.StringRes
import app.log.LogDispatcher
import app.message.list.Result2 as OperationResult
import app.repository.ExternalAccountRepository
import app.repository.UserInfoRepository
import com.google.common.collect.ImmutableList
import com.minonia.messaging.whitelabelmail.entity.Address
import com.minonia.messaging.whitelabelmail.entity.Email
import com.minonia.messaging.whitelabelmail.repository.MessageRepository
import com.minonia.messaging.whitelabelmail.repository.RepositoryException
import com.minonia.messaging.whitelabelmail.ui.common.BaseViewModel
import com.minonia.messaging.whitelabelmail.ui.settings.SettingsOperations

class FeedbackViewModel(
    application: Application,
    log: LogDispatcher,
    appExecutors: ExecutorProvider,
    private val messageRepository: MessageRepository,
    private val externalAccountRepository: ExternalAccountRepository,
    private val resources: Resources,
    private val appRatingScore: AppRating,
    private val userInfoRepository: UserInfoRepository
) : BaseViewModel(application, log, appExecutors) {

    /**
     * Stays 0 until the fragment copies the argument in onCreate.
     */
    var authenticationId: Long = 0
    val bodyLiveData = MutableLiveData<String>()
    // An untouched page has an empty body, so Send starts disabled.
    val sendEnabledLiveData = MutableLiveData(false)

    private fun buildSenderAddress(): Address {
        // If the account has no settings or no profile, the sender falls back to an address built
        // with no fields.
        val userAccountInfo = userInfoRepository.getMailSettings(authenticationId)
        val userProfileInfo = userAccountInfo?.userProfile
        return if (userProfileInfo != null) {
            Address.builder()
                .name(userProfileInfo.id)
                .address(userProfileInfo.userName)
                .build()
        } else {
            Address.builder().build()
        }
    }

    private fun sendFeedback() {
        try {
            // A missing body becomes an empty string, so the let below always runs and a draft is
            // saved even when it is empty.
            val body = if (bodyLiveData.value != null) bodyLiveData.value else ""
            val message = body?.let {
                // The subject is formatted with the application's apiKey; the cast assumes the
                // application is a MailApplication.
                messageRepository.saveMessage(
                    externalAccountRepository.getAccountSettings(authenticationId).accountRefId,
                    Email.builder().from(buildSenderAddress())
                        .to(
                            ImmutableList.of<Address?>(
                                Address.builder()
                                    .address(resources.getString(StringRes.feedback_recipient))
                                    .build()
                            )
                        )
                        .subject(resources.getString(StringRes.feedback_subject, (getApplication<Application>() as MailApplication).apiKey))
                        .build(),
                    body,
                    listOf()
                )
            }
            // If saveMessage yields null, clearing and syncing are skipped, but the rating call
            // and the success result still run.
            message?.also {
                messageRepository.clearMessages(it.id)
                // Queued in the outbox; its sync sends it now, as the composer's does.
                messageRepository.syncOutbox(true).execute()
            }

            // Reached only when nothing above threw a RepositoryException.
            appRatingScore.ratedOrGaveFeedback2()
            notifyFeedbackSent()
        } catch (re: RepositoryException) {
            // No result is posted on this path, so the screen stays open with bodyLiveData
            // unchanged.
            log.logSevereWithThrowable(TAG, "Error sending feedback", re)
        }
    }

    private fun notifyFeedbackSent() {
        val result = OperationResult.builder<Any>()
            .success(true)
            .code(SettingsOperations.FEEDBACK_SENT.ordinal)
            .build()
        // The code is the enum ordinal, which the fragment's handleResult compares against.
        postResult(result)
    }

    fun getSendIconRes(it: Boolean): Int {
        return if (it) DrawableIds.ic_send_enabled else DrawableIds.ic_send_disabled
    }

    fun submitFeedback() {
        // Saving and the outbox sync run on the background executor, not on the caller's thread.
        appExecutors.backgroundExecutor().execute(Runnable {
            sendFeedback()
        })
    }

    fun setBody(body: String) {
        // Equal values are ignored, which stops the text field and the LiveData from echoing each
        // other. For example, "hi" sets the body and enables Send, and clearing it to "" disables
        // Send. setValue must be called on the main thread.
        if (body != bodyLiveData.value) {
            bodyLiveData.setValue(body)
            sendEnabledLiveData.setValue(body.isNotEmpty())
        }
    }

    companion object {

        private const val TAG = "FeedbackViewModel"
    }
}
