/*
 * Caps a stack trace at maxDepth frames. A trace already within the limit comes back unchanged.
 * Otherwise the configured filters run in order until the latest result fits, and a result still
 * longer than maxDepth is cut by a truncator built with the same depth.
 */
package app.trace;

public class StackTraceLimiter implements StackTraceFilter {
    private final int maxDepth;
    private final StackTraceFilter[] filters;
    private final StackTraceTruncator truncator;

    public StackTraceLimiter(int maxDepth, StackTraceFilter... filters) {
        this.maxDepth = maxDepth;
        this.filters = filters;
        this.truncator = new StackTraceTruncator(maxDepth);
    }

    @Override
    public StackTraceElement[] filter(StackTraceElement[] stackTrace) {
        // Example: with maxDepth 10, a 10-frame trace is returned as is, and no filter or
        // truncator is called.
        if (stackTrace.length <= maxDepth) {
            return stackTrace;
        }

        StackTraceElement[] filteredStackTrace = stackTrace;
        for (StackTraceFilter filter : filters) {
            if (filteredStackTrace.length <= maxDepth) {
                break;
            }
            filteredStackTrace = filter.filter(stackTrace);
        }

        if (filteredStackTrace.length > maxDepth) {
            return truncator.truncate(filteredStackTrace);
        }

        return filteredStackTrace;
    }
}
