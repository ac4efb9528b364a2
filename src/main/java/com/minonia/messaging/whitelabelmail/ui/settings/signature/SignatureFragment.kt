/*
 * Edits an account's signature in an Aztec rich-text editor backed by a fragment-scoped
 * SignatureViewModel. onCreate loads the stored signature. The view observes signatureText and
 * writes it into the editor only when it differs from the editor's own HTML, while a text watcher
 * pushes each edit back, so the two do not loop. saveEnabled drives the Save menu item, which
 * stores the HTML and then calls navigateBack. Focus changes show or hide the formatting toolbar
 * and the keyboard.
 */
package com.minonia.messaging.whitelabelmail.ui.settings.signature

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.attachments.SoftKeyboardUtil
import app.concurrency.MenuResources
import app.concurrency.StringRes
import app.concurrency.ViewIds
import injection.Injector
import app.ui.binding.CloudListViewModel
import com.minonia.messaging.whitelabelmail.ui.settings.SettingsBackStackFragment
import javax.inject.Inject
import org.wordpress.aztec.Aztec
import org.wordpress.aztec.ITextFormat
import org.wordpress.aztec.toolbar.AztecToolbar
import org.wordpress.aztec.toolbar.IAztecToolbarClickListener

open class SignatureFragment : SettingsBackStackFragment(), IAztecToolbarClickListener {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: SignatureViewModel
    private lateinit var saveMenuItem: MenuItem

    lateinit var binding: CloudListViewModel

    /**
     * Keeps the keyboard from being forced open more than once per fragment instance, however
     * often signatureText changes.
     */
    private var keyboardShown  = false

    override fun onCreate(savedInstanceState: Bundle?) {
        Injector.inject(this)
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelFactory).get(SignatureViewModel::class.java)
        // Runs on every creation; the view model skips reloading while unsaved edits exist, so
        // those survive.
        viewModel.loadSignature(requireArguments().getLong("authenticationId"))
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(MenuResources.menu_signature_save, menu)
        saveMenuItem = menu.findItem(ViewIds.menuId_signatureSave)

        // Observing with viewLifecycleOwner needs the view to exist here; a null value leaves the
        // item as it is.
        viewModel.saveEnabled.observe(viewLifecycleOwner) { enabled ->
            if(enabled != null) {
                saveMenuItem.isEnabled = enabled
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = CloudListViewModel.inflate(inflater, container, false)
        binding.signature.addTextChangedListener(createTextWatcher())

        viewModel.signatureText.observe(viewLifecycleOwner) { sign ->
            if (sign != binding.signature.toHtml(false)) {
                // HTML is parsed into spans, and plain text is set as is.
                if(viewModel.containsHtml(sign)) {
                    sign?.let {
                        binding.signature.fromHtml(it, false)
                    }
                }
                else {
                    binding.signature.setText(sign)
                }

                // Runs after each outside text change, but keyboardShown limits the effect to the
                // first.
                showKeyboard()
            }
        }

        setupAztecEditor()
        setupFocusListener()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Hides any keyboard that showKeyboard or focus opened.
        SoftKeyboardUtil.hideKeyboard(activity)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == ViewIds.menuId_signatureSave) {
            // "&nbsp;" entities are stored as plain spaces.
            viewModel.saveSignature(binding.signature.toHtml(false).replace("&nbsp;", " "))
            // Subclasses may override navigateBack, so this call can stay on the screen; the save
            // has already happened by then.
            navigateBack()
        }

        return super.onOptionsItemSelected(item)
    }

    override fun navigateBack() {
        // Goes through the dispatcher, so registered back callbacks run as for a system back
        // press.
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    private fun createTextWatcher(): TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
        override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
        override fun afterTextChanged(editable: Editable) {
            // Every edit sends the full HTML, which the view model compares with the stored
            // signature to set saveEnabled.
            val s = binding.signature.toHtml(false)
            viewModel.onSignatureChanged(s)
        }
    }

    /**
     * Six toolbar buttons are hidden, and the rest stay usable.
     */
    private fun hideFormatButtons(toolbar: AztecToolbar) {
        toolbar.findViewById<View>(ViewIds.link).visibility = View.GONE
        toolbar.findViewById<View>(ViewIds.media).visibility = View.GONE
        toolbar.findViewById<View>(ViewIds.italic).visibility = View.GONE
        toolbar.findViewById<View>(ViewIds.heading1).visibility = View.GONE
        toolbar.findViewById<View>(ViewIds.heading2).visibility = View.GONE
        toolbar.findViewById<View>(ViewIds.heading3).visibility = View.GONE
    }

    private fun setupAztecEditor() {
        hideFormatButtons(binding.aztecToolbar)

        // This fragment is registered as the toolbar's click listener.
        Aztec.with(binding.signature, binding.aztecToolbar, this)
        binding.signature.setCalypsoMode(false)

    }

    override fun refreshOptions() {
        activityHost.setTitle(StringRes.signature)
    }

    /**
     * Of the toolbar callbacks, only the format one has an effect. The rest are empty, and the media one returns false.
     */
    override fun onToolbarCollapseButtonClicked() {}

    override fun onToolbarExpandButtonClicked() {}

    override fun onToolbarHeadingButtonClicked() {}

    override fun onToolbarHtmlButtonClicked() {}

    override fun onToolbarListButtonClicked() {}

    override fun onToolbarMediaButtonClicked(): Boolean = false

    override fun onToolbarFormatButtonClicked(format: ITextFormat, enabled: Boolean) {
        // A format toggle enables Save even when the text is unchanged.
        viewModel.enableSave()
    }

    private fun setupFocusListener() {
        binding.signature.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            updateToolbarVisibility(hasFocus)
        }
    }

    private fun updateToolbarVisibility(hasFocus: Boolean) {
        // The toolbar shows on focus only when the rich-text resource allows it, and losing focus
        // always hides it and the keyboard.
        if (hasFocus) {
            SoftKeyboardUtil.setSoftInputAdjust(activity)
            showToolbarIfAllowed()
        } else {
            SoftKeyboardUtil.hideKeyboard(activity)
            binding.aztecToolbar.visibility = View.GONE
        }
    }

    private fun showKeyboard() {
        if (!keyboardShown) {
            SoftKeyboardUtil.showKeyboardForView(activity, binding.signature)
            binding.signature.isSelected = true
            keyboardShown = true
        }
    }

    private fun showToolbarIfAllowed() {
        if (viewModel.isRichTextEnabled()) {
            binding.aztecToolbar.visibility = View.VISIBLE
        }
    }

    companion object {
        /**
         * Uses the same argument key that onCreate reads.
         */
        fun newInstance(accountId: Long): SignatureFragment =
            SignatureFragment().apply {
                arguments = Bundle().apply {
                    putLong("authenticationId", accountId)
                }
            }
    }
}
