/*
 * Reads a page address and a title string resource id from its arguments, which newInstance sets.
 * onCreateView calls requireArguments, so a fragment created without arguments fails there.
 */
package app.mailbox

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.binding.WebViewBinding

/**
 * Shows a page (a local or remote URL) in a WebView under the given title.
 */
class MailboxInfo : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = WebViewBinding.inflate(inflater, container, false)
        val args = requireArguments()
        // The title is stored as a string resource id, not as text.
        activity?.setTitle(args.getInt(TITLE))
        // A missing URL leaves the web view empty instead of failing.
        args.getString(URL)?.let { binding.webView.loadUrl(it) }
        return binding.root
    }

    companion object {
        private const val URL = "url"
        private const val TITLE = "title"

        @JvmStatic
        fun newInstance(url: String, titleRes: Int): MailboxInfo = MailboxInfo().apply {
            arguments = Bundle().apply {
                putString(URL, url)
                putInt(TITLE, titleRes)
            }
        }
    }
}
