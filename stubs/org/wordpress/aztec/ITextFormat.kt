// Stand-in for the Aztec rich-text editor (org.wordpress.aztec, not served by a registry): a text format.
package org.wordpress.aztec

interface ITextFormat
