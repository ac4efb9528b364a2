package crypto.passphrase

/** Random bytes for a new passphrase. */
interface SeedSource {
    fun generateSeed2(): ByteArray
}
