/*
 * Holds one account row for the list: its id and user name, plus a display name and avatar that
 * can change.
 */
package accounts

import contacts.RecipientInfo

class AccountsUIItem(val accountId: Long,
                     val userName: String,
                     var displayName: String,
                     var avatar: RecipientInfo?) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AccountsUIItem) return false

        if (accountId != other.accountId) return false
        if (userName != other.userName) return false
        if (displayName != other.displayName) return false
        if (avatar != other.avatar) return false

        return true
    }

    /**
     * Mixes all four fields with factor 31 to match equals; changing displayName or avatar changes
     * the hash, so items should not be changed while inside hashed collections.
     */
    override fun hashCode(): Int {
        var result = accountId.hashCode()
        result = 31 * result + userName.hashCode()
        result = 31 * result + displayName.hashCode()
        result = 31 * result + (avatar?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AccountsUIItem(accountId=$accountId, userName=$userName, displayName=$displayName, avatar=$avatar)"
    }

}
