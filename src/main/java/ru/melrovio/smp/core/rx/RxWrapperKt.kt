/*
 * Helpers to wrap a possibly null value in RxWrapper and read it back.
 */
@file:JvmName("RxWrapperKt")

package ru.melrovio.smp.core.rx

fun <T> T.wrap(): RxWrapper<T> {
    return RxWrapper<T>(this)
}

fun <T> RxWrapper<T>.actionNotNull(onAction: (value: T & Any) -> Unit) {
    value?.let {
        onAction(it)
    }
}

fun <T> RxWrapper<T>.action(onAction: (value: T?) -> Unit) {
    onAction(value)
}
