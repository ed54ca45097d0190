package com.veldadex.pisos.utils

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import java.util.concurrent.atomic.AtomicBoolean

/**
 * [LiveData] that doesn't redeliver its value whenever the data changes again after first delivery
 * to an active observer. Useful for events that have a discrete action that they want to trigger only
 * once - such as navigation, errors, etc.
 *
 * Single live event only calls the observers when there's an explicit call to setValue() or call().
 */
class SingleLiveEvent<T> : LiveData<T>() {

    /**
     * Set by each setValue and cleared by the first wrapped observer that sees it, so only one
     * observer receives each value.
     */
    private val pending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        hasActiveObservers()
        // A new observer gets no replay of an already delivered value, since pending is false by
        // then.
        super.observe(owner) { t ->
            if (pending.compareAndSet(true, false)) observer.onChanged(t)
        }
    }

    /**
     * Set value to null, effectively defaulting the value, which is equal to call()
     */
    @MainThread
    fun call() {
        // Observers receive onChanged(null).
        value = null
    }

    @MainThread
    override fun setValue(t: T?) {
        pending.set(true)
        super.setValue(t)
    }
}
