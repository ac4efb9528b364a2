package app.contacts2

import android.content.ContentProviderOperation
import android.content.ContentResolver
import android.content.OperationApplicationException
import android.os.RemoteException
import android.provider.ContactsContract
import com.google.auto.value.AutoValue
import app.log.LogDispatcher
import java.util.ArrayList

private val TAG = ContactSuggestion::class.java.simpleName

class ContactSuggestion(
    private val contentResolver: ContentResolver,
    private val log: LogDispatcher,
    private val resolveGroup: Boolean,
    private val contact: Contact2
) {
    private val operations: ArrayList<ContentProviderOperation?>

    init {
        this.operations = ArrayList<ContentProviderOperation?>()
    }

    private fun addNameOperation(text: String) {
        operations.add(
            ContentProviderOperation.newInsert(
                ContactsContract.Data.CONTENT_URI
            ).withValueBackReference(
                ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID,
                0
            ).withValue(
                ContactsContract.Data.MIMETYPE,
                ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE
            ).withValue(
                ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME,
                text
            ).build()
        )
    }

    private fun addEmailOperation(text: String) {
        operations.add(
            ContentProviderOperation.newInsert(
                ContactsContract.Data.CONTENT_URI
            ).withValueBackReference(
                ContactsContract.CommonDataKinds.Email.RAW_CONTACT_ID,
                0
            ).withValue(
                ContactsContract.Data.MIMETYPE,
                ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE
            ).withValue(
                ContactsContract.CommonDataKinds.Email.ADDRESS,
                text
            ).build()
        )
    }

    private fun addRawContactOperation() {
        operations.add(
            ContentProviderOperation.newInsert(
                ContactsContract.RawContacts.CONTENT_URI
            ).withValue(
                ContactsContract.RawContacts.ACCOUNT_TYPE, null
            ).withValue(
                ContactsContract.RawContacts.ACCOUNT_NAME, null
            ).build()
        )
    }

    private fun addGroupMembershipOperation(text: String) {
        operations.add(
            ContentProviderOperation.newInsert(
                ContactsContract.Data.CONTENT_URI
            ).withValueBackReference(
                ContactsContract.CommonDataKinds.GroupMembership.RAW_CONTACT_ID,
                0
            ).withValue(
                ContactsContract.Data.MIMETYPE,
                ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE
            ).withValue(
                ContactsContract.CommonDataKinds.GroupMembership.GROUP_ROW_ID,
                text
            ).build()
        )
    }

    private fun emailExists(text: String): Boolean {
        val cursor = contentResolver.query(
            ContactsContract.CommonDataKinds.Email.CONTENT_URI,
            arrayOf(
                ContactsContract.CommonDataKinds.Email.RAW_CONTACT_ID,
                ContactsContract.CommonDataKinds.Email.ADDRESS
            ),
            "lower(" + ContactsContract.CommonDataKinds.Email.ADDRESS + ")=lower(?)",
            arrayOf<String?>(text),
            null
        )
        if (cursor != null) {
            while (cursor.moveToNext()) {
                val idx = cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Email.ADDRESS)
                val rtext: String? = cursor.getString(idx)
                if (!rtext.isNullOrEmpty()) {
                    cursor.close()
                    return true
                }
            }
            cursor.close();
        }
        return false
    }

    private fun findGroups(text: String): ArrayList<Group> {
        val list = ArrayList<Group>()
        val cursor = contentResolver.query(
            ContactsContract.Groups.CONTENT_URI,
            arrayOf(GroupsColumns.ID, GroupsColumns.NAME),
            "lower(" + GroupsColumns.NAME + ")=lower(?)",
            arrayOf(text),
            null
        )
        if (cursor != null) {
            while (cursor.moveToNext()) {
                list.add(
                    Group.builder()
                        .id(
                            cursor.getString(
                                cursor.getColumnIndexOrThrow(GroupsColumns.ID)
                            )
                        )
                        .name(
                            cursor.getString(
                                cursor.getColumnIndexOrThrow(GroupsColumns.NAME)
                            )
                        )
                        .build()
                )
            }
            cursor.close()
        }
        return list
    }

    private fun resolveGroupId(): String? {
        return try {
            val text = contact.getGroupName()
            if (text != null) {
                var list = findGroups(text)
                if (list.isEmpty()) {
                    createGroup(text)
                    list = findGroups(text)
                }
                if (!list.isEmpty()) {
                    val group = list.get(0)
                    return group.getId()
                }
            }
            null
        } catch (ex: Exception) {
            log.logSevereWithThrowable(TAG, "resolveGroup()", ex)
            return null
        }
    }

    private fun createGroup(text: String): Boolean {
        val list = ArrayList<ContentProviderOperation>()
        list.add(
            ContentProviderOperation.newInsert(
                ContactsContract.Groups.CONTENT_URI
            ).withValue(
                GroupsColumns.NAME, text
            ).withValue(
                GroupsColumns.ACCOUNT_TYPE, null
            ).withValue(
                GroupsColumns.ACCOUNT_NAME, null
            ).withValue(
                GroupsColumns.VISIBLE, true
            ).build()
        )
        try {
            contentResolver.applyBatch(ContactsContract.AUTHORITY, list)
            return true
        } catch (ex: RemoteException) {
            log.logSevereWithThrowable(TAG, "resolveGroup", ex)
        } catch (ex: OperationApplicationException) {
            log.logSevereWithThrowable(TAG, "resolveGroup", ex)
        }
        return false
    }

    fun execute() {
        if (!emailExists(contact.getEmailAddress())) {
            addRawContactOperation()
            val contactName = contact.getContactName()
            if (contactName != null) {
                addNameOperation(contactName)
            }
            addEmailOperation(contact.getEmailAddress())
            if (resolveGroup && contact.getGroupName() != null) {
                val groupId = resolveGroupId()
                if (groupId != null) {
                    addGroupMembershipOperation(groupId)
                }
            }
            try {
                contentResolver.applyBatch(ContactsContract.AUTHORITY, operations)
            } catch (ex: RemoteException) {
                log.logSevereWithThrowable(TAG, "execute()", ex)
            } catch (ex: OperationApplicationException) {
                log.logSevereWithThrowable(TAG, "execute()", ex)
            }
        }
    }

    @AutoValue
    abstract class Contact2 {
        @AutoValue.Builder
        interface ContactBuilder {
            fun setContactName(text: String): ContactBuilder

            fun setEmailAddress(text: String): ContactBuilder

            fun setGroupName(text: String): ContactBuilder

            fun build(): Contact2
        }

        abstract fun getContactName(): String?

        abstract fun getEmailAddress(): String

        abstract fun getGroupName(): String?

        companion object {
            fun builder(): ContactBuilder {
                return ContactValue.ContactValueBuilder()
            }
        }
    }

    @AutoValue
    abstract class Group {
        @AutoValue.Builder
        interface GroupBuilder {
            fun id(text: String): GroupBuilder

            fun name(text: String): GroupBuilder

            fun build(): Group
        }

        abstract fun getId(): String

        abstract fun getName(): String

        companion object {
            fun builder(): GroupBuilder {
                return GroupValue.GroupValueBuilder()
            }
        }
    }

    private object GroupsColumns {
        const val ACCOUNT_NAME: String = "account_name"
        const val ACCOUNT_TYPE: String = "account_type"
        const val ID: String = "_id"
        const val NAME: String = "title"
        const val VISIBLE: String = "group_visible"
    }
}
