/*
 * Sets up the library once per process: initialize stores the Application and CoreConfig, then
 * activateConfig wires the data bridge, the navigation with activity tracking, Timber logging,
 * each feature's init, and, when an API URL is given, an OkHttp client and Retrofit, and finally
 * builds the Dagger component from all of these. Callers then reach shared objects through
 * getCoreDependency or coreDependency. Realm access goes through getDatabase, whose configuration
 * is built on first use. Any migration or schema version must be set before that first use.
 */
package ru.melrovio.smp.core

import android.app.Activity
import android.app.Application
import com.chuckerteam.chucker.api.ChuckerInterceptor
import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.RealmMigration
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import ru.melrovio.smp.core.data.remote.interceptors.ClientInterceptor
import ru.melrovio.smp.core.data.remote.interceptors.LanguageInterceptor
import ru.melrovio.smp.core.data.remote.interceptors.MobileVersionInterceptor
import ru.melrovio.smp.core.data.remote.interceptors.UserAgentInterceptor
import ru.melrovio.smp.core.databridge.DataBridging
import ru.melrovio.smp.core.databridge.DataBridgingImpl
import ru.melrovio.smp.core.di.CoreComponent
import ru.melrovio.smp.core.di.CoreModule
import ru.melrovio.smp.core.di.DaggerCoreComponent
import ru.melrovio.smp.core.navigation.CustomActivityLifecycle
import ru.melrovio.smp.core.navigation.DefaultNavigation
import ru.melrovio.smp.core.navigation.Navigation
import timber.log.Timber

@Suppress("unused")
object Core {

    /**
     * Stays null unless a navigator was registered, because only then is the lifecycle tracker
     * created.
     */
    val currentActivity: Activity?
        get() = activityLifecycle?.currentActivity

    private const val version = "2.2.0"
    private var initialized = false
    private var activityLifecycle: CustomActivityLifecycle? = null

    lateinit var application: Application
        private set
    private lateinit var config: CoreConfig

    private val isInitialized: Boolean
        get() = initialized

    val isAppInForeground: Boolean
        get() = activityLifecycle?.isAppForeground ?: false

    private lateinit var coreDep: CoreComponent
    private lateinit var okHttpClient: OkHttpClient
    private lateinit var retrofit: Retrofit

    private var dataBridging: DataBridging? = null
    private var navigation: Navigation? = null

    private var realmMigration: RealmMigration? = null


    /**
     * Returns Core for chaining. Call it before the first getDatabase, because the configuration
     * is cached at that point and is not rebuilt.
     */
    fun addMigration(migration: RealmMigration): Core {
        realmMigration = migration
        return this
    }

    /**
     * Applied only when a migration has been added; otherwise Realm keeps its default schema
     * version.
     */
    private var newSchemaVersion: Long = 7

    fun addNewSchemaVersion(newVersion: Long) {
        newSchemaVersion = newVersion
    }

    /**
     * Builds a fresh configuration on every call. dbConfigurate calls it once and keeps the
     * result.
     */
    private val newArchRealm: () -> RealmConfiguration = {
        RealmConfiguration.Builder()
            .addSchemaAndMigration()
            .compactOnLaunch()
            .name("NewArchitectureDefault")
            .build()
    }

    private var dbConfiguration: RealmConfiguration? = null

    fun initialize(application: Application, config: CoreConfig) {
        // initialized is set only after activateConfig returns. A throw there leaves it false, so
        // a second call runs the whole setup again, including another Timber tree and lifecycle
        // registration.
        if (!isInitialized) {
            activateConfig(application, config)
            initialized = true
            Timber.i("[Core] SMP Core $version is initialized")
        } else {
            throw Exception("Core already initialized")
        }
    }

    private fun activateConfig(application: Application, config: CoreConfig) {
        this.application = application
        this.config = config
        // Without a dataBridge this stays null, and component creation below throws.
        if (config.dataBridge != null) {
            dataBridging = DataBridgingImpl(config.dataBridge)
        }

        if (config.navigator != null) {
            // The registered callbacks feed currentActivity and isAppInForeground. Without a
            // navigator these give null and false.
            activityLifecycle = CustomActivityLifecycle().also {
                application.registerActivityLifecycleCallbacks(it)
            }
            navigation = DefaultNavigation(
                navigator = config.navigator,
                activitiesLifecycle = activityLifecycle ?: throw IllegalArgumentException()
            )
        }

        // isLoggable ignores the tag and priority, so enableLogs switches all output from this
        // tree on or off together.
        Timber.plant(object : Timber.DebugTree() {

            override fun isLoggable(tag: String?, priority: Int): Boolean {
                return config.enableLogs
            }
        })
        // Features are initialised in the order they were added, and before the HTTP client is
        // built.
        config.features.forEach { compositeFeature ->
            compositeFeature.feature.init(compositeFeature.featureConfig)
        }

        if (!config.apiUrl.isNullOrEmpty()) {
            okHttpClient = OkHttpClient.Builder()
                .connectTimeout(40, TimeUnit.SECONDS)
                .callTimeout(40, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(
                    HttpLoggingInterceptor().apply {
                        // Debug builds log full request and response bodies; other builds log
                        // nothing.
                        level =
                            if (BuildConfig.DEBUG) {
                                HttpLoggingInterceptor.Level.BODY
                            } else {
                                HttpLoggingInterceptor.Level.NONE
                            }
                    }
                ).apply {
                    // OkHttp runs application interceptors in the order they were added. The
                    // logging interceptor therefore sees each request before the feature
                    // interceptors and the core interceptors below change it.
                    config.features.map { it.feature }.forEach {
                        it.apiInterceptors().forEach { interceptor ->
                            addInterceptor(interceptor)
                        }
                    }
                    addInterceptor(UserAgentInterceptor(application))
                    addInterceptor(ClientInterceptor())
                    addInterceptor(LanguageInterceptor())
                    addInterceptor(MobileVersionInterceptor())
                    if (BuildConfig.DEBUG) {
                        addInterceptor(ChuckerInterceptor(application.applicationContext))
                    }
                }.build()
            // Retrofit's baseUrl must end with a slash or build throws. Services can return RxJava
            // 3 types and get Gson-parsed bodies.
            retrofit = Retrofit.Builder().addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(config.apiUrl)
                .client(okHttpClient).build()
        }
        // Requires apiUrl, dataBridge and navigator all to be set. Without an apiUrl, reading the
        // unassigned okHttpClient here throws.
        coreDep = DaggerCoreComponent.builder().coreModule(
                CoreModule(
                    application,
                    dataBridging ?: throw Exception("Implement and add to config dataBridge"),
                    navigation ?: throw Exception("Implement and add to config navigator"),
                    okHttpClient,
                    retrofit
                )
            ).build()

    }

    fun getCoreDependency(): CoreComponent {
        return coreDep
    }

    val coreDependency: CoreComponent
        @JvmName("coreDependency") get() = coreDep

    /**
     * Each call opens a Realm instance on the calling thread, and the caller must close it.
     */
    fun getDatabase(): Realm {
        return Realm.getInstance(dbConfigurate())
    }

    val database: Realm
        @JvmName("database") get() = getDatabase()

    private fun dbConfigurate(): RealmConfiguration {
        if (dbConfiguration == null) dbConfiguration = newArchRealm()
        return dbConfiguration ?: newArchRealm()
    }

    /**
     * Adds the schema version and migration only when addMigration was called first.
     */
    fun RealmConfiguration.Builder.addSchemaAndMigration(): RealmConfiguration.Builder {
        return apply {
            realmMigration?.let {
                schemaVersion(newSchemaVersion)
                    .migration(it)
            }
        }
    }

    /**
     * Matches a registered feature whose class is the argument's class or a subclass of it. For
     * example, passing any instance of class A is true when an A was registered. Calling this
     * before initialize throws, because config is still unset.
     */
    fun isFeatureEnabled(feature: Feature): Boolean {
        return config.features.map { it.feature }.any { feature::class.java.isInstance(it) }
    }
}
