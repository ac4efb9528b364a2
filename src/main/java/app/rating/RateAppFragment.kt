/*
 * Shows a dialog asking the user to rate the app, created through newInstance so that a session id
 * reaches the view model through the arguments bundle. The yes button records a rating and opens
 * the app's store listing, first in the store app and, if that fails, without a package. The
 * cancel button records a cancel. The feedback button opens feedback for the session. Each of
 * these paths ends by dismissing the dialog.
 */
package app.rating

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.concurrency.LayoutIds
import app.concurrency.StringRes
import app.concurrency.ViewIds
import injection.Injector
import app.log.LogDispatcher
import navigation.NavigationController
import javax.inject.Inject

class RateAppFragment : DialogFragment() {
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject lateinit var log: LogDispatcher
    @Inject lateinit var navigationController: NavigationController

    private lateinit var viewModel: RatingViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        Injector.inject(this)
        super.onCreate(savedInstanceState)
        retainInstance = false
        viewModel = ViewModelProvider(this, viewModelFactory).get(RatingViewModel::class.java)
        // requireArguments throws when the fragment has no arguments, and a bundle without the key
        // yields 0, so newInstance is the expected way to create this fragment.
        viewModel.sessionId = requireArguments().getLong(RatingKeys.argumentKey)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(LayoutIds.fragment_rate_app, container)
        val headerTitle = view.findViewById<TextView>(ViewIds.header_title)
        // The title string is formatted with the app name as its argument.
        headerTitle.text = getString(StringRes.rating_title, getString(StringRes.app_name))
        val ratingYesButton: View = view.findViewById(ViewIds.rating_yes)
        ratingYesButton.setOnClickListener {
            viewModel.rateApp()
            openPlayStore()
        }
        val ratingCancelButton: View = view.findViewById(ViewIds.rating_cancel)
        ratingCancelButton.setOnClickListener {
            viewModel.dismissRating()
            dismiss()
        }
        setupCloseButton(view)
        return view
    }

    private fun openPlayStore() {
        val intent = Intent(Intent.ACTION_VIEW)
        val context: Context? = activity
        if (context != null) {
            intent.data = Uri.parse("https://play.google.com/store/apps/details?id=${context.packageName}")
            launchPlayStore(intent)
        }
        dismiss()
    }

    private fun setupCloseButton(view: View) {
        val buttonClose = view.findViewById<Button>(ViewIds.rating_feedback)
        // An empty feedback string hides the button, but its click listener is set either way.
        if (getString(StringRes.rating_feedback).isEmpty()) {
            buttonClose.visibility = View.GONE
        }
        buttonClose.setOnClickListener { sendFeedback() }
    }

    private fun sendFeedback() {
        navigationController.openFeedback(viewModel.sessionId)
        dismiss()
    }

    /**
     * Starts [intent] without restricting it to a package, e.g. in a browser.
     *
     * @param [intent] intent to start.
     */
    private fun openInBrowser(intent: Intent) {
        // Clears the package set by launchPlayStore, so any activity that handles the view intent,
        // such as a browser, can take it.
        intent.setPackage(null)
        try {
            startActivity(intent)
        } catch (anfe: ActivityNotFoundException) {
            log.logSevereWithThrowable(RatingKeys.logTag, "Error opening browser.", anfe)
        }
    }

    private fun launchPlayStore(intent: Intent) {
        // Restricts the intent to the store app's package; if no activity there matches, the same
        // intent falls back to openInBrowser.
        intent.setPackage("com.android.vending")
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            log.logSevereWithThrowable(RatingKeys.logTag, "Play store not found on device.", e)
            openInBrowser(intent)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(sessionId: Long): RateAppFragment {
            val fragment = RateAppFragment()
            // The session id stored here is read back in onCreate under the same key.
            fragment.arguments = Bundle().apply(fun Bundle.() {
                putLong(RatingKeys.argumentKey, sessionId)
            })
            return fragment
        }
    }
}
