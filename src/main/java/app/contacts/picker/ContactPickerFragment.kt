/*
 * Runs a contact search screen made of a search bar, a list of matching contacts that have an
 * email, and hint texts whose visibility depends on the query, the results, the network and the
 * account settings. Every text change starts a search through the view model. Results come back in
 * onContactsLoaded, are converted to picker items, and on the UI thread replace both contactChips
 * and the adapter's list, so tap positions match. A tap posts the chosen email as a fragment
 * result to the parent manager and then dismisses the picker, which by default pops the back
 * stack. The view model, binding and adapter are set up in onCreate and onCreateView, before
 * results or taps can be handled.
 */
package app.contacts.picker

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.attachments.SoftKeyboardUtil
import app.R
import app.contacts2.SearchResultsListener
import injection.Injector
import app.ui.BaseDialogFragment
import app.ui.binding.SearchBarBinding
import chips.ChipItem
import javax.inject.Inject

open class ContactPickerFragment : BaseDialogFragment(), SearchResultsListener,
    ContactPickerListener {

    /**
     * Filled by Injector.inject in onCreate, which runs before the ViewModelProvider call that
     * needs it.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var viewModel: ContactPickerViewModel

    /**
     * Non-null only between onCreateView and onDestroyView; callbacks that arrive later and use ?.
     * on it do nothing.
     */
    private var binding: SearchBarBinding? = null
    /**
     * The same list that was last given to the adapter; onItemClick indexes it with the adapter
     * position, so the two are replaced together in onContactsLoaded and refreshAdapter.
     */
    private var contactChips: List<ContactPickerItem> = emptyList()
    private lateinit var adapter: ContactPickerAdapter

    companion object {
        internal const val ARG_AUTHENTICATION_ID = "authenticationIdKey"

        fun newInstance(authenticationId: Long): ContactPickerFragment {
            return ContactPickerFragment().apply {
                arguments = Bundle().apply { putLong(ARG_AUTHENTICATION_ID, authenticationId) }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Injector.inject(this)
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelFactory)[ContactPickerViewModel::class.java]
        // requireArguments throws if the fragment was built without arguments; the id set here is
        // used by every later search and settings lookup.
        viewModel.initAuthenticationId(requireArguments().getLong(ARG_AUTHENTICATION_ID))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SearchBarBinding.inflate(inflater, container, false).apply {
            queryInput.addTextChangedListener(createTextWatcher())
            queryInput.requestFocus()
            // The search icon doubles as a clear button and is shown only while the query is
            // non-empty.
            searchIcon.setOnClickListener { clearSearchField(this, it) }
        }

        val view = binding!!.root
        // The keyboard is shown for the query field, which was given focus just above.
        SoftKeyboardUtil.showKeyboardForView(activity, view)
        setupRecyclerView(view)
        // First pass before any results: contactChips is empty, so the hint's visibility depends
        // on the query text alone.
        updateViewVisibilities()
        binding!!.queryInput.setOnFocusChangeListener { _, hasFocus -> updateFocusVisibility(hasFocus) }
        return view
    }

    private fun createTextWatcher() = object : TextWatcher {

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Each change starts a new search with this fragment as the listener; typing "abc" one
            // key at a time searches "a", "ab" and "abc".
            viewModel.searchContacts(s.toString(), this@ContactPickerFragment)
            binding?.searchIcon?.visibility = viewModel.getClearButtonVisibility(s.toString())
            // The focus hint is recomputed because getFocusVisibility reads the network state at
            // call time.
            binding?.queryInput?.let { updateFocusVisibility(it.isFocused) }
        }

        override fun afterTextChanged(s: Editable) {}
    }

    private fun clearSearchField(binding: SearchBarBinding, view: View) {
        // Setting empty text fires the text watcher, so clearing also runs a search for an empty
        // query and hides the clear icon.
        binding.queryInput.setText("")
    }

    private fun updateViewVisibilities() {

        // The message depends on the network and the device address book setting, while its
        // visibility depends on query length and result count.
        binding?.firstText?.setText(viewModel.getEmptyMessageResId())
        binding?.firstText?.visibility = viewModel.getEmptyHintVisibility(

            binding?.queryInput?.text,
            contactChips.size
        )
    }

    private fun updateFocusVisibility(hasFocus: Boolean) {
        val secondText = binding?.secondText ?: return
        secondText.visibility = viewModel.getFocusVisibility(hasFocus)
    }

    override fun onDestroyView() {
        // Runs before super tears down the view, so the current view is still available.
        SoftKeyboardUtil.hideKeyboardForView(activity, view)
        super.onDestroyView()
        binding = null
    }

    override fun refreshOptions() {
        activityHost.setTitle(R.string.tap_contact_to_send)
    }

    override fun onItemClick(view: View, position: Int) {

        // position comes from the adapter, which shows this same list.
        val item = contactChips[position]

        val result = Bundle()
        result.putString("emailFromPicker", item.email())
        // Delivered to whatever listener the parent fragment manager has registered for this
        // request key.
        parentFragmentManager.setFragmentResult("PICK_CONTACT", result)
        dismissPicker()
    }

    override fun shouldIncludeServer(): Boolean = false


    private fun setupRecyclerView(view: View) {
        // Without a context, neither the layout manager nor the adapter is set up.
        val context = context ?: return
        view.findViewById<RecyclerView>(R.id.contacts_view).apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(
                DividerItemDecoration(
                    this.context,
                    DividerItemDecoration.VERTICAL
                )
            )
            // Starts with an empty list; the fragment keeps its own reference so refreshAdapter
            // can push new results into it.
            adapter = ContactPickerAdapter(context, this@ContactPickerFragment, mutableListOf())
                .also { this@ContactPickerFragment.adapter = it }
        }
    }

    protected open fun dismissPicker() {
        // Default for full-screen use; ContactPickerDialogFragment overrides this to close the
        // dialog instead.
        activity?.let { it.supportFragmentManager.popBackStack() }
    }

    override fun onContactsLoaded(contactChips: List<ChipItem>) {
        val items = viewModel.toContactPickerItems(contactChips)

        // runOnUi posts the list swap and the redraw to the UI thread, and assigning contactChips
        // in the same block keeps it in step with the adapter.
        runOnUi { this.contactChips = items; refreshAdapter() }
    }

    private fun refreshAdapter() {
        adapter.updateItems(contactChips)
        // Visibility is refreshed after the swap because the empty hint depends on
        // contactChips.size.
        updateViewVisibilities()
    }
}
