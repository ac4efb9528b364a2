package fileio

import java.io.File

/** Makes File objects for paths, so file access can be replaced. */
open class FileFactory {
    open fun create(path: String): File = File(path)

    open fun createFile(path: String): File = File(path)
}
