package com.minonia.messaging.whitelabelmail.repository.impl

import org.jsoup.nodes.Element
import org.jsoup.nodes.Node
import org.jsoup.select.NodeVisitor

/**
 * Node visitor that traverses the DOM tree, looking for text to manipulate.
 *
 * [mapFunction] is the function that will be mapped over the `src`
 * attributes of all `img`, `video`, and `audio` elements that we can
 * find in the HTML body.
 */
internal class SrcRewriteVisitor(private val mapFunction: (String) -> String) :
    NodeVisitor {

    /**
     * Runs on entry to each node. Tag names match ignoring case, so `IMG` counts. Every `src`
     * value goes to mapFunction, whatever its scheme.
     */
    override fun head(node: Node, depth: Int) {
        if (node is Element) {
            val tagName = node.tagName()
            if ("img".equals(tagName, true) ||
                "video".equals(tagName, true) ||
                "audio".equals(tagName, true)
            ) {
                node.attributes()
                    .filter { "src".equals(it.key, true) }
                    .forEach { attribute ->
                        val oldValue = attribute.value
                        val newValue = mapFunction.invoke(oldValue)
                        attribute.setValue(newValue)
                    }
            }
        }
    }

    /**
     * Nothing happens on leaving a node; all rewriting is done on entry.
     */
    override fun tail(node: Node, depth: Int) {
    }

}
