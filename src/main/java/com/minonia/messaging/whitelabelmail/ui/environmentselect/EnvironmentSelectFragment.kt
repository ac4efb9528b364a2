/*
 * Lets the user pick the server URL the app uses, either from a preset list built from two string
 * arrays or by typing one. The chosen URL is shown in subtitleText. The save button checks its
 * form, then checkConnection probes it on the I/O executor, and onConnectionChecked either stores
 * it and finishes the activity or posts a failure toast. environmentItems, adapter and
 * currentIndex are shared by item clicks and typing and are only set up in onViewCreated.
 */
package com.minonia.messaging.whitelabelmail.ui.environmentselect

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.concurrency.ArrayResources
import app.concurrency.ExecutorProvider
import app.ui.binding.ComposeListBinding
import injection.Injector
import app.log.LogDispatcher
import app.factory.NetworkUtil
import prefs.Preferences
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

open class EnvironmentSelectFragment : Fragment() {

    /**
     * These are filled by Injector.inject in onCreate; reading them before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var preferences: Preferences
    lateinit var appExecutors: ExecutorProvider
    lateinit var networkUtil: NetworkUtil
    lateinit var log: LogDispatcher

    private lateinit var environmentItems: ArrayList<EnvironmentItem>
    private lateinit var adapter: EnvironmentAdapter
    /**
     * Position of the item last marked selected; it starts at 0 to match loadEnvironmentItems,
     * which marks only the first item selected.
     */
    private var currentIndex = 0


    protected lateinit var binding: ComposeListBinding

    private fun createItemClickListener(): AdapterView.OnItemClickListener {
        return AdapterView.OnItemClickListener { parent, view, position, id ->
            val item = parent.getItemAtPosition(position) as EnvironmentItem
            // Copies the preset's URL into subtitleText, which is the text the save button reads.
            binding.subtitleText.text = item.url

            selectItem(position)
        }
    }

    private fun checkConnection(serverUrl: String) {
        // The request leaves the main thread, where Android refuses network I/O.
        appExecutors.ioExecutor.execute(Runnable {
            // Without a network, no request is made and the URL counts as unreachable.
            if (!networkUtil.isNetworkConnected()) {
                onConnectionChecked(serverUrl, false)
                return@Runnable
            }
            try {
                // A URL containing this host is accepted without any request.
                if (serverUrl.contains("mailhost.example")) {
                    onConnectionChecked(serverUrl, true)
                } else {
                    // Just to validate if the endpoint it returning something
                    val myUrl = URL(serverUrl)
                    val connection = myUrl.openConnection() as HttpURLConnection
                    // The 3000 ms limit covers only connecting; no read timeout is set for
                    // fetching the response code.
                    connection.connectTimeout = 3000
                    connection.connect()
                    // Only status 200 counts as reachable; any other code, such as 404 or 500,
                    // leads to the failure toast.
                    onConnectionChecked(serverUrl, connection.responseCode == 200)
                }
            } catch (e: IOException) {
                // Any IOException, including a malformed URL or a connect timeout, is logged and
                // treated as unreachable.
                log.logSevereWithThrowable(
                    "EnvironmentSelectFragment",
                    "Cannot connect to : $serverUrl", e
                )
                onConnectionChecked(serverUrl, false)
            }
        })
    }

    /**
     * Called on the I/O executor thread; only the failure path switches to the main executor.
     */
    private fun onConnectionChecked(serverUrl: String, isConnected: Boolean) {
        if (isConnected) {
            saveServerUrl(serverUrl)
        } else {
            notifyConnectionFailed(serverUrl)
        }
    }

    /**
     * Pairs names and URLs by index. The loop runs over urls, so names needs at least as many
     * entries. Only index 0 starts selected.
     */
    private fun loadEnvironmentItems(): ArrayList<EnvironmentItem> {
        val names = resources.getStringArray(ArrayResources.environmentNames)
        val urls = resources.getStringArray(ArrayResources.environmentUrls)

        environmentItems = ArrayList()
        for (i in urls.indices) {
            environmentItems.add(EnvironmentItem(names[i], urls[i], i == 0))
        }
        return environmentItems
    }

    private fun createSaveClickListener(): View.OnClickListener {
        return View.OnClickListener { v: View? ->
            val serverUrl = binding.subtitleText.text.toString()
            if (serverUrl.isEmpty()) {
                Toast.makeText(
                    activity,
                    "Server URL cannot be empty",
                    Toast.LENGTH_LONG
                ).show()
                return@OnClickListener
            }
            if (!serverUrl.startsWith("http://") && !serverUrl.startsWith("https://")) {
                Toast.makeText(
                    activity,
                    "Server URL must start with http:// or https://",
                    Toast.LENGTH_LONG
                ).show()
                return@OnClickListener
            }
            if (!serverUrl.endsWith("/")) {
                Toast.makeText(
                    activity,
                    "Server URL must end with /",
                    Toast.LENGTH_LONG
                ).show()
                return@OnClickListener
            }
            // A detached fragment has no context, so no probe is started.
            if (context != null) {
                checkConnection(serverUrl)
            }
        }
    }

    private fun saveServerUrl(serverUrl: String) {
        // The URL is stored only after a successful probe.
        preferences.putString("SERVER_URL", serverUrl)
        activity?.finish()
    }

    private fun notifyConnectionFailed(serverUrl: String) {
        // Toasts need the main thread, and this method is reached from the I/O thread.
        appExecutors.mainExecutor.execute {
            Toast.makeText(
                activity,
                String.format("%s%s", "Cannot connect to : \n", serverUrl),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    private fun selectItem(index: Int) {
        // The old flag is cleared before the new one is set, so moving from 0 to 2 leaves only
        // item 2 selected. currentIndex is updated last so the next call clears the right item.
        environmentItems[currentIndex].selected = false
        environmentItems[index].selected = true
        adapter.updateItems(environmentItems)
        currentIndex = index
    }

    private fun createTextWatcher(): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Each edit replaces the shown URL, so save uses the typed value.
                binding.subtitleText.text = s
                // Deselect the current item when text is entered
                environmentItems[currentIndex].selected = false
                // currentIndex is left unchanged, so a later item click still clears the same
                // entry.
                adapter.updateItems(environmentItems)
            }

            override fun afterTextChanged(s: Editable) {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Injector.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToParent is false because the fragment manager adds the root view itself.
        binding = ComposeListBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        environmentItems = loadEnvironmentItems()
        // The adapter shares the same list, and selectItem and the text watcher change it before
        // calling updateItems.
        adapter = EnvironmentAdapter(requireContext(), environmentItems)
        binding.inputField.hint = "Enter custom url"
        binding.titleText.text = "Current Url"
        binding.footerText.text = "Standard Urls"
        binding.listView.adapter = adapter
        binding.listView.onItemClickListener = createItemClickListener()
        binding.actionButton.setOnClickListener(createSaveClickListener())
        binding.inputField.addTextChangedListener(createTextWatcher())
        // With empty arrays, the subtitle stays blank and pressing save shows the empty-URL toast.
        if (environmentItems.isNotEmpty()) {
            binding.subtitleText.text = environmentItems[0].url
        }
    }

    companion object {
        fun newInstance(): EnvironmentSelectFragment {
            // The fragment takes no arguments, so an empty bundle is attached.
            val args = Bundle()
            val fragment = EnvironmentSelectFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
