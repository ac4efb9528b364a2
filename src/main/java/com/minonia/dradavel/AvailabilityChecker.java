package com.minonia.dradavel;

/**
 * Answers availability with one boolean per call and declares no exception.
 */
public interface AvailabilityChecker {

    /**
     * Checks availability.
     *
     * @return {@code true} if available otherwise {@code false}.
     */
    boolean available();
}
