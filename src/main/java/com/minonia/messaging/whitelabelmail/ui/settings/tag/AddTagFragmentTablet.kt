package com.minonia.messaging.whitelabelmail.ui.settings.tag

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.lifecycle.Observer
import app.R
import graphics.DrawableUtils
import injection.Injector

/**
 * Tablet variant of the add tag screen, shown as a dialog with its own toolbar.
 */
class AddTagFragmentTablet : AddTagFragment() {

    /**
     * Shows tag name empty error.
     */
    private fun showTagNameError() {
        binding?.nameLayout?.error =
            resources.getString(R.string.tags_tagname)
    }

    /**
     * Shows a toast when there is no network connection to save the tag.
     */
    private fun saveTagAsNew() {
        toast.showToast(viewModel.getDefaultTagName())
    }

    /**
     * Saves a given tag.
     *
     * @param tagCurrentName Tag name.
     */
    private fun saveTag(tagCurrentName: String) {
        // A new tag takes its color from the selected button's tag. An edit uses tagColor and
        // also needs an id. Without an id, nothing is saved.
        if (!editing) {
            stop()
            viewModel.createTag(authenticationId, tagCurrentName, selectedButton?.tag.toString())
            return
        }
        // The local copy lets the nullable property be smart cast.
        val tagId = tagId
        if (tagId != null) {
            viewModel.updateTag(authenticationId, tagCurrentName, tagColor, tagId)
        }
    }

    /**
     * Setups menu item.
     */
    private fun setupMenu() {
        // LiveData only delivers values to an observer once the lifecycle is at least STARTED. By
        // then the lookup below has assigned saveTagItem.
        viewModel.getSaveEnabled().observe(viewLifecycleOwner, Observer { enabled ->
            if (enabled != null) {
                saveTagItem.isEnabled = enabled
            }
        })
        binding?.toolbar?.menu?.let { menu ->
            saveTagItem = menu.findItem(R.id.action_save_tag)
            // When message ids were passed in, the button reads as done and the tag is attached to
            // those messages.
            if (messageIds != null) {
                saveTagItem.title = resources.getString((R.string.applyTag_done_button))
                attachToMessages = true;
            }
            saveTagItem.setOnMenuItemClickListener {
                val tagName = binding?.nameInput?.getText().toString().trim()
                if (viewModel.isValidName(tagName)) {
                    if (!networkUtil.isConnected()) {
                        saveTagAsNew()
                    } else if (tagName.isEmpty()) {
                        showTagNameError()
                    } else {
                        saveTag(tagName)
                    }
                } else {
                    binding?.nameLayout?.error =
                        resources.getString(R.string.tagNameTxt)
                }
                // Returning false leaves the click unconsumed, so the menu's normal handling still
                // runs.
                false
            }
        }
    }

    /**
     * Setups toolbar.
     */
    private fun setupToolbar() {
        context?.let {
            binding?.toolbar?.navigationIcon = DrawableUtils.getDrawable(it, R.drawable.clear)
            binding?.toolbar?.inflateMenu(R.menu.tags)
        }
        binding?.toolbar?.setNavigationOnClickListener {
            popOrDismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog shows its own toolbar, so the window title is turned off. requestFeature must
        // run before the dialog's content is set, which is why it runs right after the dialog is
        // created.
        return super.onCreateDialog(savedInstanceState)
            .also { dialog -> dialog.window?.requestFeature(Window.FEATURE_NO_TITLE) }
    }

    /**
     * Refreshes options.
     */
    protected override fun refreshOptions() {
        if (!editing) {
            binding?.toolbar?.setTitle(R.string.applyTag_Tag_title_button)
        } else {
            if (tagName != null) {
                binding?.nameInput?.setText(tagName)
            }
            binding?.toolbar?.setTitle(R.string.tag_edit_title)
        }
    }

    /**
     * Setups a fragment, called once.
     *
     * @param savedInstanceState Saved instance.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so injected members are already set while the base
        // class's onCreate runs.
        Injector.inject(this)
        super.onCreate(savedInstanceState)
        // The menu lives in the dialog's toolbar, not in the host's options menu.
        setHasOptionsMenu(false)
    }

    /**
     * Inflates new view.
     *
     * @param inflater Layout inflater.
     * @param container Container.
     * @param savedInstanceState Saved instance.
     * @return View.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Order matters here. super creates the binding. setupToolbar inflates R.menu.tags.
        // setupMenu then looks up action_save_tag in that inflated menu.
        val result: View? = super.onCreateView(inflater, container, savedInstanceState)
        setupToolbar()
        refreshOptions()
        setupMenu()
        return result
    }

    companion object {
        /**
         * Creates a new instance of add tag fragment.
         *
         * @param newTagName Tag name.
         * @param editTagName True if an existing tag is edited.
         * @param newTagColor Color code for the tag.
         * @param newTagId Unique id of the tag.
         * @param authenticationIdKey Long for the account id.
         * @param applyTagModuleIds List of message ids.
         * @return Instance of add tag fragment.
         */
        @JvmStatic
        fun newInstance(
            newTagName: String?,
            editTagName: Boolean,
            newTagColor: String?,
            newTagId: String?,
            authenticationIdKey: Long,
            applyTagModuleIds: List<Long>?
        ): AddTagFragmentTablet {
            val args = Bundle()
            args.putString("tag_name", newTagName)
            args.putBoolean("tag_edit", editTagName)
            args.putString("tag_color", newTagColor)
            args.putString("tag_id", newTagId)
            args.putLong("authenticationIdKey", authenticationIdKey)

            // The id array is only stored when ids are given. Without it, the save button keeps
            // its normal title.
            applyTagModuleIds?.let {
                args.putLongArray(
                    "tagMessageId",
                    it.toLongArray()
                )
            }

            val fragment = AddTagFragmentTablet()
            fragment.arguments = args
            return fragment
        }
    }
}
