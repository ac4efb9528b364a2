/*
 * Shows a dialog with a text field and two buttons, configured through an arguments Bundle that
 * createInstance builds from InputDialogBuilder values. onCreateView looks up the views and
 * attaches a TextWatcher. onViewCreated then fills in the title, text, input type, hint, button
 * label and length limit from the Bundle. The watcher enables the positive button only for text
 * that has a non-blank character, and shows an error when the length limit is reached. The
 * negative button dismisses the dialog; the positive button passes the text to the
 * InputTextListener and leaves the dialog open.
 */
package app.rules.sheet

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.attachments.SoftKeyboardUtil
import app.concurrency.LayoutIds
import app.concurrency.StringRes
import app.concurrency.ViewIds
import com.google.android.material.textfield.TextInputLayout
import com.minonia.messaging.whitelabelmail.ui.widget.EditTextEx
import formatting.AddressFormatter

/**
 * This modal UI shows an input text box to be filled with input text.
 * The negative button closes the dialog; the positive button hands the text
 * to the [InputTextListener].
 */
open class InputDialogFragment : BaseDialog() {
    /**
     * These views are bound in onCreateView. The public methods below use them, so they must not
     * be called before onCreateView has run.
     */
    private lateinit var negativeButton: Button
    lateinit var editText: EditTextEx
    private lateinit var positiveButton: Button

    protected lateinit var title: TextView
    private lateinit var editTextWrapper: TextInputLayout

    /**
     * Held only in memory, and set by createInstance or setInputTextListener.
     */
    private var inputTextListener: InputTextListener? = null

    /**
     * Read from the arguments in onViewCreated, and compared with the current text length in the
     * watcher. A value of 0 or less means no filter is applied.
     */
    private var maxChars = 0

    companion object {
        /**
         * The keys written here must match the reads in onViewCreated. Because this method is
         * private, callers reach it through InputDialogBuilder.build.
         */
        private fun createInstance(
            title: String?,
            hint: String?,
            prePopulatedText: String?,
            positiveButtonText: String?,
            inputTextListener: InputTextListener?,
            maxChars: Int,
            inputType: Int
        ): InputDialogFragment {
            val args = Bundle()
            val fragment = InputDialogFragment()

            args.putString("title", title)
            args.putString("hint", hint)
            args.putString("prePopulatedText", prePopulatedText)
            args.putString("positiveButtonTextKey", positiveButtonText)
            args.putInt("maxCharsKey", maxChars)
            args.putInt("inputType", inputType)

            fragment.arguments = args
            fragment.setInputTextListener(inputTextListener)

            return fragment
        }

    }

    /**
     * A subclass can override this to inflate another layout, but that layout must still contain
     * every id looked up in onCreateView.
     */
    open fun getLayoutResId(): Int {
        return LayoutIds.inputDialog
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        inputTextListener?.let {
            setInputTextListener(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(getLayoutResId(), container)
        negativeButton = view.findViewById(ViewIds.negativeButton)
        positiveButton = view.findViewById(ViewIds.positiveButton)

        editText = view.findViewById(ViewIds.editText)
        // The watcher is attached before onViewCreated calls setText, so the prepopulated text
        // passes through it and sets the initial state of the positive button.
        editText.addTextChangedListener(createTextWatcher())
        editText.requestFocus()

        editTextWrapper = view.findViewById(ViewIds.editTextWrapper)
        title = view.findViewById(ViewIds.title)

        SoftKeyboardUtil.showKeyboardForDialog(this.activity, dialog)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            title.text = it.getString("title")
            editText.setText(it.getString("prePopulatedText"))

            // The builder's default, TYPE_NULL, is mapped to TYPE_CLASS_TEXT, so an unset type
            // still gives a plain text field.
            val inputType = it.getInt("inputType", InputType.TYPE_CLASS_TEXT)
            editText.inputType =
                if (inputType == InputType.TYPE_NULL) InputType.TYPE_CLASS_TEXT else inputType
            editTextWrapper.hint = it.getString("hint")

            // Moves the cursor to the end of any prepopulated text.
            val selectedText = editText.text
            if (selectedText != null) {
                editText.setSelection(selectedText.length)
            }

            val positiveButtonText: String? = it.getString("positiveButtonTextKey")
            // A missing or empty label keeps the button text from the layout.
            if (!TextUtils.isEmpty(positiveButtonText)) {
                positiveButton.text = positiveButtonText
            }

            maxChars = it.getInt("maxCharsKey")
            // The builder default of -1 and a value of 0 both skip the filter; a positive value
            // caps the input with a LengthFilter.
            if (maxChars > 0) {
                editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxChars))
            }
        }

        negativeButton.setOnClickListener { onNegativeClick(it) }
        positiveButton.setOnClickListener { onPositiveClick(it) }
    }

    private fun onNegativeClick(view: View) {
        dismiss()
    }

    /**
     * The text is sent only when it is non-null, and the dialog stays open, so the listener
     * decides whether to dismiss it or show an error.
     */
    private fun onPositiveClick(view: View) {
        val actionText: Editable? = editText.text
        if (actionText != null) {
            inputTextListener?.onTextEntered(actionText.toString())
        }
    }

    /**
     * Because the watcher is attached, the empty text disables the positive button and clears any
     * error.
     */
    fun clearText() {
        editText.setText(null)
    }

    fun getInputText(): String {
        return if (editText.text != null) {
            editText.text.toString()
        } else {
            ""
        }
    }

    /**
     * The watcher sets positiveButton.isEnabled on every text change, so the next edit overrides a
     * disable made here.
     */
    fun setButtonsEnabled(enabled: Boolean) {
        positiveButton.isEnabled = enabled
        negativeButton.isEnabled = enabled
    }

    fun setErrorMessage(msg: String?) {
        // The error is assigned only when it differs, so repeated keystrokes below the limit do
        // not keep re-setting null.
        if (editTextWrapper.error != msg) {
            editTextWrapper.error = msg
        }
    }

    fun setInputTextListener(
        inputTextListener: InputTextListener?
    ) {
        this.inputTextListener = inputTextListener
    }

    private fun createTextWatcher(): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {
                var isEnable = charSequence.isNotEmpty()
                if (isEnable) {
                    val str = charSequence.toString()
                    val len = str.length
                    // Scans inward from both ends, treating any char at or below the space
                    // character as blank: st moves forward to the first non-blank char, then et
                    // moves back to the last one. Example: "  ab " gives st 2 and et 3, the slice
                    // is "ab", and the button is enabled; "   " never finds a non-blank char, st
                    // ends at 3 past et 2, the slice is empty, and the button is disabled.
                    var st = 0
                    var et = len - 1
                    var checked = false
                    while (st <= et) {
                        val blank = str[if (!checked) st else et] <= ' '
                        if (!checked) {
                            if (!blank) {
                                checked = true
                            } else {
                                st++
                            }
                        } else if (!blank) {
                            break
                        } else {
                            et--
                        }
                    }
                    isEnable = !TextUtils.isEmpty(str.subSequence(st, et + 1).toString())
                }

                positiveButton.isEnabled = isEnable
                // Example: with maxChars 10, the error appears when the tenth character is typed
                // and clears when one is removed. The isNotEmpty check keeps a maxChars of 0 from
                // matching empty text, and -1 can never match.
                if (charSequence.isNotEmpty() && charSequence.length == maxChars) {
                    // The string resource is used as a format pattern, and its single argument is
                    // the limit as formatted by AddressFormatter.
                    val str = getString(StringRes.maxCharsReached)
                    val formattedMessage = String.format(
                        str,
                        AddressFormatter.formatText(maxChars.toString())
                    )
                    setErrorMessage(
                        formattedMessage
                    )
                } else {
                    setErrorMessage(null)
                }
            }

            override fun afterTextChanged(editable: Editable) {}
        }
    }

    /**
     * Setters return the builder for chaining, and build passes the collected values to
     * createInstance. Each build call makes a new fragment, so one builder can produce several
     * dialogs.
     */
    open class InputDialogBuilder {
        private var title: String? = null
        private var hint: String? = null
        private var prePopulatedText: String? = null
        private var positiveButtonText: String? = null
        private var inputTextListener: InputTextListener? = null
        /**
         * TYPE_NULL marks an unset type, which onViewCreated turns into TYPE_CLASS_TEXT.
         */
        private var inputType = InputType.TYPE_NULL
        /**
         * -1 means no limit, because onViewCreated applies a length filter only for values above
         * 0.
         */
        private var maxChars = -1

        open fun setTitle(title: String): InputDialogBuilder {
            this.title = title
            return this
        }

        open fun setHint(hint: String): InputDialogBuilder {
            this.hint = hint
            return this
        }

        open fun setPrePopulatedText(prePopulatedText: String): InputDialogBuilder {
            this.prePopulatedText = prePopulatedText
            return this
        }

        fun setInputType(inputType: Int): InputDialogBuilder {
            this.inputType = inputType
            return this
        }

        open fun setPositiveButtonText(positiveButtonText: String): InputDialogBuilder {
            this.positiveButtonText = positiveButtonText
            return this
        }

        open fun setInputTextListener(inputTextListener: InputTextListener): InputDialogBuilder {
            this.inputTextListener = inputTextListener
            return this
        }

        open fun build(): InputDialogFragment {
            return createInstance(
                title,
                hint,
                prePopulatedText,
                positiveButtonText,
                inputTextListener,
                maxChars,
                inputType
            )
        }

        /**
         * @param maxChars represents the max allowed characters that could be there in the edit text
         */
        fun setMaxChars(maxChars: Int): InputDialogBuilder {
            this.maxChars = maxChars
            return this
        }

        /**
         * These getters return the values collected so far, and each is null until its setter has
         * been called.
         */
        fun getTitle(): String? {
            return title
        }

        fun getHint(): String? {
            return hint
        }

        fun getPrePopulatedText(): String? {
            return prePopulatedText
        }

        fun getPositiveButtonText(): String? {
            return positiveButtonText
        }

        fun getInputTextListener(): InputTextListener? {
            return inputTextListener
        }
    }
}
