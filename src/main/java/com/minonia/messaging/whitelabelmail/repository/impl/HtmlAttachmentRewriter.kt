package com.minonia.messaging.whitelabelmail.repository.impl

import org.jsoup.nodes.Attribute
import org.jsoup.nodes.Element
import org.jsoup.nodes.Node
import app.uri.UriFactory

/*
 * Traverses HTML documents and performs string replacements on
 * any `src` attributes inside `img`, `audio`, or `video` elements.
 */
internal class HtmlAttachmentRewriter constructor(private val mockableUri: UriFactory) {

    companion object

    /**
     * Rewrites one attribute in place. Only values with the `attachment` scheme change; the part
     * after the colon must parse as a Long, e.g. `attachment:42` passes 42 to mapFunction, while a
     * non-numeric id makes toLong throw NumberFormatException.
     */
    private fun rewriteAttachmentAttribute(
        attribute: Attribute,
        mapFunction: (Long) -> String
    ) {
        val sourceUrl = attribute.value
        val uri = mockableUri.parseUri(sourceUrl)
        // Values with any other scheme are left exactly as they were.
        if ("attachment" == uri.scheme) {
            val attachmentId = uri.schemeSpecificPart.toLong()
            attribute.value = mapFunction.invoke(attachmentId)
        }
    }

    /**
     * Replaces every `src` value that uses the `attachment:` scheme with the
     * value [mapFunction] returns for the attachment id.
     */
    fun rewriteAttachmentUrls(
        body: String,
        mapFunction: (Long) -> String
    ): String {
        val document = P6.a_2.c(body)
        document.S0(object : S6.a_2 {
            override fun a(node: Node, depth: Int) {
                if (node is Element) {
                    val tagName = node.P0()
                    if ("img".equals(tagName, true) ||
                        "video".equals(tagName, true) ||
                        "audio".equals(tagName, true)
                    ) {
                        // Attribute keys match ignoring case, so `SRC` and `Src` are rewritten
                        // too.
                        node.e()
                            .filter { "src".equals(it.key, true) }
                            .forEach { rewriteAttachmentAttribute(it, mapFunction) }
                    }
                }
            }

            override fun b(node: Node?, depth: Int) {
                // no op
            }
        })
        return document.T0().y()
    }

    /**
     * Scans through the specified [html] for all instances of the `src` attribute
     * in `img`, `audio`, and `video` tags.
     *
     * The specified function should map the `src` text to a new value.
     * See [SrcRewriteVisitor].
     */
    fun rewriteSources(
        html: String?,
        mapFunction: (String) -> String
    ): String {
        val document = P6.a_2.c(html)
        document.S0(SrcRewriteVisitor(mapFunction))
        return document.T0().y()
    }

}
