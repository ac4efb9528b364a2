package com.minonia.messaging.whitelabelmail.ui.environmentselect

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.concurrency.ViewIds

/**
 * Hosts EnvironmentSelectFragment, which stores the chosen server URL and then finishes this
 * activity. It needs no account and no server URL of its own.
 */
class EnvironmentSelectActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = ViewIds.fragmentContainer })
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(ViewIds.fragmentContainer, EnvironmentSelectFragment.newInstance())
                .commit()
        }
    }
}
