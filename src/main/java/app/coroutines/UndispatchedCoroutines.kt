/*
 * Starts suspend lambdas at once on the calling thread, without going through a dispatcher. The
 * two start functions install the completion's thread context for the first run and then hand the
 * outcome to the completion: a thrown exception resumes it with that exception, an immediate value
 * resumes it with the value, and a suspension leaves the resume to the coroutine itself.
 * undispatchedResult instead returns the outcome to its caller, passing it through
 * makeCompletingOnce so child coroutines are awaited. The file-level suppression allows use of
 * kotlinx.coroutines internal members.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

fun <T> (suspend () -> T).startUndispatched(completion: Continuation<T>) {
    // Debug probes may wrap the completion, so every later resume must target the returned
    // continuation.
    val actualCompletion = probeCoroutineCreated(completion)
    val value = try {
        val context = completion.context
        val oldValue = updateThreadContext(context, null)
        try {
            startCoroutineUninterceptedOrReturn(actualCompletion)
        } finally {
            // Restored in finally so the thread's context elements are reset whether the block
            // returns, suspends or throws.
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        // Exceptions thrown synchronously during the first run reach the completion instead of
        // propagating to the caller.
        actualCompletion.resumeWithException(e)
        return
    }
    // On suspension the coroutine resumes the completion itself later; resuming here as well would
    // resume it twice.
    if (value !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        actualCompletion.resume(value as T)
    }
}

fun <R, T> (suspend R.() -> T).startUndispatchedWithReceiver(receiver: R, completion: Continuation<T>) {
    val actualCompletion = probeCoroutineCreated(completion)
    val value = try {
        val context = completion.context
        val oldValue = updateThreadContext(context, null)
        try {
            startCoroutineUninterceptedOrReturn(receiver, actualCompletion)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        actualCompletion.resumeWithException(e)
        return
    }
    if (value !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        actualCompletion.resume(value as T)
    }
}

@Suppress("MemberVisibilityCanBePrivate")
internal fun <T, R> ScopeCoroutine<T>.undispatchedResult(receiver: R, block: suspend R.() -> T): Any? {
    val result = try {
        block.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (e: Throwable) {
        // Wrapping the exception lets it take the same completion path as a normal result.
        CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED) {
        return COROUTINE_SUSPENDED
    }
    val state = makeCompletingOnce(result)
    // children are still running, the result arrives later
    if (state === COMPLETING_WAITING_CHILDREN) {
        return COROUTINE_SUSPENDED
    }
    if (state is CompletedExceptionally) {
        // The failure is rethrown to the caller of undispatchedResult rather than delivered
        // through a continuation.
        throw state.cause
    }
    return state.unboxState()
}
