package mocking

import java.util.TimeZone

/** Time zone source; callers read the zone through it so it can be replaced. */
open class MockableTimeZone {
    open fun timeZone(): TimeZone = TimeZone.getDefault()
}
