/*
 * Copies files and streams and deletes folder trees, getting File objects and streams from
 * injected factories. copyFile opens both streams, hands them to copyStream and closes them.
 * deleteFolder resolves a path through the factory and removes it depth first.
 */
package filecopy

import fileio.FileFactory
import files.FileInputStreamFactory
import files.FileOutputStreamFactory
import java.io.Closeable
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

class FileCopier(
    private val fileFactory: FileFactory,
    private val fileInputStreamFactory: FileInputStreamFactory,
    private val fileOutputStreamFactory: FileOutputStreamFactory
) {

    /**
     * Children are deleted before the directory itself, because File.delete fails on a non-empty
     * directory. The results of delete are ignored, so failures go unreported.
     */
    private fun deleteRecursively(file: File) {
        if (file.isDirectory) {
            // listFiles returns null on an I/O error, and in that case the children are skipped.
            file.listFiles()?.forEach { child ->
                deleteRecursively(child)
            }
        }
        file.delete()
    }

    fun copyFile(source: File, target: File) {
        // The nested use blocks close the output stream before the input stream, even when copying
        // throws.
        fileInputStreamFactory.create(source).use { inputStream ->
            fileOutputStreamFactory.create(target).use { outputStream ->
                copyStream(inputStream, outputStream)
            }
        }
    }

    fun copyStream(inputStream: InputStream, outputStream: OutputStream) {
        // Copies in 8192-byte chunks, writing only bytesRead bytes each time. For example, a
        // 20000-byte source could take reads of 8192, 8192 and 3616 bytes, then -1. Neither stream
        // is closed or flushed here.
        val buffer = ByteArray(8192)
        while (true) {
            val bytesRead = inputStream.read(buffer)
            if (bytesRead == -1) break
            outputStream.write(buffer, 0, bytesRead)
        }
    }

    fun deleteFolder(folderPath: String) {
        val folder = fileFactory.create(folderPath)
        deleteRecursively(folder)
    }

    fun closeQuietly(closeable: Closeable?) {
        try {
            // Null is accepted and skipped.
            closeable?.close()
        } catch (e: IOException) {
            // Closing is best-effort; failures are ignored.
        }
    }
}
