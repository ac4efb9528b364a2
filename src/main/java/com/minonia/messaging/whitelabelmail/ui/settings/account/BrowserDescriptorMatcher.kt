/*
 * Lets AppAuth use a browser only when its package name appears in browser_names and the
 * browser_markers entry at the same index is among its signature hashes.
 */
package com.minonia.messaging.whitelabelmail.ui.settings.account

import android.content.res.Resources
import app.R
import net.openid.appauth.browser.BrowserDescriptor
import net.openid.appauth.browser.BrowserMatcher

internal class BrowserDescriptorMatcher(resources: Resources ) : BrowserMatcher {

    private val names: Array<String>
    private val agentMarkers: Array<String>

    init {
        // The arrays pair by index, so browser_markers needs at least as many entries as
        // browser_names.
        names = resources.getStringArray(R.array.browser_names)
        agentMarkers = resources.getStringArray(R.array.browser_markers)
    }

    override fun matches(browserDescriptor: BrowserDescriptor): Boolean {
        // With duplicate names, any one matching pair is enough.
        for (i in names.indices) {
            if (names[i] == browserDescriptor.packageName) {
                if (browserDescriptor.signatureHashes.contains(agentMarkers[i])) {
                    return true
                }
            }
        }

        return false
    }

}
