/*
 * Drives MessageBodyLoader.create against a MessageWebView inside a FrameLayout card, then checks
 * the HTML that Robolectric's shadow recorded from loadDataWithBaseURL, the web view's
 * network-image setting and what its client returns for intercepted requests. setUp seeds and
 * starts StandInMailServer, builds a DefaultAuthenticator over an in-memory token map, points a
 * DradavelServiceFactoryImpl at the server and signs the test user in. The authenticator and the
 * client refer to each other, so client must be assigned before any call reaches the
 * authenticator's service provider. Each test builds its body through load, which wires an
 * InlineAttachmentLoader to the client's resource service.
 */
package app.di

import android.widget.FrameLayout
import org.robolectric.RuntimeEnvironment
import app.concurrency.StringRes
import app.concurrency.ViewIds
import com.minonia.messaging.whitelabelmail.entity.Folder
import com.minonia.messaging.whitelabelmail.ui.common.AccountId
import com.minonia.messaging.whitelabelmail.ui.folder.FolderId
import fileio.FileFactory
import app.message.detail.MessageDetailsItem
import app.mail.di.MessageBodyLoader
import app.messaging.AttachmentPlayer
import com.minonia.messaging.whitelabelmail.ui.widget.webview.MessageWebView
import account.preferences.InlineAttachmentLoader
import android.net.Uri
import android.webkit.WebResourceRequest
import app.messaging.AttachmentPaths
import app.repository.AuthenticationRepository
import com.minonia.dradavel.AuthenticationStore
import com.minonia.dradavel.ServiceRegistry
import com.minonia.dradavel.impl.DefaultAuthenticator
import com.minonia.dradavel.impl.DradavelServiceFactoryImpl
import com.minonia.dradavel.service.ResourceService
import com.minonia.messaging.whitelabelmail.entity.Credentials
import files.FileInputStreamFactory
import files.FileOutputStreamFactory
import java.io.ByteArrayInputStream
import java.net.URLEncoder
import mailserver.StandInMailServer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Before
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The message body reaches the web view with remote images blocked and bare links made clickable;
 * its inline images come from the stand-in server through InlineAttachmentLoader.
 */
@RunWith(RobolectricTestRunner::class)
class MessageBodyLoaderTest {
    /**
     * The Robolectric application, cast so its component graph can supply the logger and file
     * copier used below.
     */
    private val app = RuntimeEnvironment.getApplication() as BaseApplication
    private val graph = app.appComponent as AppComponent
    private val server = StandInMailServer()
    /**
     * Token store for the authenticator, keyed as "token:<user>" and "refresh:<user>"; a new,
     * empty map for each test instance.
     */
    private val stored = HashMap<String, String>()
    private lateinit var authenticator: AuthenticationStore
    private lateinit var client: ServiceRegistry

    @Before
    fun setUp() {
        // The seed is loaded before start; if the resource is absent, !! throws here and setUp
        // fails.
        javaClass.getResourceAsStream("/mailserver-seed.json")!!.reader().use { server.loadSeed(it) }
        server.start(0)
        val storage = object : DefaultAuthenticator.AuthenticationStorage {
            override fun getStoredToken(user: String) = stored["token:$user"]
            override fun getClientId() = "client-1"
            override fun getStoredRefreshToken(user: String) = stored["refresh:$user"]
            override fun getAuthenticatorId() = "default"
            // token!! makes a null token from the authenticator throw instead of being stored.
            override fun saveRefreshToken(user: String, token: String?) { stored["refresh:$user"] = token!! }
            override fun saveToken(user: String, token: String?) { stored["token:$user"] = token!! }
        }
        val listener = object : DefaultAuthenticator.AuthenticationListener {
            override fun onLogout(user: String) {}
            override fun onLogin(user: String) {}
            override fun onAuthRequired(user: String) {}
        }
        // getService reads client only when called, so the authenticator can be built before
        // client is assigned, provided nothing calls it in between.
        authenticator = DefaultAuthenticator(storage, object : DefaultAuthenticator.CookielessServiceProvider {
            override fun getService() = client.authNcCookielessService
        }, listener)
        client = DradavelServiceFactoryImpl(server.baseUrl(), "UA", "app", "client-1", false, { }, authenticator, { true }, null, null)
        // Runs only after client is assigned, because the provider above dereferences client.
        authenticator.validateCredentials("alice", "secret")
    }

    @After
    fun tearDown() = server.stop()

    /**
     * The repository stub answers only getAuthentication, mapping any id to the test user's
     * credentials; every other method throws, so a test fails loudly if the loader needs more.
     */
    private fun resourceLoader(): InlineAttachmentLoader {
        val accounts = object : AuthenticationRepository {
            override fun getAuthentication(id: Long) = Credentials.create(id, "alice", null, null)
            override fun getAuthenticationByUserName(userName: String) = throw UnsupportedOperationException()
            override fun getAccounts() = throw UnsupportedOperationException()
            override fun getAll() = throw UnsupportedOperationException()
            override fun getDefaultAuthenticationId() = throw UnsupportedOperationException()
            override fun isUserNameAvailable(userName: String) = throw UnsupportedOperationException()
        }
        return InlineAttachmentLoader(client.resourceService, graph.log.get(), FileFactory(), FileOutputStreamFactory(),
            FileInputStreamFactory(), AttachmentPaths(app), graph.fileCopier.get(), accounts)
    }

    /**
     * Builds message 7 in inbox folder 2 of account user 1 / service 0, hands it to the loader
     * with the web view's FrameLayout as the card, and returns the web view for inspection.
     * plainText defaults to false.
     */
    private fun load(body: String, blockImages: Boolean, plainText: Boolean = false): MessageWebView {
        val webView = MessageWebView(app).apply { id = ViewIds.MESSAGE_WEB_VIEW }
        val card = FrameLayout(app).apply { addView(webView) }
        val account = AccountId.builder().userId(1).serviceId(0).build()
        val folder = FolderId.newBuilder().setFolderKey(2).setAccountId(account).setType(Folder.Type.INBOX).build()
        val item = MessageDetailsItem.builder().setMessageId(7).setBodyString(body).setFolderId(folder)
            .setShowAvatar(false).setJunk(false).setPinned(false).build()
        // A no-op player; none of these tests plays media.
        val player = object : AttachmentPlayer {
            override fun setSource(source: String) {}
            override fun play() {}
            override fun stop() {}
            override fun pause() {}
        }
        MessageBodyLoader.create(app, server.baseUrl(), item, graph.log.get(), resourceLoader(), card, player, blockImages, plainText)
        return webView
    }

    @Test
    fun blockedImagesLoseTheirSourceAndLinksBecomeClickable() {
        // With blockImages true, the remote host must disappear from the HTML, the img must carry
        // the localized blocked-image alt text, the bare URL must become an href, and the web view
        // must refuse network images.
        val webView = load("Visit https://example.com <img src=\"https://remote.test/a.png\">", true)
        val html = shadowOf(webView).lastLoadDataWithBaseURL.data
        assertFalse(html.contains("remote.test"))
        assertTrue(html.contains("alt=\"" + app.getString(StringRes.BLOCKED_IMAGE_ALT) + "\""))
        assertTrue(html.contains("href=\"https://example.com\""))
        assertTrue(webView.settings.blockNetworkImage)
    }

    @Test
    fun inlineImageComesFromTheServer() {
        val bytes = byteArrayOf(1, 2, 3, 4)
        // Uploads four bytes as a.png; the first file in the response gives the id that the
        // download URL below refers to.
        val file = client.resourceService.upload("alice", ResourceService.ResourceUploadParams.newBuilder()
            .setStream(ByteArrayInputStream(bytes)).setContentType("image/png").setFileName("a.png").build(), null)!!
            .getResponse()!!.getFiles()!![0]!!
        // The body's img points at the server's download endpoint, so the bytes can only arrive
        // through the web view client's interception.
        val url = server.baseUrl() + "bin?r=resource.download" + URLEncoder.encode("{\"descriptor\":{\"id\":\"" + file.getId() + "\"}}", "UTF-8")
        val webView = load("<img src=\"$url\">", false)
        assertFalse(webView.settings.blockNetworkImage)
        // A bare GET for that URL, of the kind the web view issues for the img tag.
        val request = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(url)
            override fun isForMainFrame() = false
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders(): Map<String, String> = emptyMap()
        }
        // The client must answer the request itself (non-null) with exactly the uploaded bytes.
        val response = shadowOf(webView).webViewClient.shouldInterceptRequest(webView, request)!!
        assertArrayEquals(bytes, response.data.readBytes())
    }

    @Test
    fun aLinkHoldingDigitsStaysOneLinkInHtmlAndPlainTextBodies() {
        val link = "https://example.com/orders/123456789012"
        // Both the HTML and the plain-text path must link the whole URL once and must not turn its
        // twelve-digit run into a tel: link.
        for (plainText in listOf(false, true)) {
            val html = shadowOf(load("<p>Your order: $link</p>", false, plainText)).lastLoadDataWithBaseURL.data
            assertTrue(html, html.contains("href=\"$link\">$link</a>"))
            assertFalse(html, html.contains("tel:"))
        }
    }

    @Test
    fun anImageAddressStaysInItsTagWhileTheTextAddressBecomesALink() {
        // The image URL must stay verbatim in its src attribute, not wrapped in an anchor, while
        // the text URL becomes one.
        val html = shadowOf(load("Visit https://example.com <img src=\"https://www.remote.test/a.png\">", false)).lastLoadDataWithBaseURL.data
        assertTrue(html, html.contains("<img src=\"https://www.remote.test/a.png\">"))
        assertTrue(html, html.contains("href=\"https://example.com\""))
    }

    @Test
    fun aLinkEndingAPlainTextBodyStopsBeforeTheClosingPre() {
        // The link must end before </pre>, so the closing tag stays outside both the href and the
        // anchor text.
        val html = shadowOf(load("<pre>The report: https://example.com/report</pre>", false)).lastLoadDataWithBaseURL.data
        assertTrue(html, html.contains("href=\"https://example.com/report\">https://example.com/report</a></pre>"))
    }
}
