/*
 * Each method opens a new FileOutputStream on a File or path, which empties an existing file;
 * create and open behave alike, and the caller closes it.
 */
package files

import java.io.File
import java.io.FileOutputStream

/** Opens files for writing (replacing their content). */
open class FileOutputStreamFactory {
    open fun create(file: File): FileOutputStream = FileOutputStream(file)

    open fun create(path: String): FileOutputStream = FileOutputStream(path)

    open fun open(file: File): FileOutputStream = FileOutputStream(file)

    open fun open(path: String): FileOutputStream = FileOutputStream(path)
}
