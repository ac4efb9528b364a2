package com.minonia.messaging.whitelabelmail.ui.login

import com.microsoft.identity.client.IAccount
import com.microsoft.identity.client.IMultiTenantAccount
import com.microsoft.identity.client.IMultipleAccountPublicClientApplication
import com.microsoft.identity.client.SilentAuthenticationCallback

/** An account signed in through MSAL, as the SSO login and the mail screen hold it. */
class SsoAccount(val account: IAccount) {

    /** The account's profile in the tenant that the authority URL names, else the account itself. */
    fun authorityFor(authorityUrl: String): IAccount {
        val profiles = (account as? IMultiTenantAccount)?.tenantProfiles ?: return account
        return profiles.entries.firstOrNull { authorityUrl.contains(it.key) }?.value ?: account
    }

    fun acquireTokenSilently(
        client: IMultipleAccountPublicClientApplication,
        account: IAccount,
        scopes: List<String>,
        callback: SilentAuthenticationCallback,
        authority: String
    ) {
        client.acquireTokenSilentAsync(scopes.toTypedArray(), account, authority, callback)
    }

    fun removeAccount(
        client: IMultipleAccountPublicClientApplication,
        callback: IMultipleAccountPublicClientApplication.RemoveAccountCallback
    ) {
        client.removeAccount(account, callback)
    }

    companion object {
        fun fromAccounts(accounts: List<IAccount>): List<SsoAccount> = accounts.map { SsoAccount(it) }
    }
}
