package system

/** Clock source; callers read the time through it so it can be replaced. */
open class MockableSystem {
    open fun currentTimeMillis(): Long = System.currentTimeMillis()
}
