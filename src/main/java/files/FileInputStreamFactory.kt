/*
 * Each method opens a new FileInputStream on a File or path; create and open behave alike, and the
 * caller must close it.
 */
package files

import java.io.File
import java.io.FileInputStream

/** Opens files for reading. */
open class FileInputStreamFactory {
    open fun create(file: File): FileInputStream = FileInputStream(file)

    open fun create(path: String): FileInputStream = FileInputStream(path)

    open fun open(file: File): FileInputStream = FileInputStream(file)

    open fun open(path: String): FileInputStream = FileInputStream(path)
}
