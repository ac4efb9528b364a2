/*
 * Shows a form for creating or editing a tag: a name field, ten color buttons split across two
 * radio groups, and a save menu item. onCreate reads the arguments that newInstance writes.
 * onViewCreated builds the color buttons and attaches the listeners. onPrepareOptionsMenu inflates
 * the save item and sends its clicks to the view model's create or update call. Name and color
 * changes go to the view model and to a saveEnabled flag, which reaches the save item through the
 * view model's LiveData. Outcomes come back through viewModel.results, and handleSaveResult uses
 * the result code to attach messages, mark the name field, or close the screen.
 */
package com.minonia.messaging.whitelabelmail.ui.settings.tag

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import kotlin.properties.Delegates
import app.attachments.SoftKeyboardUtil
import app.ui.BaseDialogFragment
import app.ui.binding.SettingsFormBinding
import app.concurrency.BoolRes
import app.concurrency.DrawableIds
import app.concurrency.ViewIds
import app.concurrency.DrawableResources
import app.concurrency.StringRes
import graphics.DrawableUtils
import injection.Injector
import app.toast.ToastPresenter
import app.message.list.Result2
import navigation.NavigationController
import account.preferences.AccountPreferences
import app.factory.NetworkUtil

/**
 * Implements OnCheckedChangeListener itself so that both color groups can share one callback,
 * which keeps a single color checked across them.
 */
open class AddTagFragment : BaseDialogFragment(), RadioGroup.OnCheckedChangeListener {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var toast: ToastPresenter

    @Inject
    lateinit var res: Resources

    @Inject
    lateinit var tagHelper: AccountPreferences

    @Inject
    lateinit var networkUtil: NetworkUtil

    @Inject
    lateinit var navigationController: NavigationController

    lateinit var viewModel: TagEditViewModel
    protected lateinit var saveTagItem: MenuItem
    /**
     * The color button checked most recently in either group, looked up by id in this fragment's
     * view; null until the user picks one.
     */
    var selectedButton: RadioButton? = null
        private set
    protected var tagName: String? = null
        private set
    protected var editing = false
        private set
    private var fromShortcut = false
    protected lateinit var tagColor: String
    protected var tagId: String? = null
        private set
    protected lateinit var tagNameValue: String
    protected var messageIds: LongArray? = null
        private set
    /**
     * Set only when message ids were passed in; it makes a successful create attach those messages
     * instead of closing the screen.
     */
    protected var attachToMessages = false
    protected var saveEnabled = false
    /**
     * Nullable, and every access uses a safe call, so a UI update made while it is null does
     * nothing instead of throwing.
     */
    protected var binding: SettingsFormBinding? = null
        private set
    /**
     * The notNull delegate throws IllegalStateException if this is read before onCreate sets it,
     * so the fragment needs arguments such as newInstance supplies.
     */
    var authenticationId: Long by Delegates.notNull()

    override fun onCreate(savedInstanceState: Bundle?) {
        Injector.inject(this)
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(TagEditViewModel::class.java)

        arguments?.let {
            tagName = it.getString("tag_name")
            editing = it.getBoolean("tag_edit")
            fromShortcut = it.getBoolean("tagShortCut")
            // Calling toString on a null String gives the text "null", so with arguments present
            // tagColor is always initialised even when no color was passed.
            tagColor = (it.getString("tag_color") as String?).toString()
            tagId = it.getString("tag_id")
            authenticationId = it.getLong("authenticationIdKey")
            // Null when newInstance got no message list, because that key is then never written.
            messageIds = it.getLongArray("tagMessageId")
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clears the menu here; it is rebuilt each time in onPrepareOptionsMenu.
        menu.clear()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToParent false because the fragment framework adds the returned root
        // to the container itself.
        binding = SettingsFormBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        menu.clear()
        activity?.menuInflater?.inflate(DrawableResources.add_tag_menu, menu)
        saveTagItem = menu.findItem(ViewIds.save_tag)
        // When messages are to be tagged, the save item gets a save-and-apply title and the attach
        // flag is set for handleSaveResult.
        if (messageIds != null) {
            saveTagItem.title = resources.getString(StringRes.save_and_apply_tag)
            attachToMessages = true
        }

        viewModel.getSaveEnabled().observe(viewLifecycleOwner) { enabled ->
            if (enabled != null) {
                saveTagItem.isEnabled = enabled
            }
        }

        saveTagItem.setOnMenuItemClickListener {
            tagNameValue = binding?.nameInput?.text.toString()
            // Checks run in order: invalid name, blank after trimming, no network. Each failure
            // ends the click with an error and no save request.
            if (viewModel.isValidName(tagNameValue)) {
                if (tagNameValue.trim().isNotEmpty()) {
                    if (networkUtil.isNetworkConnected()) {
                        // A new tag goes to createTag with the selected button's tag. If no color
                        // is checked, that value is the text "null". An edit goes to updateTag
                        // only when tagId exists; otherwise the click does nothing.
                        if (tagNameValue.isNotEmpty() && !editing) {
                            stop()
                            viewModel.createTag(
                                authenticationId, tagNameValue,
                                selectedButton?.tag.toString()
                            )
                        } else if (tagId != null) {
                            viewModel.updateTag(
                                authenticationId,
                                binding?.nameInput?.text.toString(),
                                tagColor, tagId
                            )
                        }
                    } else {
                        // With no connection, the toast shows the text returned by
                        // getDefaultTagName.
                        toast.showLongToast(viewModel.getDefaultTagName())
                    }
                } else {
                    binding?.nameLayout?.error =
                        resources.getString(StringRes.tag_name_empty)
                }
            } else {
                binding?.nameLayout?.error =
                    resources.getString(StringRes.tag_name_invalid)
            }
            // Returning false leaves the click unconsumed, so the menu's normal item dispatch
            // still runs.
            false
        }

        // Prefills the name whenever one was passed; the edit hint and title are applied only in
        // edit mode.
        tagName?.let {
            binding?.nameInput?.setText(it)
            if (editing) {
                binding?.hintText?.setText(StringRes.edit_tag_hint)
                binding?.toolbar?.setTitle(StringRes.edit_tag)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        updateTitle()
    }

    /**
     * Reuses updateTitle, so the title shown matches onResume's.
     */
    override fun refreshOptions() {
        updateTitle()
    }

    protected fun updateTitle() {
        if (!editing) {
            activityHost.setTitle(StringRes.add_tag)
        } else {
            activityHost.setTitle(StringRes.edit_tag)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.loadTag(authenticationId)

        // the color options are split into two rows of five
        binding?.maleRadio?.let {
            // Each call passes five colors to populateRadioGroup, so getColorOptions must return
            // at least ten entries; otherwise copyOfRange throws.
            populateRadioGroup(it, viewModel.getColorOptions().copyOfRange(0, 5))
        }

        binding?.femaleRadio?.let {
            populateRadioGroup(it, viewModel.getColorOptions().copyOfRange(5, 10))
        }

        // In edit mode the matching color was already checked inside populateRadioGroup; a new tag
        // starts with nothing checked.
        if (!editing) {
            binding?.maleRadio?.clearCheck()
            binding?.femaleRadio?.clearCheck()
        }

        // Listeners are attached only after population and clearing, so the initial checks do not
        // trigger onCheckedChanged.
        binding?.maleRadio?.setOnCheckedChangeListener(this)
        binding?.femaleRadio?.setOnCheckedChangeListener(this)
        binding?.nameInput?.addTextChangedListener(createTagNameWatcher())
        observeResult()

    }

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // keep a single checked color across both rows
        binding?.maleRadio?.setOnCheckedChangeListener(null)
        binding?.femaleRadio?.setOnCheckedChangeListener(null)

        if (group == binding?.maleRadio) {
            binding?.femaleRadio?.clearCheck()
        } else if (group == binding?.femaleRadio) {
            binding?.maleRadio?.clearCheck()
        }

        binding?.maleRadio?.setOnCheckedChangeListener(this)
        binding?.femaleRadio?.setOnCheckedChangeListener(this)

        // For example, picking the third button in the second row clears the first row and stores
        // that button, whose tag is the color string from populateRadioGroup.
        selectedButton = view?.findViewById(checkedId)
        // A new tag with no preset name only reports the color; an edit or a prefilled name also
        // updates tagColor and sends the current name with the color.
        if (!editing && tagName == null) {
            viewModel.onColorSelected(selectedButton?.tag.toString())
        } else {
            tagColor = selectedButton?.tag.toString()
            viewModel.setTagInput(
                binding?.nameInput?.text.toString(),
                selectedButton?.tag.toString()
            )
        }

        viewModel.getSaveEnabled().value = saveEnabled
    }

    private fun createTagNameWatcher(): TextWatcher {
        return object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                val maxNameLength = viewModel.getCurrentTagColor()
                if (tagName != null) {
                }
                val currentText = binding?.nameInput?.text.toString()
                val name = editable.toString()
                val len = editable.length
                // Length must be strictly below the view model's value; with 20, a 19-character
                // name passes and a 20-character name shows the too-long error.
                if (len < maxNameLength) {
                    // valid
                    if (editing) {
                        viewModel.setTagInput(
                            currentText,
                            selectedButton?.tag.toString()
                        )
                    } else {
                        viewModel.onNameChanged(name)
                    }
                    // The save item is enabled only when a color is checked, while saveEnabled
                    // records only that the name length passed.
                    saveTagItem.isEnabled = (selectedButton != null)
                    saveEnabled = true
                } else {
                    binding?.nameInput?.error =
                        String.format(getString(StringRes.tag_name_too_long), maxNameLength.toString())
                    saveTagItem.isEnabled = false
                    saveEnabled = false
                }
            }

            override fun beforeTextChanged(
                charSequence: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                // clear the error as the user types
                binding?.nameLayout?.error = null
            }

        }
    }

    private fun observeResult() {
        // A null event, or one whose contentIfNotHandled is null, is ignored; any result not
        // marked isSuccess goes to showError.
        viewModel.results.observe(viewLifecycleOwner) { resultEvent ->
            resultEvent?.contentIfNotHandled?.let { result ->
                if (result.isSuccess) {
                    handleSaveResult(result)
                } else {
                    showError(result)
                }
            }
        }
    }

    private fun showError(result: Result2<*>) {
        pause()
        toast.showLongToast(result.message)
    }

    private fun handleSaveResult(result: Result2<*>) {
        // Codes without a branch here are ignored.
        when (result.code) {
            6000 -> {
                // With messages to tag, the result's payload is used as the new tag id and the
                // screen stays open; it closes in other branches such as 6002, which also resets
                // the attach flag.
                if (attachToMessages) {
                    messageIds?.let {
                        val messageIdList = it.toList()
                        val tagId = result.payload.toString()
                        viewModel.addMessagesToTag(
                            authenticationId, messageIdList,
                            tagId
                        )
                    }
                } else {
                    toast.showShortToast(result.message)
                    pause()
                    SoftKeyboardUtil.hideKeyboard(activity)
                    popOrDismiss()
                    if (fromShortcut) {
                        navigationController.openTag(authenticationId)
                    }
                }
            }

            6001 -> {
                pause()
                binding?.nameLayout?.error = result.message
            }

            7000 -> {
                toast.showShortToast(result.message)
                pause()
                // Only this branch calls setManageTag before closing.
                tagHelper.setManageTag(authenticationId, true)
                SoftKeyboardUtil.hideKeyboard(activity)
                popOrDismiss()
            }

            6002 -> {
                attachToMessages = false
                pause()
                SoftKeyboardUtil.hideKeyboard(activity)
                popOrDismiss()

            }

            6003 -> {
                pause()
                SoftKeyboardUtil.hideKeyboard(activity)
                popOrDismiss()
            }
        }
    }

    /**
     * Pops the activity back stack unless the preferences report the global feature enabled; in
     * that case it dismisses the dialog.
     */
    protected fun popOrDismiss() {
        if (!tagHelper.isGlobalFeatureEnabled()) {
            activity?.supportFragmentManager?.popBackStack()
        } else {
            dialog?.dismiss()
        }
    }

    private fun populateRadioGroup(group: RadioGroup, colors: IntArray) {
        val dMetrics = Resources.getSystem().displayMetrics
        val width = dMetrics.widthPixels
        // Reads colors[0] to colors[4], so the array must hold at least five entries.
        for (i in 1..5) {
            val color = AppCompatRadioButton(context)
            color.id = View.generateViewId()
            val params = RadioGroup.LayoutParams(
                RadioGroup.LayoutParams.WRAP_CONTENT,
                RadioGroup.LayoutParams.WRAP_CONTENT
            )
            // A transparent button drawable hides the radio circle, so only the tinted background
            // shows.
            color.buttonDrawable = ColorDrawable(Color.TRANSPARENT)
            color.background = context?.let {
                DrawableUtils.getDrawable(it, DrawableIds.tag_color_background)
            }

            val tintColor = res.getColor(colors[i - 1], null)
            color.backgroundTintList = createTintList(tintColor)

            // The margin is a share of the full screen width: a 1080-pixel phone gives 43 pixels
            // (4%), and a tablet gives 2%.
            val itemMargin =
                (width * if (resources.getBoolean(BoolRes.is_tablet)) 0.02 else 0.04).toInt()

            // The fifth button gets no end margin, so the row ends flush.
            if (i <= 4) {
                params.marginEnd = itemMargin
            }

            color.layoutParams = params
            // The tag holds the string from the same resource id as the tint; this string is what
            // create, update and the edit match use.
            color.tag = res.getString(colors[i - 1])
            if (editing) {
                // Matching ignores case, so a stored color in different letter case still checks
                // its button.
                if (tagColor.equals(color.tag.toString(), true)) {
                    color.isChecked = true
                }
            }
            group.addView(color)
        }
    }

    private fun createTintList(color: Int): ColorStateList {
        // States are matched in order and the empty set matches every state; both entries use the
        // same color, so the tint does not change when the button is checked.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_checked),
            intArrayOf()
        )
        return ColorStateList(
            states,
            intArrayOf(color, color)
        )
    }

    companion object {
        fun newInstance(
            name: String?,
            edit: Boolean,
            color: String?,
            tagId: String?,
            authenticationId: Long,
            messageId: List<Long>?,
            tagShortCut: Boolean
        ): AddTagFragment {
            val args = Bundle().apply {
                putString("tag_name", name)
                putBoolean("tag_edit", edit)
                putString("tag_color", color)
                putString("tag_id", tagId)
                putLong("authenticationIdKey", authenticationId)
                putBoolean("tagShortCut", tagShortCut)
                // The key is written only for a non-null list, which keeps messageIds null and the
                // save-and-apply mode off otherwise.
                messageId?.let { putLongArray("tagMessageId", it.toLongArray()) }
            }
            return AddTagFragment().apply { arguments = args }
        }
    }
}
