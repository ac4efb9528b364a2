/*
 * Shows a feedback editor whose text is mirrored into FeedbackViewModel, and sends it from a Send
 * action in the options menu. Each edit goes from the TextWatcher to setBody, which updates
 * bodyLiveData and the send-enabled flag. Those LiveData values come back to refresh the text
 * field and the Send icon. Pressing Send calls submitFeedback, and a successful result with the
 * FEEDBACK_SENT code shows a toast and closes the screen. The account id has to arrive in the
 * arguments through newInstance, because onCreate reads it straight away.
 */
package com.minonia.messaging.whitelabelmail.ui.settings.feedback

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.attachments.SoftKeyboardUtil
import app.concurrency.DrawableResources
import app.concurrency.LayoutIds
import app.concurrency.StringRes
import app.concurrency.ViewIds
import injection.Injector
import graphics.DrawableUtils
import app.message.list.Result2 as OperationResult
import app.toast.ToastPresenter
import app.ui.BaseDialogFragment
import com.minonia.messaging.whitelabelmail.ui.settings.SettingsOperations
import com.minonia.messaging.whitelabelmail.ui.widget.EditTextEx
import javax.inject.Inject

open class FeedbackFragment : BaseDialogFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var toast: ToastPresenter

    lateinit var viewModel: FeedbackViewModel
    private lateinit var feedbackBody: EditTextEx

    override fun refreshOptions() {
        activityHost?.setTitle(StringRes.feedback_title)
    }

    /**
     * A null flag clears the icon and leaves the item's enabled state as it was. True loads the
     * icon from getSendIconRes(true) and enables the item. Nothing happens while the fragment has
     * no context.
     */
    protected fun updateSendMenuItem(menuItem: MenuItem, sendEnabled: Boolean?) {
        context?.also { ctx ->
            val icon = sendEnabled?.let {
                DrawableUtils.getDrawable(ctx, viewModel.getSendIconRes(it))
            }
            menuItem.setIcon(icon)
            sendEnabled?.let {
                menuItem.isEnabled = it
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs first because viewModelFactory, a lateinit field, is read two statements
        // later and would throw if still unset.
        Injector.inject(this)
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(FeedbackViewModel::class.java)
        // requireArguments throws if the fragment was built without arguments, so instances must
        // come from newInstance or carry the same key.
        viewModel.authenticationId = requireArguments().getLong(AUTHENTICATION_ID)
    }

    protected open fun dismissFeedback() {
        activity?.supportFragmentManager?.popBackStackImmediate()
    }

    /**
     * Only the FEEDBACK_SENT code is acted on; any other code is ignored.
     */
    private fun handleResult(result: OperationResult<*>) {
        when (result.getCode()) {
            SettingsOperations.FEEDBACK_SENT.ordinal -> {
                toast.showLongToast(getString(StringRes.feedback_sent))
                dismissFeedback()
            }
        }
    }

    private fun observeResults() {
        viewModel.results.observe(viewLifecycleOwner, Observer { resultEvent ->
            val result = resultEvent.getContentIfNotHandled()
            // Null content and unsuccessful results are dropped, so handleResult only ever sees
            // successes.
            if (result != null) {
                if (result.isSuccess) {
                    handleResult(result)
                }
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(DrawableResources.menu_feedback, menu)
        val menuItem = menu.findItem(ViewIds.action_send)
        // Observed with the view's lifecycle, so the icon stops updating once the view is
        // destroyed.
        viewModel.sendEnabledLiveData.observe(viewLifecycleOwner, Observer {
            updateSendMenuItem(menuItem, it)
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(LayoutIds.fragment_feedback, container, false)
        feedbackBody = view.findViewById(ViewIds.feedback_body)
        SoftKeyboardUtil.showKeyboardForView(activity, feedbackBody)
        viewModel.bodyLiveData.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                updateBody(it)
            }
        })
        observeResults()
        feedbackBody.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                // Every edit is pushed to the view model, whose setBody ignores a value equal to
                // the current one.
                viewModel.setBody(editable.toString())
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
        })
        return view
    }

    private fun updateBody(body: String) {
        val text = feedbackBody.text
        // Skipping an equal value keeps the cursor in place and stops setText from firing the
        // TextWatcher again for text that has not changed.
        if (text != null && body != text.toString()) {
            feedbackBody.setText(body)
        }
    }

    override fun onDestroyView() {
        // Hides the keyboard opened in onCreateView before the view is torn down.
        SoftKeyboardUtil.hideKeyboard(activity)
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            ViewIds.action_send -> viewModel.submitFeedback()
        }
        // The super result is returned even after a send, so this method does not report the click
        // as consumed.
        return super.onOptionsItemSelected(item)
    }

    companion object {

        internal const val AUTHENTICATION_ID = "authenticationId"

        /**
         * Stores the id under AUTHENTICATION_ID, the key that onCreate reads back.
         */
        fun newInstance(authenticationId: Long): FeedbackFragment {
            val args = Bundle()
            args.putLong(AUTHENTICATION_ID, authenticationId)

            val fragment = FeedbackFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
