package com.minonia.messaging.whitelabelmail.ui.settings.feedback

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import app.attachments.SoftKeyboardUtil
import concurrency.DrawableIds
import app.concurrency.DrawableResources
import app.concurrency.StringRes
import app.concurrency.ViewIds
import graphics.DrawableUtils

/**
 * Dialog variant. It uses its own toolbar inside the layout instead of the activity's options
 * menu, and closes by dismissing the dialog.
 */
class FeedbackFragmentTablet : FeedbackFragment() {

    private lateinit var toolBar: Toolbar

    private fun setupToolbar(view: View?) {
        view?.also { mainView ->
            toolBar = mainView.findViewById(ViewIds.toolbar) as Toolbar
            toolBar.inflateMenu(DrawableResources.menu_feedback_tablet)
            context?.also {
                val icon = DrawableUtils.getDrawable(it, DrawableIds.ic_close)
                toolBar.navigationIcon = icon
            }
            toolBar.setNavigationOnClickListener {
                H0()
            }
        }
    }

    private fun setupMenu() {
        val menuItem = toolBar.menu.findItem(ViewIds.action_send)
        // Hides the keyboard before sending. Returning false leaves the click unconsumed.
        menuItem.setOnMenuItemClickListener {
            SoftKeyboardUtil.hideKeyboardForView(activity, view)
            viewModel.submitFeedback()
            false
        }
        viewModel.sendEnabledLiveData.observe(viewLifecycleOwner, Observer {
            updateSendMenuItem(menuItem, it)
        })
    }

    private fun setupTitle() {
        toolBar.setTitle(StringRes.feedback_title)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The toolbar already shows the title. requestFeature only works before content is set,
        // which is why it runs here.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun dismissFeedback() {
        dialog?.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Turns off the activity options menu, so the parent's onCreateOptionsMenu never adds a
        // second send item.
        setHasOptionsMenu(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // setupMenu and setupTitle need toolBar, so they must run after this.
        setupToolbar(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupMenu()
        setupTitle()
    }

    companion object {

        /**
         * Returns the tablet type behind the parent type, using the same argument key.
         */
        @JvmStatic
        fun newInstance(authenticationId: Long): FeedbackFragment {
            val args = Bundle()
            args.putLong(FeedbackFragment.AUTHENTICATION_ID, authenticationId)

            val fragment = FeedbackFragmentTablet()
            fragment.arguments = args
            return fragment
        }
    }
}
