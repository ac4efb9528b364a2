/*
 * Shows and edits one account's automatic out-of-office reply: an on/off switch, a quote switch,
 * start and end date and time fields, and the reply text. Each user change goes to
 * OutOfOfficeViewModel through one of its setters. The view model's uiItem stream sends back an
 * OutOfOfficeItem, which is cached in uiState and drawn by renderState. The account id travels
 * from newInstance through the fragment arguments to viewModel.init in onCreateView. A saving flag
 * hides the form, each result event shows it again with a toast, and a loading flag drives the
 * save menu item, whose tap calls onSaveClicked.
 */
package app.autoreply

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.switchmaterial.SwitchMaterial
import com.minonia.messaging.whitelabelmail.ui.settings.SettingsBackStackFragment
import com.minonia.messaging.whitelabelmail.ui.widget.EditTextEx
import javax.inject.Inject
import injection.Injector
import account.preferences.Event2
import app.attachments.SoftKeyboardUtil
import app.concurrency.DrawableResources
import app.concurrency.LayoutIds
import app.concurrency.StringRes
import app.concurrency.ViewIds
import app.message.list.Result2
import app.toast.ToastPresenter

class AutoReplyFragment : SettingsBackStackFragment(), TextWatcher {
    companion object {
        @JvmStatic
        fun newInstance(authenticationId: Long): AutoReplyFragment {
            // Builds the fragment with the account id in its arguments, so the id survives the
            // fragment being recreated; onCreateView reads it back under the same key.
            val fragment = AutoReplyFragment()
            val bundle = Bundle()
            bundle.putLong("authenticationIdKey", authenticationId)
            fragment.arguments = bundle
            return fragment
        }
    }

    @Inject
    lateinit var toast: ToastPresenter

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var container: ViewGroup
    private lateinit var enabledSwitch: SwitchMaterial
    private lateinit var quoteSwitch: SwitchMaterial
    private lateinit var quoteLabel: TextView
    private lateinit var fromTextView: TextView
    private lateinit var fromDateTextView: TextView
    private lateinit var fromTimeTextView: TextView
    private lateinit var toTextView: TextView
    private lateinit var toDateTextView: TextView
    private lateinit var toTimeTextView: TextView
    private lateinit var messageEditText: EditTextEx
    /**
     * Stays null until onPrepareOptionsMenu finds the save item, so updateSaveEnabled does nothing
     * before then.
     */
    private var saveMenuItem: MenuItem? = null

    /**
     * Latest state from the view model; the pickers and render methods read it and do nothing
     * while it is null.
     */
    private var uiState: OutOfOfficeItem? = null

    private lateinit var viewModel: OutOfOfficeViewModel
    /**
     * Read once in onCreate and used for every time picker this fragment opens.
     */
    private var is24Hour = false

    override fun onCreate(savedInstanceState: Bundle?) {
        Injector.inject(this)

        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the same view model instance and its state survive view
        // recreation.
        viewModel = ViewModelProvider(this, viewModelFactory)[OutOfOfficeViewModel::class.java]

        is24Hour = viewModel.is24HourFormat()
    }

    override fun refreshOptions() {
        activityHost.setTitle(StringRes.auto_reply_title)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(LayoutIds.fragment_auto_reply, parent, false)
        container = view.findViewById(ViewIds.container)
        enabledSwitch = view.findViewById(ViewIds.enabled_switch)
        quoteSwitch = view.findViewById(ViewIds.quote_switch)
        quoteLabel = view.findViewById(ViewIds.quote_label)
        fromTextView = view.findViewById(ViewIds.from_text)
        fromDateTextView = view.findViewById(ViewIds.from_date_text)
        fromTimeTextView = view.findViewById(ViewIds.from_time_text)
        toTextView = view.findViewById(ViewIds.to_text)
        toDateTextView = view.findViewById(ViewIds.to_date_text)
        toTimeTextView = view.findViewById(ViewIds.to_time_text)
        messageEditText = view.findViewById(ViewIds.message_edit_text)

        // The checked-change listener also fires when renderState sets isChecked, but
        // CompoundButton only calls it when the value really changes, so a redraw sends no
        // duplicate setEnabled.
        enabledSwitch.setOnCheckedChangeListener { button, isChecked -> onEnabledChecked(button, isChecked) }
        // The click listener fires only on a user tap, not when the value is set in code, so
        // scheduleUiUpdate runs only for real user input.
        enabledSwitch.setOnClickListener { clicked -> onEnabledClicked(clicked) }
        quoteSwitch.setOnCheckedChangeListener { button, isChecked -> onQuoteChecked(button, isChecked) }
        quoteSwitch.setOnClickListener { clicked -> onQuoteClicked(clicked) }
        fromDateTextView.setOnClickListener { clicked -> onFromDateClicked(clicked) }
        fromTimeTextView.setOnClickListener { clicked -> onFromTimeClicked(clicked) }
        toDateTextView.setOnClickListener { clicked -> onToDateClicked(clicked) }
        toTimeTextView.setOnClickListener { clicked -> onToTimeClicked(clicked) }
        // The fragment is its own TextWatcher; only afterTextChanged does work, passing every edit
        // to setMessage.
        messageEditText.addTextChangedListener(this)

        // requireArguments throws if the fragment was created without arguments; getLong gives 0
        // if the key is missing.
        val authenticationId = requireArguments().getLong("authenticationIdKey")

        // Runs on every view creation, including when the fragment comes back from the back stack.
        viewModel.init(authenticationId)

        // Observers tied to viewLifecycleOwner are dropped in onDestroyView, so they never touch
        // the old views after they are gone.
        viewModel.uiItem.observe(
            viewLifecycleOwner
        ) { state -> onStateChanged(state) }
        observeEvents()
        viewModel.savingLiveData.observe(
            viewLifecycleOwner
        ) { isSaving -> onContainerVisibilityChanged(isSaving) }

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The keyboard may still be open for the text field when the view goes away, so it is
        // hidden here.
        SoftKeyboardUtil.hideKeyboardForView(activity, messageEditText)
    }

    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater)
        // Clears items left by the host before adding this screen's menu, so only the auto-reply
        // items show.
        menu.clear()
        menuInflater.inflate(DrawableResources.auto_reply_menu, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        saveMenuItem = menu.findItem(ViewIds.action_save)
        // The save item is missing, so the menu is inflated again from the activity
        saveMenuItem ?: run {
            activity?.let {
                menu.clear()
                it.menuInflater.inflate(DrawableResources.auto_reply_menu, menu)
            }
        }
        // onPrepareOptionsMenu can run many times; without removing the old observers, each run
        // would add one more loading observer.
        viewModel.loadingLiveData.removeObservers(viewLifecycleOwner)
        viewModel.loadingLiveData.observe(
            viewLifecycleOwner
        ) { isLoading -> updateSaveEnabled(isLoading) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The call to super is still made after saving, so the base class also gets the item.
        if (item.itemId == ViewIds.action_save) {
            viewModel.onSaveClicked()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun showDatePicker(
        date: ScheduledDateTime?,
        onDateSetListener: DatePickerDialog.OnDateSetListener
    ) {
        // Opens nothing if the fragment is detached, or if the schedule or its date part is null.
        activity?.let { hostActivity ->
            date?.let {
                it.date()?.let { calendarDate ->
                    SoftKeyboardUtil.hideKeyboardForView(hostActivity, messageEditText)
                    // DatePickerDialog counts months from 0 for January, and the listener gets its
                    // month in the same form. minDate blocks days before viewModel.todayMillis.
                    DatePickerDialog(
                        hostActivity,
                        onDateSetListener,
                        calendarDate.year(),
                        calendarDate.month(),
                        calendarDate.day()
                    )
                        .apply { datePicker.minDate = viewModel.todayMillis }
                        .show()
                }
            }
        }
    }

    private fun showTimePicker(
        date: ScheduledDateTime?,
        onTimeSetListener: TimePickerDialog.OnTimeSetListener
    ) {
        activity?.let { hostActivity ->
            date?.let {
                it.time()?.let { time ->
                    SoftKeyboardUtil.hideKeyboardForView(hostActivity, messageEditText)
                    // Opens at the saved hour and minute, in the 12- or 24-hour style read in
                    // onCreate.
                    TimePickerDialog(
                        hostActivity,
                        onTimeSetListener,
                        time.hour(),
                        time.minute(),
                        is24Hour
                    ).show()
                }
            }
        }
    }

    private fun onEnabledToggled(isChecked: Boolean) {
        viewModel.setEnabled(isChecked)
    }

    private fun onQuoteToggled(isChecked: Boolean) {
        viewModel.setEchoMode(isChecked)
    }

    private fun showFromDatePicker() {
        uiState?.let {
            // The picker opens on the current start value, and the chosen day goes to
            // setStartDate; the other three pickers follow the same pattern for start time, end
            // date and end time.
            showDatePicker(it.start()) { _, year, month, dayOfMonth ->
                viewModel.setStartDate(year, month, dayOfMonth)
            }
        }
    }

    private fun showFromTimePicker() {
        uiState?.let {
            showTimePicker(it.start()) { _, hour, minute ->
                viewModel.setStartTime(hour, minute)
            }
        }
    }

    private fun showToDatePicker() {
        uiState?.let {
            showDatePicker(it.end()) { _, year, month, dayOfMonth ->
                viewModel.setEndDate(year, month, dayOfMonth)
            }
        }
    }

    private fun showToTimePicker() {
        uiState?.let {
            showTimePicker(it.end()) { _, hour, minute ->
                viewModel.setEndTime(hour, minute)
            }
        }
    }

    private fun bindState(state: OutOfOfficeItem) {
        // Caches the state before drawing, because renderState and its helpers read uiState, not a
        // parameter.
        uiState = state
        renderState()
    }

    private fun updateSaveEnabled(isLoading: Boolean) {
        saveMenuItem?.isEnabled = isLoading
    }

    private fun setContainerHidden(isHidden: Boolean) {
        // A true saving flag hides the whole form; false shows it again.
        if (isHidden) {
            closeIfTop()
            container.visibility = View.GONE
        } else {
            releaseActivity()
            container.visibility = View.VISIBLE
        }
    }

    private fun observeEvents() {
        viewModel.results.observe(viewLifecycleOwner) { onEventReceived(it) }
    }

    /**
     * Content that getContentIfNotHandled returns as null is skipped with no toast and no change
     * to the form.
     */
    private fun onEventReceived(event: Event2<*>) {
        (event.getContentIfNotHandled() as Result2<*>?)?.let {
            releaseActivity()
            container.visibility = View.VISIBLE
            SoftKeyboardUtil.hideKeyboardForView(activity, messageEditText)
            // Success gives a short toast, failure a long one, and both show result.message.
            if (it.isSuccess) {
                onSuccessToast(it)
            } else {
                onErrorToast(it)
            }
        }
    }

    private fun renderState() {
        uiState?.let {
            // Setting isChecked in code still fires the checked-change listener when the value
            // differs, so the view model gets its own value back.
            enabledSwitch.isChecked = it.isEnabled
            quoteSwitch.isChecked = it.isEchoMode

            bindDateTimeTexts()

            val text = messageEditText.text
            // Only resets the text when it differs, so typing keeps the cursor. Setting it calls
            // afterTextChanged, and the check stops a loop if that leads to a new state.
            if (text != null && text.toString() != it.message2()) {
                messageEditText.setText(it.message2())
            }

            updateFieldsEnabled()

            // The six date and time views are shown only when isDefaultScheduling is true;
            // otherwise they are GONE and take no space.
            val visibility = when (it.isDefaultScheduling) {
                true -> View.VISIBLE
                else -> View.GONE
            }
            fromTextView.visibility = visibility
            fromDateTextView.visibility = visibility
            fromTimeTextView.visibility = visibility
            toTextView.visibility = visibility
            toDateTextView.visibility = visibility
            toTimeTextView.visibility = visibility
        }
    }

    private fun updateFieldsEnabled() {
        // Everything except the on/off switch follows its value, so turning the reply off greys
        // out the quote, schedule and message fields.
        uiState?.let { state ->
            val fieldEnabled = state.isEnabled
            quoteSwitch.isEnabled = fieldEnabled
            applyQuoteLabelStyle(fieldEnabled)
            fromTextView.isEnabled = fieldEnabled
            fromDateTextView.isEnabled = fieldEnabled
            fromTimeTextView.isEnabled = fieldEnabled
            toTextView.isEnabled = fieldEnabled
            toDateTextView.isEnabled = fieldEnabled
            toTimeTextView.isEnabled = fieldEnabled
            messageEditText.isEnabled = fieldEnabled
        }
    }

    private fun applyQuoteLabelStyle(isEnabled: Boolean) {
        // The text appearance comes from viewModel.getOnOffStringRes for the on/off value, and is
        // applied only while the fragment has a context.
        context?.let { quoteLabel.setTextAppearance(viewModel.getOnOffStringRes(isEnabled)) }
    }

    private fun onErrorToast(result: Result2<*>) {
        toast.showLongToast(result.message)
    }

    private fun onSuccessToast(result: Result2<*>) {
        toast.showShortToast(result.message)
    }

    private fun bindDateTimeTexts() {
        uiState?.let {
            // Start and end each fill their own pair of date and time views.
            bindScheduleTexts(it.start(), fromDateTextView, fromTimeTextView)
            bindScheduleTexts(it.end(), toDateTextView, toTimeTextView)
        }
    }

    private fun bindScheduleTexts(date: ScheduledDateTime?, dateView: TextView, timeView: TextView) {
        // A null schedule, date or time leaves that view's old text as it is.
        date?.let {
            it.date()?.let { calendarDate ->
                dateView.text = viewModel.formatDate(
                    calendarDate.year(),
                    calendarDate.month(),
                    calendarDate.day()
                )
            }
            it.time()?.let { time ->
                timeView.text = viewModel.formatTime(
                    time.hour(),
                    time.minute()
                )
            }
        }
    }

    @Suppress("EmptyFunctionBlock")
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    @Suppress("EmptyFunctionBlock")
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable) {
        // Sends the full text on every edit; this also runs when renderState calls setText.
        viewModel.setMessage(s.toString())
    }

    private fun onStateChanged(state: OutOfOfficeItem) {
        bindState(state)
    }

    private fun onContainerVisibilityChanged(isHidden: Boolean) {
        setContainerHidden(isHidden)
    }

    /**
     * The button argument is not used; only the new checked value is passed on.
     */
    private fun onEnabledChecked(button: CompoundButton, isChecked: Boolean) {
        onEnabledToggled(isChecked)
    }

    private fun onQuoteChecked(button: CompoundButton, isChecked: Boolean) {
        onQuoteToggled(isChecked)
    }

    private fun onFromDateClicked(clicked: View) {
        showFromDatePicker()
    }

    private fun onFromTimeClicked(clicked: View) {
        showFromTimePicker()
    }

    private fun onToDateClicked(clicked: View) {
        showToDatePicker()
    }

    private fun onToTimeClicked(clicked: View) {
        showToTimePicker()
    }

    private fun onEnabledClicked(clicked: View) {
        // Both switches also have checked-change listeners, which send the value; a tap only asks
        // the view model for a UI update.
        viewModel.scheduleUiUpdate()
    }

    private fun onQuoteClicked(clicked: View) {
        viewModel.scheduleUiUpdate()
    }
}
