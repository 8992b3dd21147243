/*
 * Posts go into one serialized PublishSubject, and each subscriber sees only the events of its
 * type that were posted after it subscribed; nothing is replayed.
 */
package com.evsatro.util

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject

/**
 * The app's own event bus on RxJava 3: post hands an event to every subscriber of its type, and
 * unRegister ends their subscriptions.
 */
class EventBus private constructor() {

    /**
     * toSerialized lets post be called from several threads at once.
     */
    private val bus: Subject<Any> = PublishSubject.create<Any>().toSerialized()

    fun post(event: Any) {
        bus.onNext(event)
    }

    fun <T : Any> toObservable(eventType: Class<T>): Observable<T> = bus.ofType(eventType)

    fun unRegister(vararg disposables: Disposable?) {
        disposables.forEach { if (it != null && !it.isDisposed) it.dispose() }
    }

    companion object {
        /**
         * Renamed for the JVM so this getter does not clash with getInstance.
         */
        @get:JvmName("instance")
        val instance = EventBus()

        fun getInstance() = instance
    }
}
