package com.minonia.messaging.whitelabelmail.ui.guidedtour

import android.os.Bundle
import android.widget.FrameLayout
import app.concurrency.ViewIds
import app.ui.BaseActivity
import navigation.BackPressHandler

/**
 * Hosts GuidedTourFragment, which reads the "showWhatsNew" and "settings_guided_tour" extras of
 * this activity's intent.
 */
class GuidedTourActivity : BaseActivity() {

    override fun hasAccountSession(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = ViewIds.fragmentContainer })
        if (savedInstanceState == null) {
            addFragment(GuidedTourFragment.newInstance())
        }
    }

    /** Back completes the tour, as the fragment's skip button does. */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(ViewIds.fragmentContainer)
        if (fragment !is BackPressHandler || !fragment.onBackPressed()) {
            super.onBackPressed()
        }
    }
}
