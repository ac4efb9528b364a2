package mocking

import java.util.Locale

/** Locale source; callers read the locale through it so it can be replaced. */
open class MockableLocale {
    open fun locale(): Locale = Locale.getDefault()
}
