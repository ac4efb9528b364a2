package com.minonia.messaging.whitelabelmail.ui.compose;

import javax.inject.Inject;

import app.log.LogDispatcher;

/**
 * Reports an error the compose screen recovers from, such as a failed outbox sync, to the app log.
 */
public class ErrorReporter {
    private final LogDispatcher log;

    @Inject
    public ErrorReporter(LogDispatcher log) {
        this.log = log;
    }

    public void report(Throwable error) {
        log.logSevereWithThrowable("ErrorReporter", String.valueOf(error.getMessage()), error);
    }
}
