package app.crypto

import java.io.OutputStream
import javax.crypto.Cipher
import javax.crypto.CipherOutputStream

/** Wraps a stream so everything written to it is passed through the cipher. */
open class CipherOutputStreamFactory {
    open fun create(stream: OutputStream, cipher: Cipher): CipherOutputStream = CipherOutputStream(stream, cipher)
}
