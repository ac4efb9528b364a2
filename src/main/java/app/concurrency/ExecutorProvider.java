package app.concurrency;

import java.util.concurrent.Executor;

/**
 * Supplies the {@link Executor}s used by the app.
 */
public interface ExecutorProvider {

    /**
     * Return the Executor for IO-related work.
     *
     * @return The Executor
     */
    Executor getIoExecutor();

    /**
     * Return the Executor for Main Thread work.
     *
     * @return The Executor
     */
    Executor getMainExecutor();

    /**
     * Return the Executor for CPU-bound background work.
     */
    Executor background();

    default Executor backgroundExecutor() {
        return background();
    }

    default Executor getExecutor() {
        return background();
    }

    default Executor single() {
        return background();
    }

    default Executor io() {
        return getIoExecutor();
    }

    default Executor mainThread() {
        return getMainExecutor();
    }
}
