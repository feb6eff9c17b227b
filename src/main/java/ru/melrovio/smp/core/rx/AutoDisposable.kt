/*
 * Groups Rx subscriptions by lifecycle event, each group in its own CompositeDisposable, and
 * clears a group when the owner emits that event. The observer registers itself on construction,
 * through create.
 */
package ru.melrovio.smp.core.rx

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

import java.util.EnumMap

/**
 * Хранит подписки, привязанные к событиям жизненного цикла, и очищает их,
 * когда наступает соответствующее событие.
 */
class AutoDisposable private constructor(
    lifecycleOwner: LifecycleOwner
) : LifecycleObserver {
    private val map by lazy { EnumMap<Lifecycle.Event, CompositeDisposable>(Lifecycle.Event::class.java) }

    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    fun add(onEvent: Lifecycle.Event, disposable: Disposable) {
        // The group for an event is created on first use.
        map.getOrPut(onEvent) { CompositeDisposable() }.add(disposable)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    fun onAny(lifecycleOwner: LifecycleOwner, event: Lifecycle.Event) {
        // clear disposes and empties the group but keeps it usable for later adds on the same
        // event.
        map[event]?.clear()
    }

    companion object {
        fun create(lifecycleOwner: LifecycleOwner) = AutoDisposable(lifecycleOwner)
    }
}
