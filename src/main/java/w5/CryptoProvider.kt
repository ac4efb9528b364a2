package w5

import A2.Argon2Options

internal class CryptoProvider {
    fun defaultOptions(version: Int): Argon2Options {
        return Argon2Options.defaultOptions(version)
    }
}
