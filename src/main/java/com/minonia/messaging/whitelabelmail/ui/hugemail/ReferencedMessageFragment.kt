/*
 * Shows a referenced message on the HugeMailFragment screen, with a titled toolbar whose back
 * arrow goes back and no options menu. newInstance puts the authentication id, referenced message
 * id and optional folder id into the arguments bundle under string keys. onViewCreated calls
 * setupToolbar only after super.onViewCreated has done the base class's view setup.
 */
package com.minonia.messaging.whitelabelmail.ui.hugemail

import android.os.Bundle
import android.view.View
import app.concurrency.Drawable2
import app.concurrency.StringRes
import graphics.DrawableUtils
import injection.Injector

class ReferencedMessageFragment : HugeMailFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so dependencies are set before the base class's
        // creation logic runs.
        Injector.inject(this)
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
    }

    private fun setupToolbar() {
        // If the binding or its toolbar is null, none of the toolbar setup happens.
        binding?.toolbar?.apply {
            setTitle(StringRes.referencedMessageTitle)
            // The fragment's context, not the toolbar's
            this@ReferencedMessageFragment.context?.let { ctx ->
                navigationIcon = DrawableUtils.getDrawable(ctx, Drawable2.backArrow)
            }
            setNavigationOnClickListener {
                onToolbarBack()
            }
        }
    }

    private fun onToolbarBack() {
        // Going through the dispatcher runs any registered back callbacks, as a system back press
        // would; with no activity, the tap does nothing.
        activity?.onBackPressedDispatcher?.onBackPressed()
    }


    companion object {
        @JvmStatic
        fun newInstance(
            authenticationId: Long,
            referencedMessageId: Long,
            hugeMailFolderId: String?
        ): ReferencedMessageFragment =
            ReferencedMessageFragment().apply {
                arguments = Bundle().apply {
                    putLong("authenticationId", authenticationId)
                    putLong("referencedMessageId", referencedMessageId)
                    // The folder id may be null, and the null is stored under its key.
                    putString("hugeMailFolderId", hugeMailFolderId)
                }
            }
    }


}
