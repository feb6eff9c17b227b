/*
 * Declares the application-scoped Dagger component built from CoreModule, whose provision methods
 * expose shared app-wide instances to other graphs and callers.
 */
package ru.melrovio.smp.core.di

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

import dagger.Component

import okhttp3.OkHttpClient

import retrofit2.Retrofit

import ru.melrovio.smp.core.databridge.DataBridging
import ru.melrovio.smp.core.markdown.config.MarkdownConfig
import ru.melrovio.smp.core.navigation.Navigation
import ru.melrovio.smp.core.navigation.entry.EntryPointClass

@AppScope
@Component(modules = [CoreModule::class])
interface CoreComponent {
    /**
     * Both context() and application() resolve to the same Application passed into CoreModule.
     */
    fun context(): Context
    fun sharedPref(): SharedPreferences
    fun application(): Application
    fun retrofit(): Retrofit
    fun okHTTP(): OkHttpClient
    fun entryPointActivity(): EntryPointClass
    fun getMarkdownConfig(): MarkdownConfig
    fun dataBridging(): DataBridging
    fun navigation(): Navigation
}
