/*
 * Pairs a passphrase byte array with a flag saying whether it was just created, and compares,
 * hashes and prints the array by content rather than by reference.
 */
package crypto.passphrase

import java.util.Arrays

class PassphraseResult(val isNew: Boolean, val passphrase: ByteArray) {

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other == null || javaClass != other.javaClass)
            return false

        val that = other as PassphraseResult?

        if (isNew != that!!.isNew)
            return false
        // Arrays.equals compares element by element, whereas == on arrays would compare identity.
        return Arrays.equals(passphrase, that.passphrase)

    }

    override fun hashCode(): Int {
        var result = isNew.hashCode()
        result = 31 * result + Arrays.hashCode(passphrase)
        return result
    }

    override fun toString(): String {
        return "PassphraseResult(" +
                "isNew=" + isNew +
                ", passphrase=" + Arrays.toString(passphrase) +
                ")"
    }
}
