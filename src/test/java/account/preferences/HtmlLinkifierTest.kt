package account.preferences

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Plain-text mail bodies are shown through this: addresses, links and numbers become links, markup stays text. */
class HtmlLinkifierTest {
    @Test
    fun linksUrlsAddressesAndPhonesInTextOnly() {
        val html = HtmlLinkifier.linkifyHtml("<p>See https://stand-in.test/a or write bob@stand-in.test, call 030 1234567 &lt;b&gt;</p>")
        assertTrue(html, html.contains("<a href=\"https://stand-in.test/a\">https://stand-in.test/a</a>"))
        assertTrue(html, html.contains("<a href=\"mailto:bob@stand-in.test\">bob@stand-in.test</a>"))
        assertTrue(html, html.contains("<a href=\"tel:030 1234567\">030 1234567</a>"))
        assertTrue(html, html.contains("&lt;b&gt;"))
        assertFalse(html, html.contains("<b>"))
    }
}
