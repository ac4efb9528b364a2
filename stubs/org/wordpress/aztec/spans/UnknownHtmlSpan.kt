// Stand-in for the Aztec rich-text editor (org.wordpress.aztec, not served by a registry): a span holding HTML the editor does not edit.
package org.wordpress.aztec.spans

class UnknownHtmlSpan(val rawHtml: StringBuilder = StringBuilder())
