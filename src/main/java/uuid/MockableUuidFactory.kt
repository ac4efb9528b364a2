package uuid

import java.util.UUID

/** Random UUIDs, made through an object so they can be replaced. */
open class MockableUuidFactory {
    class MockableUuid(private val uuid: UUID) {
        fun mostSignificantBits(): Long = uuid.mostSignificantBits

        fun leastSignificantBits(): Long = uuid.leastSignificantBits

        override fun toString(): String = uuid.toString()
    }

    open fun randomUUID(): UUID = UUID.randomUUID()

    open fun randomUuid(): MockableUuid = MockableUuid(randomUUID())
}
