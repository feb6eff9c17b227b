/*
 * Ties RxJava disposables to lifecycle events. Each instance registers itself as an observer of
 * the owner's lifecycle and keeps one CompositeDisposable per event. When that event fires, the
 * matching group is cleared.
 */
package sib.melrovio.ru.common.autodisposable

import androidx.lifecycle.Lifecycle.Event
import androidx.lifecycle.Lifecycle.Event.ON_ANY
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.EnumMap

class AutoDisposable private constructor(lifecycleOwner: LifecycleOwner) : LifecycleObserver {

    private val map: MutableMap<Event, CompositeDisposable> by lazy {
        EnumMap(Event::class.java)
    }

    companion object {
        fun build(lifecycleOwner: LifecycleOwner) = AutoDisposable(lifecycleOwner)
    }

    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    fun add(onEvent: Event, disposable: Disposable) {
        map.getOrPut(onEvent) { CompositeDisposable() }
            .add(disposable)
    }

    // Clears the disposables registered for the lifecycle event that just happened
    @OnLifecycleEvent(ON_ANY)
    fun onAny(lifecycleOwner: LifecycleOwner, event: Event) {
        // clear disposes every held disposable but keeps the composite usable, so anything added
        // later for the same event is cleared the next time that event arrives.
        map[event]?.clear()
    }

}

fun Disposable.disposeOnDestroy(autoDisposable: AutoDisposable) {
    autoDisposable.add(Event.ON_DESTROY, this)
}
