/*
 * Describes one row on the manage-accounts screen: title, account id and default flag. It is an
 * immutable AutoValue type, and callers create it through newBuilder, which returns the generated
 * builder.
 */
package com.minonia.messaging.whitelabelmail.ui.settings.manageaccounts

import com.google.auto.value.AutoValue
import com.minonia.messaging.whitelabelmail.ui.common.AccountId

/**
 * ManageAccountUIItemValue implements it with value-based equals and hashCode, and
 * build() throws if any property was never set.
 */
@AutoValue
abstract class ManageAccountItem {

    abstract val title: String?

    abstract val accountId: AccountId

    /**
     * The view holder draws the title bold when this is true. The view model sets it for the
     * currently active account.
     */
    abstract val isDefault: Boolean

    @AutoValue.Builder
    interface ManageAccountItemBuilder {

        fun setAccountId(accountId: AccountId): ManageAccountItemBuilder

        fun setDefault(isDefault: Boolean): ManageAccountItemBuilder

        fun build(): ManageAccountItem

        fun setTitle(title: String?): ManageAccountItemBuilder

    }

    companion object {
        fun newBuilder(): ManageAccountItemBuilder {
            return ManageAccountUIItemValue.ManageAccountUIItemValueBuilder()
        }
    }
}
