/*
 * Base view model that owns a coroutine scope tied to its own clearing and writes values into
 * several live data types from any thread. The scope getter and onCleared share the cleared flag
 * and the closeableScope field under the view model's lock. That way a scope created during or
 * after clearing is closed at once. Every emit, emitDefault, emit2, postResult and update variant
 * ends in send. On the main thread send uses setValue; elsewhere it uses either postValue or a
 * setValue queued to the main thread.
 */
package com.lanlatix.frame.mvvm.viewmodel

import androidx.annotation.CallSuper
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.mvvm.livedata.NonNullLiveData
import com.lanlatix.frame.mvvm.livedata.ObservableDataImpl
import com.lanlatix.frame.mvvm.livedata.PublishData
import com.lanlatix.frame.util.isMainThread
import java.io.Closeable
import java.io.IOException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * ViewModel 基类
 */
abstract class BaseViewModel : ViewModel() {

    /**
     * Volatile so a scope read on another thread sees the flag set by onCleared.
     */
    @Volatile
    private var cleared: Boolean = false

    /**
     * Created on the first read of scope and never replaced afterwards, not even by onCleared; it
     * is read and written only inside synchronized(this).
     */
    private var closeableScope: CloseableScope? = null

    /**
     * Returns the same scope on every read. Once onCleared has set the flag, the scope it returns
     * is already cancelled, so coroutines launched on it are cancelled at once instead of
     * outliving the view model.
     */
    val scope: CoroutineScope get() = synchronized(this) {
        var cs = closeableScope
        if (null == cs) {
            // With a SupervisorJob, one failing child coroutine leaves its siblings and the scope
            // itself running.
            cs = CloseableScope(SupervisorJob() + Dispatcher.scopeDispatcher())
        }
        closeableScope = cs
        // Runs on every read after clearing, not only the first; cancelling an already cancelled
        // scope has no further effect.
        if (cleared) closeQuietly(cs)
        cs
    }

    /**
     * The branches are tried in order, so a value matching several types takes the first. Any
     * other type, a plain LiveData included, throws IllegalStateException. The main-thread check
     * happens at call time; the queued setValue runs later, after the caller has moved on.
     */
    fun <T> LiveData<T>.send(value: T, async: Boolean = true) {
        when (this) {
            is MutableLiveData<*> -> {
                if (isMainThread()) {
                    @Suppress("UNCHECKED_CAST")
                    (this as MutableLiveData<T>).setValue(value)
                } else {
                    // For MutableLiveData, postValue keeps only the latest value when several are
                    // posted before the main thread runs. For example, posting 1 then 2 from a
                    // worker may deliver only 2.
                    if (async) {
                        @Suppress("UNCHECKED_CAST")
                        (this as MutableLiveData<T>).postValue(value)
                    } else {
                        // Queues one setValue per call, so each value sent from a background
                        // thread reaches observers in turn instead of being merged the way
                        // postValue merges them.
                        ArchTaskExecutor.getInstance().postToMainThread {
                            @Suppress("UNCHECKED_CAST")
                            (this as MutableLiveData<T>).setValue(value)
                        }
                    }
                }
            }

            is ObservableDataImpl<*> -> {
                if (isMainThread()) {
                    @Suppress("UNCHECKED_CAST")
                    (this as ObservableDataImpl<T>).setValue(value)
                } else {
                    if (async) {
                        @Suppress("UNCHECKED_CAST")
                        (this as ObservableDataImpl<T>).postValue(value)
                    } else {
                        ArchTaskExecutor.getInstance().postToMainThread {
                            @Suppress("UNCHECKED_CAST")
                            (this as ObservableDataImpl<T>).setValue(value)
                        }
                    }
                }
            }

            is PublishData<*> -> {
                if (isMainThread()) {
                    @Suppress("UNCHECKED_CAST")
                    (this as PublishData<T>).setValue(value)
                } else {
                    if (async) {
                        @Suppress("UNCHECKED_CAST")
                        (this as PublishData<T>).postValue(value)
                    } else {
                        ArchTaskExecutor.getInstance().postToMainThread {
                            @Suppress("UNCHECKED_CAST")
                            (this as PublishData<T>).setValue(value)
                        }
                    }
                }
            }

            is NonNullLiveData<*> -> {
                if (isMainThread()) {
                    @Suppress("UNCHECKED_CAST")
                    (this as NonNullLiveData<T>).setValue(value)
                } else {
                    if (async) {
                        @Suppress("UNCHECKED_CAST")
                        (this as NonNullLiveData<T>).postValue(value)
                    } else {
                        ArchTaskExecutor.getInstance().postToMainThread {
                            @Suppress("UNCHECKED_CAST")
                            (this as NonNullLiveData<T>).setValue(value)
                        }
                    }
                }
            }

            else -> throw IllegalStateException("emit() only support MutableLiveData/NonNullLiveData/PublishData")
        }
    }

    /** [send] under the names the view models call it by: emit(liveData, value[, async]). */
    fun <T> emit(liveData: LiveData<T>, value: T, async: Boolean = true) = liveData.send(value, async)

    /**
     * Always uses async = true, so from a background thread it takes the postValue path.
     */
    fun <T> emitDefault(liveData: LiveData<T>, value: T) = liveData.send(value)

    fun <T> emit2(liveData: LiveData<T>, value: T, async: Boolean = true) = liveData.send(value, async)

    /**
     * Renamed on the JVM because this extension and the member emit(liveData, value, async) would
     * both compile to emit(LiveData, Object, boolean).
     */
    @JvmName("emitTo")
    fun <T> LiveData<T>.emit(value: T, async: Boolean = true) = send(value, async)

    /**
     * Renamed on the JVM because this extension and the member emitDefault(liveData, value) would
     * both compile to emitDefault(LiveData, Object).
     */
    @JvmName("emitDefaultTo")
    fun <T> LiveData<T>.emitDefault(value: T) = send(value)

    @JvmName("emit2To")
    fun <T> LiveData<T>.emit2(value: T) = send(value)

    @JvmName("postResultTo")
    fun <T> LiveData<T>.postResult(value: T, async: Boolean = true) = send(value, async)

    /** [send] under the name the game view models call it by: update(value, async); null clears the value. */
    @Suppress("UNCHECKED_CAST")
    @JvmName("updateTo")
    fun <T> LiveData<T>.update(value: T?, async: Boolean = true) = send(value as T, async)

    /**
     * Anything that is not Closeable is ignored. An IOException from close is rethrown wrapped in
     * a RuntimeException.
     */
    private fun closeQuietly(co: Any?) {
        if (co is Closeable) {
            try {
                co.close()
            } catch (e: IOException) {
                throw RuntimeException(e)
            }
        }
    }

    @CallSuper
    override fun onCleared() {
        // Set before closing, so a scope read racing with clearing still closes the scope it
        // creates.
        cleared = true
        super.onCleared()
        // Reads the field under the lock but closes it outside the lock; if no scope was ever
        // created, nothing is closed.
        synchronized(this) { closeableScope }?.let { closeQuietly(it) }
    }

    /**
     * Cancelling the context cancels its Job, and with it every coroutine launched in this scope.
     */
    class CloseableScope(override val coroutineContext: CoroutineContext) : Closeable, CoroutineScope {
        override fun close() {
            coroutineContext.cancel()
        }
    }
}
