package crypto.passphrase

/** Gives random bytes to make a passphrase from. */
interface SeedSource {
    fun generateSeed2(): ByteArray
}
