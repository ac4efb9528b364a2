/*
 * Starts sign-in for the account named in the launching intent. onCreate reads the serialized
 * account id, inflates the login layout and picks a path. With no id or the default account, it
 * adds either an SSO fragment or a form login fragment, chosen by a boolean resource. For any
 * other account, it passes the account name to the expiry flow, and shows the progress bar and
 * status text first when expiry is required.
 */
package com.minonia.messaging.whitelabelmail.ui.login

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import app.concurrency.BoolRes
import app.concurrency.LayoutIds
import app.concurrency.ViewIds
import app.ui.BaseActivity
import com.minonia.messaging.whitelabelmail.ui.common.AccountId
import injection.Injector

/**
 * For performing sign-in.
 */
class LoginActivity : BaseActivity() {

    /**
     * Looked up in onCreate after setContentView; null before then.
     */
    private var progressBar: ProgressBar? = null

    private var statusView: TextView? = null

    /**
     * From API 33 it uses the type-checked overload; older versions use the deprecated call with a
     * cast, which gives null when the extra is absent.
     */
    private fun readAccountId(intent: Intent): AccountId? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("ACCOUNT_ID", AccountId::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra("ACCOUNT_ID") as AccountId?
        }
    }

    override fun hasAccountSession(): Boolean {
        return false
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        Injector.inject(this)
        super.onCreate(savedInstanceState)

        val intent = intent
        val accountId = readAccountId(intent)

        setContentView(LayoutIds.activityLogin)

        // Initialize views
        progressBar = findViewById(ViewIds.progressBar)
        statusView = findViewById(ViewIds.statusText)

        // Null and default ids both lead to a login fragment; the user id passed on is null when
        // the account id is null.
        if (accountId == null || accountId.isDefault) {
            logger.logFiner("LoginAccount", "accountId:${accountId?.serviceId} auth:${accountId?.userId} isMain:${accountId?.isDefault}")
            if (resources.getBoolean(BoolRes.ssoLoginEnabled)) {
                addFragment(SSOLoginFragment.newInstance(authenticationId = accountId?.userId))
                SSOLoginFragment.newInstance(authenticationId = accountId?.userId)
            } else {
                addFragment(LoginFragment.newInstance(false, accountId?.userId, null))
                LoginFragment.newInstance(false, accountId?.userId, null)
            }
        } else {
            // An account other than the main one: handle its expiry instead of showing a login form.
            val accountName = intent.getStringExtra("ACCOUNT_NAME")
            // Without an ACCOUNT_NAME extra, neither the loading views nor the expiry flow are
            // started.
            accountName?.let {
                if (isAccountExpiryRequired(it)) {
                    setLoadingVisibility(View.VISIBLE)
                }
                showAccountExpiry(it, accountId, true)
            }
        }
    }

    /**
     * Both views always get the same visibility; a view missing from the layout is skipped through
     * the null check.
     */
    private fun setLoadingVisibility(visibility: Int) {
        progressBar?.visibility = visibility
        statusView?.visibility = visibility
    }

    companion object {
    }
}
