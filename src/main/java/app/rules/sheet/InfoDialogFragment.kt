/*
 * Shows a dialog with an optional title, either a plain description or a terms text with a
 * link-styled phrase, and up to two buttons, all read from the fragment's arguments Bundle.
 * newInstance, called directly or through InfoDialogBuilder, writes the values under string keys.
 * onViewCreated reads them back with readArguments and then runs the bind steps, which must come
 * after readArguments because they read the fields it fills. Button clicks go to the optional
 * CommonDialogListener, which lives in a field rather than in the Bundle, and then dismiss the
 * dialog.
 */
package app.rules.sheet

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.concurrency.ColorResources
import app.ui.binding.TextPairBinding

class InfoDialogFragment : BaseDialog() {
    /**
     * These fields are filled only by readArguments, so they keep these defaults until
     * onViewCreated runs with non-null arguments.
     */
    private var positiveButtonText: String? = null
    private var negativeButtonText: String? = null
    private var descriptionText: String? = null
    private var termsDescriptionText: String? = null
    private var titleText: String? = null
    private var isCancelable: Boolean = true
    private lateinit var binding: TextPairBinding
    /**
     * The arguments Bundle does not carry this listener, so only this instance holds it, set
     * through setListener.
     */
    private var listener: CommonDialogListener? = null

    companion object {
        /**
         * The keys written here must match the ones read in readArguments. A null isCancelable is
         * stored as true, and a null listener leaves the field unset.
         */
        fun newInstance(
            title: String?, description: String?, termsDescription: String?,
            negativeButtonText: String?, positiveButtonText: String?,
            isCancelable: Boolean?, listener: CommonDialogListener?
        ): InfoDialogFragment {
            val infoDialogFragment = InfoDialogFragment()
            val args = Bundle()
            args.putString("titleView", title)
            args.putString("descriptionView", description)
            args.putString("termsdescriptionView", termsDescription)
            args.putString("negativeButton", negativeButtonText)
            args.putString("positiveButton", positiveButtonText)
            args.putBoolean("isCancelable", isCancelable ?: true)
            infoDialogFragment.arguments = args
            listener?.let { infoDialogFragment.setListener(it) }
            return infoDialogFragment
        }

    }

    private fun readArguments(args: Bundle) {
        positiveButtonText = args.getString("positiveButton")
        negativeButtonText = args.getString("negativeButton")
        descriptionText = args.getString("descriptionView")
        termsDescriptionText = args.getString("termsdescriptionView")
        titleText = args.getString("titleView")
        isCancelable = args.getBoolean("isCancelable", true)
    }

    private fun applyCancelable() {
        setCancelable(isCancelable)
    }

    private fun bindTitle() {
        // TextUtils.isEmpty treats null and "" alike, so the title view is made visible only for a
        // non-empty title and otherwise keeps the visibility the layout gives it.
        if (!android.text.TextUtils.isEmpty(titleText)) {
            binding.secondText.visibility = View.VISIBLE
            binding.secondText.text = titleText
        }
    }

    private fun bindDescription() {
        // The plain description wins: the terms text is used only when the description is null or
        // empty, so if both are set only the description appears.
        if (!android.text.TextUtils.isEmpty(descriptionText)) {
            binding.firstText.text = descriptionText
        } else if (!android.text.TextUtils.isEmpty(termsDescriptionText)) {
            termsDescriptionText?.let { bindTermsText(it) }
        }
    }
    /**
     * Hides the description view, shows the other text view, and styles the first match of the
     * exact, case-sensitive phrase "Terms and conditions" as bold, link-colored and clickable.
     * Example: for "Read the Terms and conditions." startIndex is 9 and endIndex is 9 + 20 = 29.
     */
    private fun bindTermsText(tempTermsDescriptionText: String) {
            binding.firstText.visibility = View.GONE
            binding.thirdText.visibility = View.VISIBLE
            val spannableString = SpannableString(tempTermsDescriptionText)

        val startIndex = tempTermsDescriptionText.indexOf("Terms and conditions")
        val endIndex = startIndex + "Terms and conditions".length

        // When the phrase is not found, no spans are added and thirdText shows the plain text.
        binding.thirdText.text = spannableString
        if (startIndex >= 0) {
            // A tap starts an ACTION_VIEW intent for the fixed link, using the clicked view's
            // context.
            spannableString.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://vendor.example/contact-us"))
                    widget.context.startActivity(intent)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // requireContext means this color lookup needs the fragment to be attached
                    // while the text is drawn. The underline is turned off, so the phrase stands
                    // out only by color and bold weight.
                    ds.color = ContextCompat.getColor(requireContext(), ColorResources.linkColor)
                    ds.isUnderlineText = false
                }
            }, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            // Colors the same range with a ForegroundColorSpan, in addition to the color set in
            // updateDrawState.
            spannableString.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(requireContext(), ColorResources.linkColor)
                ),
                startIndex, endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )


            spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                startIndex, endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )


            // Apply the SpannableString to the TextView
            binding.thirdText.text = spannableString
            // LinkMovementMethod routes taps on the text to the ClickableSpan; without it onClick
            // would not be called.
            binding.thirdText.movementMethod = LinkMovementMethod.getInstance()
            binding.thirdText.highlightColor =
                Color.TRANSPARENT // Removes the highlight on click

        }
    }

    private fun setListener(listener: CommonDialogListener) {
        this.listener = listener
    }

    /**
     * A missing or empty label hides the button and attaches no click handler, so the dialog can
     * show zero, one or two buttons.
     */
    private fun bindNegativeButton() {
        if (!android.text.TextUtils.isEmpty(negativeButtonText)) {
            binding.nestedItem.negativeButton.visibility = View.VISIBLE
            binding.nestedItem.negativeButton.text = negativeButtonText
            binding.nestedItem.negativeButton.setOnClickListener { onNegativeClick(it) }
        } else {
            binding.nestedItem.negativeButton.visibility = View.GONE
        }
    }

    private fun bindPositiveButton() {
        if (!android.text.TextUtils.isEmpty(positiveButtonText)) {
            binding.nestedItem.positiveButton.visibility = View.VISIBLE
            binding.nestedItem.positiveButton.text = positiveButtonText
            binding.nestedItem.positiveButton.setOnClickListener { onPositiveClick(it) }
        } else {
            binding.nestedItem.positiveButton.visibility = View.GONE
        }
    }

    /**
     * The listener is notified before the dialog is dismissed. With no listener, a click only
     * dismisses the dialog.
     */
    private fun onNegativeClick(view: View) {
        listener?.onNegativeClick()
        dismiss()
    }

    private fun onPositiveClick(view: View) {
        listener?.onPositiveClick()
        dismiss()
    }

    /**
     * Collects values through chained setters and passes them to newInstance. Any value left unset
     * stays null, and newInstance turns a null cancelable into true.
     */
    class InfoDialogBuilder {
        private var title: String? = null
        private var description: String? = null
        private var termsDescription: String? = null
        private var negativeButtonText: String? = null
        private var positiveButtonText: String? = null
        private var cancelable: Boolean? = null
        private var listener: CommonDialogListener? = null

        fun setTitle(title: String) = apply { this.title = title }
        fun setDescription(description: String?) = apply { this.description = description }
        fun setTermsDescription(termsDescription: String?) = apply { this.termsDescription = termsDescription }
        fun setNegativeButtonText(dismissButtonText: String) = apply { this.negativeButtonText = dismissButtonText }
        fun setPositiveButtonText(actionButtonText: String) = apply { this.positiveButtonText = actionButtonText }
        fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }
        fun setListener(listener: CommonDialogListener?) = apply { this.listener = listener }

        fun build(): InfoDialogFragment {
            return newInstance(
                title, description, termsDescription, negativeButtonText, positiveButtonText,
                cancelable, listener
            )
        }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Passes the listener already held in the field back to setListener, so the field keeps
        // the same value.
        listener?.let {
            this.setListener(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
       // Inflates the layout without attaching it to the container. The binding has to exist
       // before onViewCreated runs the bind steps.
       binding = TextPairBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = arguments
        // With no arguments, nothing is read or bound, so the layout shows as inflated and
        // setCancelable is not called.
        if (args != null) {
            readArguments(args)
            bindTitle()
            bindDescription()
            bindNegativeButton()
            bindPositiveButton()
            applyCancelable()
        }
    }
}
