/*
 * Supplies the dependencies for CoreComponent. Most providers return instances passed into the
 * constructor, so whoever builds the module owns their creation. Preferences, the markdown
 * configuration and the entry-point class are created here instead. Every provider is marked
 * @AppScope, so each value is created at most once per component.
 */
package ru.melrovio.smp.core.di

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

import dagger.Module
import dagger.Provides

import io.realm.RealmConfiguration

import okhttp3.OkHttpClient

import retrofit2.Retrofit

import ru.melrovio.smp.core.Core
import ru.melrovio.smp.core.databridge.DataBridging
import ru.melrovio.smp.core.markdown.config.MarkdownConfig
import ru.melrovio.smp.core.markdown.config.MarkdownConfigImpl
import ru.melrovio.smp.core.navigation.Navigation
import ru.melrovio.smp.core.navigation.entry.EntryPointActivity
import ru.melrovio.smp.core.navigation.entry.EntryPointClass

@Module
class CoreModule(private val application: Application, private val dataBridging: DataBridging, private val navigation: Navigation, private val okHttpClient: OkHttpClient, private val retrofit: Retrofit) {
    companion object {
        const val COMMON_SHARED_PREFS = "COMMON_SHARED_PREFS"

        /**
         * Built once when the companion is first touched: schema and migration come from the
         * addSchemaAndMigration extension in Core's scope, and the database under this fixed name
         * is compacted on launch.
         */
        val dbConfiguration: RealmConfiguration =
            with(Core) { RealmConfiguration.Builder().addSchemaAndMigration() }.compactOnLaunch().name("NewArchitectureDefault").build()
    }

    @Provides
    @AppScope
    fun provideAppContext(): Application {
        return application
    }

    @Provides
    @AppScope
    fun provideDataBridging(): DataBridging = dataBridging

    @Provides
    @AppScope
    fun provideNavigation(): Navigation = navigation

    /**
     * Opens the private preferences file named by COMMON_SHARED_PREFS, so every injection point
     * reads and writes the same store.
     */
    @Provides
    @AppScope
    fun provideCommonSharedPreferences(): SharedPreferences =
        application.getSharedPreferences(COMMON_SHARED_PREFS, Context.MODE_PRIVATE)

    @Provides
    @AppScope
    fun provideRetrofit(): Retrofit {
        return retrofit
    }

    /**
     * MarkdownConfigImpl builds its three Markwon instances in its constructor, and it hands the
     * module's OkHttpClient to the image and link plugins it configures.
     */
    @Provides
    @AppScope
    fun provideMarkdown() : MarkdownConfig{
        return MarkdownConfigImpl(application, okHttpClient)
    }

    @Provides
    @AppScope
    fun provideContext(): Context {
        return application
    }


    @Provides
    @AppScope
    fun provideHttpClient(): OkHttpClient {
        return okHttpClient
    }


    /**
     * Wraps the EntryPointActivity class rather than an instance, so callers receive a class they
     * can target, for example when building an Intent.
     */
    @Provides
    @AppScope
    fun provideEntryPointActivity(): EntryPointClass {
        return EntryPointClass(EntryPointActivity::class.java)
    }


}
