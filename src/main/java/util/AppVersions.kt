package util

/**
 * Turns a version name ("6.12.3") into the build number it stands for, so the app's own version
 * and the server's minimum version compare as numbers: major, minor and patch take three digits
 * each. A part that is not a number counts as 0.
 */
object AppVersions {
    @JvmField
    val formatter = Formatter()

    class Formatter {
        fun format(version: String): Int {
            val parts = version.trim().split('.').map { part -> part.takeWhile { it.isDigit() }.toIntOrNull() ?: 0 }
            return (parts.getOrElse(0) { 0 } * 1000 + parts.getOrElse(1) { 0 }) * 1000 + parts.getOrElse(2) { 0 }
        }
    }

    @JvmStatic
    fun getBuildNumber(versionName: String): Int = formatter.format(versionName)
}
