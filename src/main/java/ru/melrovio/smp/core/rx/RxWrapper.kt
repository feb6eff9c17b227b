package ru.melrovio.smp.core.rx

/**
 * обертка над значением, которое может быть null
 */
data class RxWrapper<out T>(val value: T?)
