package storage

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.FileDescriptor
import java.io.InputStream

/** Decodes bitmaps through android.graphics.BitmapFactory; null when the data is no image. */
open class MockableBitmapFactory {
    open fun decodeStream(stream: InputStream?): Bitmap? = BitmapFactory.decodeStream(stream)

    open fun decodeFile(path: String?): Bitmap? = BitmapFactory.decodeFile(path)

    open fun decodeDescriptor(descriptor: FileDescriptor?): Bitmap? = BitmapFactory.decodeFileDescriptor(descriptor)
}
