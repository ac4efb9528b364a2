/*
 * Returns whatever Random the held RandomThreadLocal yields from its get call.
 */
package app.random

import java.util.Random

class ThreadLocalRandomSource: RandomSource() {
    private val threadLocalRandom = RandomThreadLocal()

    override fun getRandom(): Random {
        return threadLocalRandom.get()
    }
}
