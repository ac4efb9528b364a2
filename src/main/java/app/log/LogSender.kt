/*
 * Mails the current log files to support by saving a message through MessageRepository and
 * attaching each file to it. The sender comes from the active user's mail settings, the recipient
 * and body come from string resources, and the subject includes the application's apiKey. The
 * repositories are Lazy, so none of them is created until sendLogs or the address helper needs it.
 */
package app.log

import android.content.Context
import android.content.res.Resources
import com.minonia.messaging.whitelabelmail.app.MailApplication
import app.concurrency.StringRes
import app.repository.AttachmentRepository
import app.repository.ExternalAccountRepository
import app.repository.UserInfoRepository
import app.uri.UriFactory
import com.google.common.collect.ImmutableList
import com.minonia.messaging.whitelabelmail.entity.Address
import com.minonia.messaging.whitelabelmail.entity.Email
import com.minonia.messaging.whitelabelmail.repository.MessageRepository
import com.minonia.messaging.whitelabelmail.ui.main.ActiveAccountStore
import dagger.Lazy

class LogSender(
    private val fileLogger: FileLogger,
    private val messageRepository: Lazy<MessageRepository>,
    private val attachmentRepository: Lazy<AttachmentRepository>,
    private val activeAccountManager : ActiveAccountStore,
    private val externalAccountRepository : Lazy<ExternalAccountRepository>,
    private val mockableUri: UriFactory,
    private val resources: Resources,
    private val context: Context,
    private val userInfoRepository: Lazy<UserInfoRepository>
) {
    private val supportAddress =
        resources.getString(StringRes.support_email_address)

    private fun buildSupportAddress(userId : Long) : Address {

       // The sender name is the profile id and the address is its userName. If there are no
       // settings or no profile, an empty Address is used instead.
       return userInfoRepository.get().getMailSettings(userId)?.userProfile?.let {

            Address.builder().name(
                it.id
            ).address(it.userName).build()
        } ?: Address.builder().build()
    }

    fun hasLogFiles(): Boolean {
        return fileLogger.hasLogFiles()
    }

    fun hasNonEmptyLogFiles(): Boolean {
        return fileLogger.hasNonEmptyLogFiles()
    }

    fun sendLogs() {
        val logFiles = fileLogger.listLogFiles()
        if (logFiles == null || logFiles.isEmpty()) {
            throw java.lang.IllegalStateException("No log file to send")
        }
        // With no active account, sending stops here with IllegalStateException before any message
        // is saved.
        val activeUserId = activeAccountManager.getActiveAccount()?.accountId()?.userId ?: throw java.lang.IllegalStateException("No active account")
        val accountSettings = externalAccountRepository.get().getAccountSettings(activeUserId)

        val email = Email.builder()
            .from(
                buildSupportAddress(activeUserId)
            ).subject(
            resources.getString(
                StringRes.log_email_subject,
                (context.applicationContext as MailApplication).apiKey
            )
        ).to(
            ImmutableList.of<Address?>(
                Address.builder().address(
                    supportAddress
                ).build()
            )
        ).build()

        val messageRepository = messageRepository.get()
        // The message must be saved first, because each attachment is added against its id.
        val sentMessage = messageRepository.saveMessage(
            accountSettings.accountRefId, email,  resources.getString(StringRes.log_email_body), listOf()
        )
        // Adds one attachment per file, in the order listFiles returned them, which is not
        // guaranteed to be sorted.
        for (file in logFiles!!) {
            attachmentRepository.get().addLocalAttachment(
                sentMessage.id,
                mockableUri.fromFile(file),
                null, true, false
            )
        }
        messageRepository.clearMessages(sentMessage.id)
        hasLogFiles()
        // Syncing runs last, after the attachments are added and clearMessages is called, with
        // true passed to syncAccounts.
        messageRepository.syncAccounts(true).execute()
    }

}
