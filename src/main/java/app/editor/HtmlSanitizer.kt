package app.editor

import org.jsoup.Jsoup as HtmlParser
import org.jsoup.nodes.Document
import org.jsoup.parser.Parser

object HtmlSanitizer {

    /**
     * Parses [html], handles nested bold elements and returns the resulting HTML.
     */
    @JvmStatic
    fun sanitize(html: String): String {
        val doc = HtmlParser.parse(html, "", Parser.htmlParser())
            .outputSettings(Document.OutputSettings().prettyPrint(false))
        // The document is changed in place before it is serialised.
        unwrapNestedBold(doc)
        return doc.html()
    }

    @JvmStatic
    fun unwrapNestedBold(doc: Document) {
        // bold elements directly inside another bold element, handled in two passes
        for (boldWithinBoldCandidate in doc.select("b > b")) {
            if (!boldWithinBoldCandidate.hasText()) {
                boldWithinBoldCandidate.remove()
            }
        }
        // The document is queried again, so this pass sees only the nested pairs that remain after
        // the first.
        for (boldWithinBoldCandidate in doc.select("b > b")) {
            if (boldWithinBoldCandidate.hasText()) {
                boldWithinBoldCandidate.unwrap()
            }
        }
    }
}
