package app.logging

import android.util.Log

/** Writes to the platform log; an object so it can be replaced. */
open class MockableLog {
    open fun finer(tag: String, message: String) {
        Log.d(tag, message)
    }

    open fun severe(tag: String, message: String) {
        Log.e(tag, message)
    }

    open fun severeWithThrowable(tag: String, message: String, throwable: Throwable?) {
        Log.e(tag, message, throwable)
    }

    open fun stackTraceOf(throwable: Throwable?): String = Log.getStackTraceString(throwable)
}
