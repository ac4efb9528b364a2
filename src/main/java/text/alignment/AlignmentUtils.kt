/*
 * Maps a layout alignment to a side name, swapping normal and opposite for right-to-left text; for
 * example, ALIGN_OPPOSITE with isRtl true gives "left".
 */
package text.alignment

import android.text.Layout

object AlignmentUtils {
    fun alignmentToString(alignment: Layout.Alignment, isRtl: Boolean): String {
        return when (alignment) {
            Layout.Alignment.ALIGN_NORMAL -> if (!isRtl) "left" else "right"
            Layout.Alignment.ALIGN_CENTER -> "center"
            else -> if (!isRtl) "right" else "left"
        }
    }
}
