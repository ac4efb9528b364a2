/*
 * Wraps one KeyGenParameterSpec.Builder, made from the alias and purposes at construction. Each
 * fluent method passes its arguments to that builder and returns this same instance, so calls
 * chain. build() then turns the gathered settings into the spec.
 */
package keystore

import android.security.keystore.KeyGenParameterSpec
import java.math.BigInteger
import java.util.Date
import javax.security.auth.x500.X500Principal

/** Builds a KeyGenParameterSpec for a key store alias, step by step. */
open class KeyGenSpecBuilder(alias: String, purposes: Int) {
    private val builder = KeyGenParameterSpec.Builder(alias, purposes)

    /**
     * The class and its create method are both open, so a subclass can hand out builders other
     * than a fresh KeyGenSpecBuilder.
     */
    open class KeyGenSpecFactory {
        open fun create(alias: String, purposes: Int): KeyGenSpecBuilder = KeyGenSpecBuilder(alias, purposes)
    }

    /**
     * The varargs are spread into the platform setter, so all given modes are passed together.
     */
    fun blockModes(vararg modes: String) = apply { builder.setBlockModes(*modes) }

    fun encryptionPaddings(vararg paddings: String) = apply { builder.setEncryptionPaddings(*paddings) }

    fun signaturePaddings(vararg paddings: String) = apply { builder.setSignaturePaddings(*paddings) }

    fun digests(vararg digests: String) = apply { builder.setDigests(*digests) }

    fun setKeySize(size: Int) = apply { builder.setKeySize(size) }

    fun certificateSubject(subject: X500Principal) = apply { builder.setCertificateSubject(subject) }

    fun certificateSerialNumber(serial: BigInteger) = apply { builder.setCertificateSerialNumber(serial) }

    fun certificateNotBefore(date: Date) = apply { builder.setCertificateNotBefore(date) }

    fun certificateNotAfter(date: Date) = apply { builder.setCertificateNotAfter(date) }

    fun build(): KeyGenParameterSpec = builder.build()
}
