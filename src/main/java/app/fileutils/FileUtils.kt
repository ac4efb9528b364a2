package app.fileutils

import java.io.File

object FileUtils {
    /** True when dir is a readable directory holding at least one entry. */
    @JvmStatic
    fun hasFiles(dir: File): Boolean = dir.listFiles()?.isNotEmpty() == true
}
