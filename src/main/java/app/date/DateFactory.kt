package app.date

/** The current time in milliseconds, read through an object so it can be replaced. */
open class DateFactory {
    open fun now(): Long = System.currentTimeMillis()
}
