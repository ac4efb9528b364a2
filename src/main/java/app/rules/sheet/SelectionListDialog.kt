/*
 * Dialog that shows a list of ListItem choices and is configured entirely through its arguments
 * Bundle. The companion Factory, usually reached through Builder, writes each option into the
 * Bundle under string keys and keeps the callback in a field. onCreateView inflates the binding.
 * onViewCreated then reads the Bundle back, builds a SelectionAdapter, and applies the title,
 * buttons, dividers and footer text. The adapter calls setPositiveEnabled after a click, and the
 * confirm button calls the callback's onConfirm before dismissing.
 */
package app.rules.sheet

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.model.ListItem
import app.ui.binding.ListPanelBinding

class SelectionListDialog : BaseDialog() {

    /**
     * Assigned in onCreateView; every method that touches it runs only after that.
     */
    private lateinit var binding:ListPanelBinding
    /**
     * Set by Factory and not stored in the Bundle, so a recreated instance has null here.
     */
    private var listener: ActionSheetCallback<ListItem>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // BaseDialog may dismiss at this point on recreation, but the setup below still runs on
        // that instance.
        super.onViewCreated(view, savedInstanceState)
        // When arguments or the items list are missing, nothing below runs and the buttons get no
        // click handlers.
        arguments?.let { args ->
            getItems(args)?.let { items ->
                val selectionAdapter = SelectionAdapter(
                    items, listener,
                    args.getBoolean("showRadioButtons", false),
                    this
                )
                binding.recyclerList.run {
                    layoutManager = LinearLayoutManager(activity)
                    adapter = selectionAdapter
                }
                // Order matters: setPositiveButton runs after the text step, so when
                // showPositiveButton is true or absent the button ends up visible and enabled, and
                // when it is false the button is hidden.
                setPositiveButtonText(args)
                setPositiveButton(args)
                setNegativeButton(args)
                setDividers(args)
                setTitle(args)
                setExtraInfo(args)
                setupButtons()
            }
        }
    }

    /**
     * Uses the typed lookup on API 33 and later and the older one below that; both return null
     * when the key is absent.
     */
    private fun getItems(args: Bundle): ArrayList<ListItem>? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            args.getParcelableArrayList("items", ListItem::class.java)
        else
            @Suppress("DEPRECATION")
            args.getParcelableArrayList<ListItem>("items")
    }

    private fun setupButtons() {
        binding.header.positiveButton.setOnClickListener { action -> onConfirmClick(action) }
        binding.header.negativeButton.setOnClickListener { action -> onCancelClick(action) }
    }

    /**
     * Only onConfirm is called here, because the chosen item already went out through
     * onItemSelected when its row was clicked.
     */
    private fun onConfirmClick(action: View?) {
        if (listener != null) listener!!.onConfirm()
        dismiss()
    }

    private fun onCancelClick(action: View?) {
        dismiss()
    }

    private fun setListener(listener: ActionSheetCallback<ListItem>) {
        this.listener = listener
    }

    /**
     * A null or empty text leaves the layout's own label and enabled state untouched.
     */
    private fun setPositiveButtonText(args: Bundle) {
        args.getString("positiveButtonText")?.let {
            if (!TextUtils.isEmpty(it)) {
                binding.header.positiveButton.isEnabled = false
                binding.header.positiveButton.text = it
            }
        }
    }

    /**
     * The key showExtraInfo holds the footer text itself, not a flag.
     */
    private fun setExtraInfo(args: Bundle) {
        args.getString("showExtraInfo")?.let {
            if (!TextUtils.isEmpty(it)) {
                binding.footerText.text = it
                binding.footerText.visibility = View.VISIBLE
            }
        }
    }

    private fun setNegativeButton(args: Bundle) {
        // The button is hidden in onCreateView, so it appears only when this flag is true.
        if (args.getBoolean("showNegativeButton", false)) binding.header.negativeButton.visibility = View.VISIBLE
    }

    private fun setPositiveButton(args: Bundle) {
        // A missing key defaults to true, which covers a Builder that never set this option, since
        // Factory leaves null flags out.
        if (!args.getBoolean("showPositiveButton", true))
            binding.header.positiveButton.visibility = View.GONE
        else {
            binding.header.positiveButton.visibility = View.VISIBLE
            binding.header.positiveButton.isEnabled = true
        }
    }

    private fun setTitle(args: Bundle) {
        // Plain let rather than ?.let, so a null title reaches TextUtils.isEmpty, which treats it
        // as empty and hides the view.
        args.getString("title").let {
            if (!TextUtils.isEmpty(it)) {
                binding.emptyText.visibility = View.VISIBLE
                binding.emptyText.text = it
            } else
                binding.emptyText.visibility = View.GONE
        }
    }

    private fun setDividers(args: Bundle) {
        if (args.getBoolean("showDividers", false)) {
            binding.spacer.visibility = View.VISIBLE
            binding.divider.visibility = View.VISIBLE
        }
    }

    /**
     * Called by SelectionAdapter after each row click.
     */
    fun setPositiveEnabled(enable: Boolean) {
        binding.header.positiveButton.isEnabled = enable
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener?.run {
            setListener(this)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ListPanelBinding.inflate(inflater, container, false )
        // Hidden by default; setNegativeButton shows it only on request.
        binding.header.negativeButton.visibility = View.GONE
        return binding.root
    }

    /**
     * Holds each option as a nullable field, where null means not set; Factory then leaves that
     * key out so onViewCreated's defaults apply.
     */
    class Builder {
        private var title: String? = null
        private var items: List<ListItem>? = null
        private var positiveButtonText: String? = null
        private var showNegativeButton: Boolean? = null
        private var showPositiveButton: Boolean? = null
        private var showDividers: Boolean? = null
        private var showRadioButtons: Boolean? = null
        private var extraInfo: String? = null
        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

        fun setDividers(dividers: Boolean): Builder {
            showDividers = dividers
            return this
        }

        fun setItems(items: List<ListItem>): Builder {
            this.items = items
            return this
        }

        fun setShowNegativeButton(negativeButton: Boolean): Builder {
            showNegativeButton = negativeButton
            return this
        }

        fun setShowPositiveButton(positiveButton: Boolean): Builder {
            showPositiveButton = positiveButton
            return this
        }

        fun setPositiveButtonText(positiveButtonText: String): Builder {
            this.positiveButtonText = positiveButtonText
            return this
        }

        fun setShowRadioButtons(showRadioButtons: Boolean): Builder {
            this.showRadioButtons = showRadioButtons
            return this
        }

        fun setExtraInfo(extraInfo: String): Builder {
            this.extraInfo = extraInfo
            return this
        }

        /**
         * The callback is required here, and it is the only value that is kept outside the Bundle.
         */
        fun build(selectionListListener: ActionSheetCallback<ListItem>): SelectionListDialog {
            return Factory.newInstance(
                title, items,
                selectionListListener,
                positiveButtonText,
                showPositiveButton,
                showNegativeButton,
                showDividers,
                showRadioButtons,
                extraInfo
            )
        }
    }

    companion object Factory {
        fun newInstance(
            title: String?,
            items: List<ListItem>?,
            selectionListListener: ActionSheetCallback<ListItem>,
            positiveButtonText: String?,
            showPositiveButton: Boolean?,
            showNegativeButton: Boolean?,
            showDividers: Boolean?,
            showRadioButtons: Boolean?,
            showExtraInfo: String?
        ):SelectionListDialog {
            val fragment = SelectionListDialog()
            val args = Bundle()
            args.putString("title", title)
            // The cast needs items to be an ArrayList or null; any other List implementation
            // throws ClassCastException.
            args.putParcelableArrayList("items", items as ArrayList? )
            args.putString("positiveButtonText", positiveButtonText)
            // Null flags are not written, so onViewCreated falls back to its defaults: positive
            // button shown, while negative button, dividers and radio buttons stay hidden.
            showPositiveButton?.let { show ->
                args.putBoolean("showPositiveButton", show)
            }
            showNegativeButton?.let { show ->
                args.putBoolean("showNegativeButton", show)
            }
            showDividers?.let { show ->
                args.putBoolean("showDividers", show)
            }
            showRadioButtons?.let { show ->
                args.putBoolean("showRadioButtons", show)
            }
            args.putString("showExtraInfo", showExtraInfo)
            fragment.arguments = args
            // Kept in a field only, so it does not come back with the arguments after recreation.
            fragment.setListener(selectionListListener)
            return fragment
        }
    }
}
