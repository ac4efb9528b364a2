/*
 * Holds the signature text and Save state for one account, reading and writing the signature
 * through AccountPreferences. loadSignature fixes the account used by later saves and comparisons.
 */
package com.minonia.messaging.whitelabelmail.ui.settings.signature

import account.preferences.AccountPreferences
import android.app.Application
import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import app.concurrency.BoolRes
import app.concurrency.ExecutorProvider
import app.log.LogDispatcher
import com.minonia.messaging.whitelabelmail.ui.common.BaseViewModel
import java.util.regex.Pattern

class SignatureViewModel(
    application: Application,
    log: LogDispatcher,
    appExecutors: ExecutorProvider,
    private val settings: AccountPreferences,
    private val resources: Resources
) : BaseViewModel(application, log, appExecutors) {
    private var authenticationId : Long = 0
    val signatureText = MutableLiveData<String>()
    val saveEnabled = MutableLiveData<Boolean>()

    fun containsHtml(str: String?): Boolean {
        // A whole-string match that succeeds when a '<', an optional '/' and a lowercase letter
        // appear, e.g. "Hi <b>x</b>" gives true and "a < b" gives false.
        val htmlPattern: Pattern = Pattern.compile(".*<\\/?[a-z][\\s\\S]*>*") //regex
        return htmlPattern.matcher(str as CharSequence).matches()
    }


    fun loadSignature(accountId: Long) {
        // The id is stored before the early return, so saves go to the requested account even when
        // the reload is skipped.
        authenticationId = accountId
        // Unsaved edits are kept instead of reloading the stored signature
        if (saveEnabled.value != null && saveEnabled.value != false) {
            return
        }

        signatureText.setValue(settings.getSignature(accountId))
    }

    fun isRichTextEnabled() = resources.getBoolean(BoolRes.signature_rich_text)

    fun saveSignature(sign: String) {
        settings.setSignature(authenticationId, sign)
        // Setting saveEnabled to false lets the next loadSignature read the stored value again.
        saveEnabled.setValue(false)
    }

    fun enableSave() {
        saveEnabled.setValue(true)
    }

    fun onSignatureChanged(signature: String) {
        // The check avoids re-emitting the same value to observers.
        if (signature != signatureText.value) {
            signatureText.setValue(signature)
        }
        // Save turns off again when the text is edited back to the stored signature.
        saveEnabled.setValue(settings.getSignature(authenticationId) != signature)
    }
}
