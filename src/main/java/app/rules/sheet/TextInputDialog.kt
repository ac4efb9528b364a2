/*
 * Text input dialog built on InputDialogFragment that adds a description line and an optional
 * contacts button. The Builder gathers the base options plus these two. The Factory writes the
 * strings into the arguments Bundle and hands both listeners to the fragment directly.
 * onViewCreated hides the description when it is empty and hides the contacts button when no
 * contacts listener is attached. Tapping that button notifies the listener and closes the dialog.
 */
package app.rules.sheet

import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.concurrency.LayoutIds
import app.concurrency.ViewIds

/**
 * Dialog that asks the user for text input, with an optional description.
 * The optional contactsButtonListener is used to let the user pull from their contacts.
 */
class TextInputDialog : InputDialogFragment() {
    /**
     * Held only in memory; when it is null, the contacts button is hidden.
     */
    private var contactsButtonListener: TextInputListener? = null

    override fun getLayoutResId(): Int = LayoutIds.textInputDialog

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val contactsButton = view.findViewById<ImageView>(ViewIds.contactsButton)
        val descriptionText = view.findViewById<TextView>(ViewIds.descriptionText)
        setupContactsButton(contactsButton)
        setDescription(descriptionText)
        // This is set after the base class's setup, so it replaces any input type given to
        // editText earlier.
        editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
    }

    private fun setupContactsButton(view: ImageView) {
        if (contactsButtonListener != null) {
            view.run {
                setOnClickListener { action -> onContactsClick(action) }
            }
        } else {
            view.run {
                visibility = View.GONE
            }
        }
    }

    /**
     * The listener is told first, and then the dialog closes.
     */
    private fun onContactsClick(action: View?) {
        contactsButtonListener?.onContactsRequested()
        dismiss()
    }

    private fun setDescription(descriptionText: TextView) {
        arguments?.let {
            // The two-argument getString returns the default both for a missing key and for a
            // stored null, so a description the Builder never set reads as empty.
            with(it.getString("description", "")) {
                if (isNotEmpty()) {
                    descriptionText.text = this
                } else {
                    descriptionText.visibility = View.GONE
                }
            }
        }
    }

    private fun attachContactsListener(listener: TextInputListener?) {
        contactsButtonListener = listener
    }

    /**
     * The base setters are overridden only to return this Builder type, so a chain of calls can
     * still reach setDescription and setContactsButtonListener.
     */
    class Builder : InputDialogFragment.InputDialogBuilder() {
        private var description: String? = null
        private var contactsButtonListener: TextInputListener? = null

        override fun setTitle(title: String) : Builder {
            super.setTitle(title)
            return this
        }

        override fun setInputTextListener(inputTextListener: InputTextListener): Builder {
            super.setInputTextListener(inputTextListener)
            return this
        }

        override fun setHint(hint: String): Builder {
            super.setHint(hint)
            return this
        }

        override fun setPositiveButtonText(positiveButtonText: String): Builder {
            super.setPositiveButtonText(positiveButtonText)
            return this
        }

        override fun setPrePopulatedText(prePopulatedText: String): Builder {
            super.setPrePopulatedText(prePopulatedText)
            return this
        }

        fun setDescription(description: String): Builder {
            this.description = description
            return this
        }

        fun setContactsButtonListener(contactsButtonListener: TextInputListener): Builder {
            this.contactsButtonListener = contactsButtonListener
            return this
        }

        /**
         * Takes the base values through the base getters and adds the two fields of this Builder.
         */
        override fun build(): TextInputDialog {
            return createInstance(
                getTitle(),
                description,
                getHint(),
                getPrePopulatedText(),
                getPositiveButtonText(),
                getInputTextListener(),
                contactsButtonListener
            )
        }
    }

    companion object Factory {
        private fun createInstance(
            title: String?,
            description: String?,
            hint: String?,
            prePopulatedText: String?,
            positiveButtonTextKey: String?,
            textInputListener: InputTextListener?,
            contactsButtonListener: TextInputListener?
        ): TextInputDialog {
            val args = Bundle()
            val fragment = TextInputDialog()
            args.putString("title", title)
            args.putString("description", description)
            args.putString("hint", hint)
            args.putString("prePopulatedText", prePopulatedText)
            // The key here is positiveButtonTextKey, not positiveButtonText as in
            // SelectionListDialog.
            args.putString("positiveButtonTextKey", positiveButtonTextKey)
            // Both listeners go into fields rather than the Bundle, so a recreated dialog has
            // neither.
            fragment.setInputTextListener(textInputListener)
            fragment.attachContactsListener(contactsButtonListener)
            fragment.arguments = args
            return fragment
        }
    }
}
