package com.minonia.messaging.whitelabelmail.repository.impl

import org.jsoup.Jsoup
import org.jsoup.nodes.Attribute
import org.jsoup.nodes.Element
import org.jsoup.nodes.Node
import org.jsoup.select.NodeVisitor
import app.uri.UriFactory

/*
 * Traverses HTML documents and performs string replacements on
 * any `src` attributes inside `img`, `audio`, or `video` elements.
 */
class HtmlAttachmentRewriter constructor(private val mockableUri: UriFactory) {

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
            attribute.setValue(mapFunction.invoke(attachmentId))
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
        val document = Jsoup.parse(body)
        document.traverse(object : NodeVisitor {
            override fun head(node: Node, depth: Int) {
                if (node is Element) {
                    val tagName = node.tagName()
                    if ("img".equals(tagName, true) ||
                        "video".equals(tagName, true) ||
                        "audio".equals(tagName, true)
                    ) {
                        // Attribute keys match ignoring case, so `SRC` and `Src` are rewritten
                        // too.
                        node.attributes()
                            .filter { "src".equals(it.key, true) }
                            .forEach { rewriteAttachmentAttribute(it, mapFunction) }
                    }
                }
            }

            override fun tail(node: Node, depth: Int) {
                // no op
            }
        })
        return document.body().html()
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
        val document = Jsoup.parse(html.orEmpty())
        document.traverse(SrcRewriteVisitor(mapFunction))
        return document.body().html()
    }

}
