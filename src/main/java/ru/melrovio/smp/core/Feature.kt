/*
 * Defines the contract Core uses to add interceptors and initialise features.
 */
package ru.melrovio.smp.core

import okhttp3.Interceptor

interface Feature {

    fun apiInterceptors(): Array<Interceptor>

    fun init(featureConfig: FeatureConfig?)

}
