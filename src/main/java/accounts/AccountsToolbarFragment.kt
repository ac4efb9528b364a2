/*
 * Shows the same account list as AccountsFragment, but as a themed dialog with its own back-arrow
 * toolbar. The base flow is unchanged; the toolbar is set up only after the base view is built,
 * and the options menu and host title change are turned off.
 */
package accounts

import android.os.Bundle
import android.view.View

import app.concurrency.Drawable2
import app.concurrency.IconRes
import app.concurrency.StringRes

import graphics.DrawableUtils
import injection.Injector

class AccountsToolbarFragment : AccountsFragment() {

    private fun setupToolbar() {

        binding?.toolbar?.run {
            setTitle(StringRes.accounts_title)

            this@AccountsToolbarFragment.context?.run {
                setNavigationIcon(DrawableUtils.getDrawable(this, Drawable2.ic_navigation_back))
            }

            // Routes through the activity's back dispatcher, so any registered back callbacks run.
            setNavigationOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }

        }

    }

    /**
     * Left empty so the host is not retitled; the title is set on the toolbar instead.
     */
    override fun refreshOptions() {
        // Do not supply any options
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Injector.inject(this)
        super.onCreate(savedInstanceState)
        setStyle(0, IconRes.dialog_theme)
        setHasOptionsMenu(false)
    }

    override fun onViewCreated(view: View,
                               savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
    }

    companion object {

        @JvmStatic
        fun newInstance(userName: String?,
                        accountLimit: Int): AccountsToolbarFragment {
            val fragment = AccountsToolbarFragment()
            val args = Bundle()
            args.putString("userName", userName)
            args.putInt("accountLimit", accountLimit)
            fragment.arguments = args
            return fragment
        }
    }
}
