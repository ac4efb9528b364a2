/*
 * Hands out three executor services (CPU, IO and main) through the ExecutorProvider methods,
 * returning each exactly as it was passed in. It also defines two executors. MainThreadExecutor
 * posts every task to a Handler on the main looper and cannot be shut down. SafeExecutor wraps
 * another ExecutorService so that tasks given to execute run inside a try/catch that logs their
 * start, their finish and any Exception through LogDispatcher. Every other SafeExecutor call goes
 * straight to the wrapped service, so its lifecycle is that service's lifecycle.
 */
package app.concurrency

import android.os.Handler
import android.os.Looper
import app.log.LogDispatcher
import java.util.concurrent.AbstractExecutorService
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit

/**
 * Holds the executors handed out through ExecutorProvider: CPU (background), IO and main.
 */
class AppExecutors(
    private val cpuExecutor: ExecutorService,
    private val ioExecutor: ExecutorService,
    private val mainExecutor: ExecutorService
) : ExecutorProvider {

    override fun getIoExecutor(): ExecutorService = ioExecutor

    override fun getMainExecutor(): ExecutorService = mainExecutor

    override fun background(): ExecutorService = cpuExecutor

    /**
     * Runs tasks on the main thread in the order they are posted, and never inline, even when
     * execute is called from the main thread.
     */
    internal class MainThreadExecutor : AbstractExecutorService() {
        private val handler = Handler(Looper.getMainLooper())

        override fun awaitTermination(timeout: Long, unit: TimeUnit?): Boolean = false

        override fun execute(command: Runnable) {
            handler.post(command)
        }

        override fun isShutdown(): Boolean = false

        override fun isTerminated(): Boolean = false

        override fun shutdown() {
            // Our handler will never shutdown; it will last for the entire life of the application.
        }

        /**
         * Because shutdown does nothing, there is nothing to drain, so this returns an empty list
         * and tasks already posted stay queued.
         */
        override fun shutdownNow(): MutableList<Runnable> = mutableListOf()
    }

    /**
     * Only execute goes through runSafely. The submit, invokeAll and invokeAny calls pass tasks
     * straight to the wrapped service, which records a failure in the returned Future and does not
     * log it here.
     */
    internal class SafeExecutor(
        private val executorService: ExecutorService,
        private val log: LogDispatcher
    ) : ExecutorService {

        override fun <T : Any?> invokeAll(tasks: MutableCollection<out Callable<T>>?): MutableList<Future<T>> {
            return executorService.invokeAll(tasks)
        }

        override fun <T : Any?> invokeAny(tasks: MutableCollection<out Callable<T>>?): T {
            return executorService.invokeAny(tasks)
        }

        override fun submit(task: Runnable?): Future<*> {
            return executorService.submit(task)
        }

        override fun <T : Any?> invokeAll(
            tasks: MutableCollection<out Callable<T>>?,
            timeout: Long,
            unit: TimeUnit?
        ): MutableList<Future<T>> {
            return executorService.invokeAll(tasks, timeout, unit)
        }

        override fun <T : Any?> invokeAny(
            tasks: MutableCollection<out Callable<T>>?,
            timeout: Long,
            unit: TimeUnit?
        ): T {
            return executorService.invokeAny(tasks, timeout, unit)
        }

        override fun <T : Any?> submit(task: Runnable?, result: T): Future<T> {
            return executorService.submit(task, result)
        }

        override fun <T : Any?> submit(task: Callable<T>?): Future<T> {
            return executorService.submit(task)
        }

        /**
         * Catches Exception but not Error, so an Error still reaches the pool thread. When an
         * exception is caught it is logged as severe and the finish line is skipped.
         */
        private fun runSafely(command: Runnable) {
            try {
                log.logFiner("SafeExecutor", "Start $command")
                command.run()
                log.logFiner("SafeExecutor", "Finish $command")
            } catch (e: Exception) {
                log.logSevereWithThrowable("SafeExecutor", "Uncaught exception in runnable", e)
            }
        }

        override fun awaitTermination(timeout: Long, unit: TimeUnit?): Boolean {
            return executorService.awaitTermination(timeout, unit)
        }

        override fun execute(command: Runnable) {
            // The wrapped service receives this new lambda rather than the command itself, so
            // runSafely runs on the pool thread and not on the caller's thread.
            executorService.execute {
                runSafely(command)
            }
        }

        override fun isShutdown(): Boolean {
            return executorService.isShutdown
        }

        override fun isTerminated(): Boolean {
            return executorService.isTerminated
        }

        override fun shutdown() {
            executorService.shutdown()
        }

        override fun shutdownNow(): MutableList<Runnable> {
            return executorService.shutdownNow()
        }
    }
}
