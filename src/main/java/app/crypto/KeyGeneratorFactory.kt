package app.crypto

import javax.crypto.KeyGenerator

/** Makes a KeyGenerator for an algorithm from a named provider. */
open class KeyGeneratorFactory {
    open fun create(algorithm: String, provider: String): KeyGenerator = KeyGenerator.getInstance(algorithm, provider)
}
