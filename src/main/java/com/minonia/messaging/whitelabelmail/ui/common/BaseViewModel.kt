package com.minonia.messaging.whitelabelmail.ui.common

import account.preferences.Event2
import android.app.Application
import androidx.arch.core.util.Function
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.concurrency.ExecutorProvider
import app.log.LogDispatcher
import app.message.list.Result2
import java.util.concurrent.atomic.AtomicReference

abstract class BaseViewModel protected constructor(application: Application, @JvmField val log: LogDispatcher, @JvmField val appExecutors: ExecutorProvider) : AndroidViewModel(application) {
    /**
     * Each result is wrapped in Event2 and set on the main thread in turn, from any thread, so a
     * result posted before the main thread runs is not replaced by the next one.
     */
    val results = MutableLiveData<Event2<Result2<*>>>()

    protected fun <X, Y> map(source: LiveData<X>, mapFunction: Function<X, Y>): LiveData<Y> {
        val result = MediatorLiveData<Y>()
        val latest = AtomicReference<X>()
        // every source value is mapped on the executor and posted to the result, unless a newer one came meanwhile:
        // the pool maps several at once, and a stale value posted last would stay
        result.addSource<X>(
            source
        ) { x ->
            latest.set(x)
            appExecutors.background().execute { val y = mapFunction.apply(x); synchronized(latest) { if (latest.get() === x) result.postValue(y) } }
        }
        return result
    }

    protected fun postResult(result: Result2<*>) {
        appExecutors.mainExecutor.execute { results.value = Event2(result) }
    }
}
