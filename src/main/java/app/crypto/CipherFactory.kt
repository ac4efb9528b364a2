package app.crypto

import javax.crypto.Cipher

/** Makes Cipher objects for a transformation such as "AES/CBC/PKCS7Padding". */
open class CipherFactory {
    open fun getInstance(transformation: String): Cipher = Cipher.getInstance(transformation)

    open fun getCipher(transformation: String): Cipher = getInstance(transformation)
}
