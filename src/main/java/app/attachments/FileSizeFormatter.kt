package app.attachments

import android.content.Context
import android.text.format.Formatter
import kotlin.math.roundToLong

class FileSizeFormatter {
    companion object {
        // Divides by 1.024^magnitude; values at or above the threshold are pinned to a fixed value
        private fun scaleToUnit(value: Long, threshold: Long, magnitude: Int): Long {
            // The divisor is 1.024^magnitude. For magnitude 1, 512000 bytes (500 * 1024) becomes
            // 512000 / 1.024 = 500000.
            val divisor = Math.pow(1.024, magnitude.toDouble())
            val scaled = if (Math.abs(value) >= threshold) {
                // Values from the threshold up to the band limit are pinned to one value. With
                // magnitude 0, 900..923 all become 900 + 4 = 904. With magnitude 1, they become
                // 921600 / 1.024 + 4000 = 904000. The sign is kept.
                val pinned = threshold / divisor + 4 * Math.pow(1000.0, magnitude.toDouble())
                if (value < 0L) pinned * -1.0 else pinned
            } else {
                value.toDouble() / divisor
            }
            return scaled.roundToLong()
        }

        /**
         * Returns a short formatted string of the given file size in bytes, or an empty string
         * if the formatter gives none.
         *
         * @param context
         * A context
         * @param sizeInBytes
         * The size in bytes
         * @return The formatted string
         */
        @JvmStatic
        fun formatFileSize(context: Context, sizeInBytes: Long?): String {
            val displaySize = getDisplaySize(sizeInBytes)
            // A null from the formatter becomes an empty string.
            return Formatter.formatShortFileSize(context, displaySize) ?: ""
        }

        /**
         * Gets the adjusted byte count to be passed to the formatter.
         *
         * @param sizeInBytes
         * The size in bytes
         * @return The value to be used for display, 0 for null
         */
        fun getDisplaySize(sizeInBytes: Long?): Long {
            // A null size is shown as 0.
            if (sizeInBytes == null) {
                return 0
            }
            val abs = Math.abs(sizeInBytes)
            // Each band ends at 924 * 1024^n and uses a threshold of 900 * 1024^n with magnitude
            // n.
            val result = when {
                abs < 924 -> {
                    scaleToUnit(sizeInBytes, 900, 0)
                }

                abs < 924L * 1024 -> {
                    scaleToUnit(sizeInBytes, 900L * 1024, 1)
                }

                abs < 924L * 1024 * 1024 -> {
                    scaleToUnit(sizeInBytes, 900L * 1024 * 1024, 2)
                }

                abs < 924L * 1024 * 1024 * 1024 -> {
                    scaleToUnit(sizeInBytes, 900L * 1024 * 1024 * 1024, 3)
                }

                abs < 924L * 1024 * 1024 * 1024 * 1024 -> {
                    scaleToUnit(sizeInBytes, 900L * 1024 * 1024 * 1024 * 1024, 4)
                }

                else -> {
                    // Sizes of 924 * 1024^4 or more, in either sign, are passed through unscaled.
                    sizeInBytes
                }
            }
            return result
        }
    }
}
