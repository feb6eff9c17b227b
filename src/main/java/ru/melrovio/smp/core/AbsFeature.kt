/*
 * Gives features a default of no extra API interceptors.
 */
package ru.melrovio.smp.core

import okhttp3.Interceptor

abstract class AbsFeature: Feature {
    override fun apiInterceptors(): Array<Interceptor> {
        return emptyArray()
    }
}
