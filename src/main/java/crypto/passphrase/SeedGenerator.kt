/*
 * Builds a passphrase seed by concatenating the current time, a random UUID and fresh SecureRandom
 * bytes into one fixed-size buffer, in that order. A SecureRandom is fetched from the provider on
 * every call.
 */
package crypto.passphrase

import javax.inject.Provider
import java.nio.ByteBuffer
import java.security.SecureRandom
import system.MockableSystem
import uuid.MockableUuidFactory

class SeedGenerator(private val secureRandomProvider: Provider<SecureRandom>,
                    private val mockableSystem: MockableSystem,
                    private val mockableUUIDFactory: MockableUuidFactory) : SeedSource {

    override fun generateSeed2(): ByteArray {
        val byteBuffer = ByteBuffer.allocate(INITIAL_BUFFER_CAPACITY)

        // System time - 8 bytes
        val systemTime = mockableSystem.currentTimeMillis()
        byteBuffer.putLong(systemTime)

        // UUID - 16 bytes
        val uuid = mockableUUIDFactory.randomUuid()
        byteBuffer.putLong(uuid.mostSignificantBits())
        byteBuffer.putLong(uuid.leastSignificantBits())

        // Secure random data - 8 bytes
        val random = secureRandomProvider.get().generateSeed(EXTRA_BYTES)

        byteBuffer.put(random)

        // The buffer is full at this point, so its backing array is the complete seed.
        return byteBuffer.array()
    }

    companion object {

        private const val EXTRA_BYTES = 8
        /**
         * 8 + 2 × 8 + 8 = 32 bytes, exactly what generateSeed2 writes; adding a field without
         * raising this overflows the buffer.
         */
        private const val INITIAL_BUFFER_CAPACITY =
                java.lang.Long.SIZE / java.lang.Byte.SIZE + 2 * (java.lang.Long.SIZE / java.lang.Byte.SIZE) + EXTRA_BYTES
    }
}
