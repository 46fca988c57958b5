/*
 * A string-keyed event bus built on LiveData: each key gets one LiveData holding its latest event,
 * numbered one above the event before it, and posts from any thread are applied on the main
 * thread. Every observer is wrapped so it skips events numbered at or below the key's count when
 * it subscribed, and the wrapper is remembered per key and observer so removal can find it.
 */
@file:JvmName("LivebusUtilKt")

package com.solvavan.lib_common.util

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.ConcurrentHashMap

/**
 * 按 key 区分的 LiveData 事件总线。非粘性：观察者只收到订阅之后发送的值；任意线程都可发送。
 */
private class LiveBusEvent(val version: Int, val value: Any?)

private val buses = ConcurrentHashMap<String, MutableLiveData<LiveBusEvent>>()
private val wrappers = ConcurrentHashMap<Pair<String, Observer<*>>, Observer<LiveBusEvent>>()
private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

private fun bus(key: String) = buses.getOrPut(key) { MutableLiveData() }

@Suppress("UNCHECKED_CAST")
private fun <T> wrap(key: String, observer: Observer<T>): Observer<LiveBusEvent> {
    // For example, after three posts since is 3: LiveData replays event 3 on subscribe and it is
    // dropped, while the next post, numbered 4, goes through. A key that was never posted starts
    // at 0.
    val since = bus(key).value?.version ?: 0
    return Observer<LiveBusEvent> { if (it.version > since) observer.onChanged(it.value as T) }
        .also { wrappers[key to observer] = it }
}

fun postLiveBus(key: String, value: Any? = "") {
    val send = Runnable { bus(key).let { it.value = LiveBusEvent((it.value?.version ?: 0) + 1, value) } }
    if (Looper.getMainLooper().isCurrentThread) send.run() else mainHandler.post(send)
}

@JvmName("postLiveBusOf")
fun String.postLiveBus(value: Any? = "") = postLiveBus(this, value)

fun <T> observeLiveBus(key: String, owner: LifecycleOwner, block: (T) -> Unit) =
    bus(key).observe(owner, wrap(key, Observer<T> { block(it) }))

fun observeLiveBus4J(key: String, owner: LifecycleOwner, observer: Observer<Any?>) =
    bus(key).observe(owner, wrap(key, observer))

fun <T> observeForever(key: String, observer: Observer<T>) = bus(key).observeForever(wrap(key, observer))

@JvmName("observeForeverOf")
fun <T> String.observeForever(observer: Observer<T>) = observeForever(this, observer)

@JvmName("observeForeverBlock")
fun <T> observeForever(key: String, block: (T) -> Unit) = observeForever(key, Observer<T> { block(it) })

fun removeObserver(key: String, observer: Observer<*>) {
    // A key and observer pair that was never wrapped removes nothing.
    wrappers.remove(key to observer)?.let { bus(key).removeObserver(it) }
}

@JvmName("removeObserverOf")
fun String.removeObserver(observer: Observer<*>) = removeObserver(this, observer)
