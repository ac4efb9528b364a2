package app.crypto

import java.io.InputStream
import javax.crypto.Cipher
import javax.crypto.CipherInputStream

/** Wraps a stream so everything read from it is passed through the cipher. */
open class CipherInputStreamFactory {
    open fun create(stream: InputStream, cipher: Cipher): CipherInputStream = CipherInputStream(stream, cipher)
}
