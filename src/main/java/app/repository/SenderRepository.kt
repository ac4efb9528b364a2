package app.repository

import androidx.lifecycle.LiveData
import com.minonia.messaging.whitelabelmail.entity.Sender

/** The account's allowed and blocked senders: kept on the server and mirrored in the Sender table. */
interface SenderRepository {
    fun getSenders(authenticationId: Long, type: Sender.Type): LiveData<List<Sender>>

    fun deleteSenders(authenticationId: Long, senders: List<Sender>, type: Sender.Type)

    fun syncSenders(authenticationId: Long, type: Sender.Type, force: Boolean)

    fun hasSender(authenticationId: Long, senderAddress: String, type: Sender.Type): Boolean

    fun insertSender(sender: Sender)

    fun removeSender(sender: Sender)
}
