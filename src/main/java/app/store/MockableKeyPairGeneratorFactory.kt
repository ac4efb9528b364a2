package app.store

import java.security.KeyPairGenerator

/** Makes a KeyPairGenerator for an algorithm from a named provider. */
open class MockableKeyPairGeneratorFactory {
    open fun getInstance(algorithm: String, provider: String): KeyPairGenerator =
        KeyPairGenerator.getInstance(algorithm, provider)
}
