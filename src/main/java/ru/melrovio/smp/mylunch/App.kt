/*
 * Sets up the application process and serves as its navigator. onCreate wires saved-state
 * handling, Koin modules, preferences, analytics, the default Realm configuration and its
 * migration, an RxJava error sink and the shared data and navigation bridges. It then initializes
 * Core with the features, the notification and analytics configs and the API URL, and registers
 * this object as Core's navigator. onNavigateTo maps string codes to activity launches. Deep links
 * arrive either as a Bundle or as a URL string; a content URL is parsed by getParsedDeepLink,
 * matched to a stored tenant, rebuilt as a Bundle and passed back through onNavigateTo.
 */
package ru.melrovio.smp.mylunch

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import com.arellomobile.mvp.RegisterMoxyReflectorPackages
import com.example.feature_service.ui.FeatureService
import com.google.firebase.analytics.FirebaseAnalytics
import com.livefront.bridge.Bridge
import com.livefront.bridge.SavedStateHandler
import icepick.Icepick
import io.reactivex.plugins.RxJavaPlugins
import io.realm.Realm
import io.realm.RealmConfiguration
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import ru.melrovio.container_common_space.ui.CommonSpaceActivity
import ru.melrovio.smp.core.Core
import ru.melrovio.smp.core.CoreConfig
import ru.melrovio.smp.core.navigation.Navigator
import ru.melrovio.smp.feature_analytics.FeatureAnalytics
import ru.melrovio.smp.feature_analytics.FeatureAnalyticsConfig
import ru.melrovio.smp.feature_analytics.service.FirebaseAnalyticsService
import ru.melrovio.smp.feature_chat.FeatureChat
import ru.melrovio.smp.feature_chat.ui.conversation.ConversationActivity
import ru.melrovio.smp.feature_notificator.FeatureNotificator
import ru.melrovio.smp.feature_notificator.FeatureNotificatorConfig
import ru.melrovio.smp.feature_splash.FeatureSplash
import ru.melrovio.smp.feature_splash.ui.SplashActivity
import ru.melrovio.smp.feature_tenant.FeatureTenant
import ru.melrovio.smp.feature_tenant.di.FeatureTenantComponent
import ru.melrovio.smp.feature_user.FeatureUser
import ru.melrovio.smp.feature_user.ui.authactivity.UserAuthActivity
import ru.melrovio.smp.mylunch.boundmodules.AppDataBridge
import ru.melrovio.smp.mylunch.boundmodules.NewNavigation
import ru.melrovio.smp.mylunch.di.navigatorModule
import ru.melrovio.smp.mylunch.migration.Migration_6_7
import sib.melrovio.ru.app_settings.AppSettings
import sib.melrovio.ru.common.boundmodules.DataBridgingCommonImpl
import sib.melrovio.ru.common.boundmodules.NewNavigationCommonImpl
import sib.melrovio.ru.common.providers.FirebaseAnalyticsProvider
import sib.melrovio.ru.common.providers.MarkdownProvider
import sib.melrovio.ru.common.providers.RealmProvider
import sib.melrovio.ru.common.providers.SharedPreferencesProvider
import sib.melrovio.ru.common.tools.Logger
import sib.melrovio.ru.core_network.networkModule
import sib.melrovio.ru.core_user_provider.di.userProviderModule
import sib.melrovio.ru.feature_main_activity.ui.activity.FeatureCart
import sib.melrovio.ru.feature_main_activity.ui.activity.MainActivity
import sib.melrovio.ru.feature_viewer_image.di.ImageViewerStarter
import sib.melrovio.ru.feature_viewer_profile.di.ProfileViewerStarter
import sib.melrovio.ru.mediator_models.item.Item
import java.net.URL
import java.net.URLDecoder

/**
 * Names the feature packages whose Moxy reflectors this app module registers.
 */
@RegisterMoxyReflectorPackages(
    "sib.melrovio.ru.feature_main_activity", "sib.melrovio.ru.feature_list_common",
    "sib.melrovio.ru.feature_list_menu", "sib.melrovio.ru.feature_list_notifications",
    "sib.melrovio.ru.feature_list_images", "sib.melrovio.ru.feature_list_html",
    "sib.melrovio.ru.feature_viewer_html", "sib.melrovio.ru.feature_viewer_news",
    "sib.melrovio.ru.feature_viewer_comments", "sib.melrovio.ru.feature_viewer_favorites",
    "sib.melrovio.ru.feature_viewer_profile", "sib.melrovio.ru.feature_viewer_common",
    "sib.melrovio.ru.feature_viewer_pdf", "sib.melrovio.ru.feature_viewer_poll",
    "sib.melrovio.ru.feature_viewer_image", "sib.melrovio.ru.feature_filtered_search",
    "sib.melrovio.ru.feature_creator_common", "sib.melrovio.ru.feature_viewer_company",
    "sib.melrovio.ru.feature_viewer_project", "sib.melrovio.ru.feature_dialog_gratitude",
    "sib.melrovio.ru.feature_list_product",
    "sib.melrovio.ru.feature_cart","sib.melrovio.ru.feature_share_qrcode",
    "sib.melrovio.ru.feature_web", "sib.melrovio.ru.feature_communication_service", "sib.melrovio.ru.feature_faq"
)
/**
 * Because the class implements Navigator, registerNavigator(this@App) below routes feature
 * navigation codes and deep-link parsing back into this instance.
 */
open class App : Application(), Navigator {
/**
 * Assigned in onCreate. Since it is lateinit, any onNavigateTo path that reads it before that
 * assignment throws UninitializedPropertyAccessException.
 */
private lateinit var navigationProvider: NavigationProvider
/**
 * The same instance is handed to NewNavigationCommonImpl, and the NAVIGATION_FILL_USER branch
 * stores a push bundle on it.
 */
private lateinit var appNavigation: NewNavigation

companion object {
        /**
         * This schema version is registered together with Migration_6_7 in both RealmProvider and
         * Core.
         */
        private const val NEW_REALM_SCHEMA_VERSION = 7L
    }

    override fun onCreate() {
        super.onCreate()
        // Bridge delegates the actual writing and reading of each target's state to Icepick
        // through this handler.
        Bridge.initialize(
            this,
            object : SavedStateHandler {
                override fun saveInstanceState(target: Any, state: Bundle) {
                    Icepick.saveInstanceState(target, state)
                }

                override fun restoreInstanceState(target: Any, state: Bundle?) {
                    Icepick.restoreInstanceState(target, state)
                }
            },
        )

        // Koin is started with its logger silenced and only the navigator, network and
        // user-provider modules.
        startKoin {
            androidLogger(Level.NONE)
            androidContext(this@App)
            modules(listOf(navigatorModule, networkModule, userProviderModule))
        }

        SharedPreferencesProvider.init(applicationContext)
        // The system property "app.base.url" points the app at another server (a stand-in on
        // this machine under tests and the launcher).
        val serverUrl = System.getProperty("app.base.url") ?: "https://canteen.example/canteen.mobile/"
        // The same value is reused below to build the API URL passed to Core, so both stay on one
        // server.
        AppSettings.CURRENT_BASE_URL = serverUrl

        FirebaseAnalyticsProvider.init(FirebaseAnalytics.getInstance(this))

        // Realm.init must run before any RealmConfiguration is built or a Realm is opened.
        Realm.init(this)
        // The migration and schema version are registered before the builder below calls
        // RealmProvider's addSchemaAndMigration.
        RealmProvider.addMigration(Migration_6_7)
            .addNewSchemaVersion(NEW_REALM_SCHEMA_VERSION)

        Realm.setDefaultConfiguration(
            with(RealmProvider) {
                // compactOnLaunch lets Realm shrink the "Default_realm" file when it is opened.
                RealmConfiguration.Builder().compactOnLaunch().name("Default_realm").addSchemaAndMigration()
            }.build(),
        )

        // Errors that RxJava cannot deliver to a subscriber are logged here instead of going to
        // the thread's uncaught-exception handler.
        RxJavaPlugins.setErrorHandler { throwable ->
            Logger.log("RxJavaPlugins $throwable")
        }

        MarkdownProvider.init(applicationContext)

        // One AppDataBridge instance is shared by DataBridgingCommonImpl and Core's
        // registerDataBridge.
        val appDataBridge = AppDataBridge()
        DataBridgingCommonImpl.init(appDataBridge)
        navigationProvider = NavigationProvider(this)
        appNavigation = NewNavigation(this)
        NewNavigationCommonImpl.init(appNavigation)
        // Plain concatenation, so serverUrl must end in a slash: a base ending in
        // "/canteen.mobile/" yields "/canteen.mobile/api/v4/".
        val baseUrl = serverUrl + "api/v4/"
        // Seven handlers are registered on the notificator config, which is passed with
        // FeatureNotificator below.
        val notificatorConfig = FeatureNotificatorConfig.Builder()
            .addNotificationHandler(FeatureTenant.TenantNotificatorHandler)
            .addNotificationHandler(FeatureTenant.ItemNotificatorHandler)
            .addNotificationHandler(FeatureNotificator.BadgeNotificatorHandler)
            .addNotificationHandler(FeatureNotificator.CommonNotificatorHandler)
            .addNotificationHandler(FeatureChat.ChatNotificatorHandler)
            .addNotificationHandler(FeatureChat.UnreadConversationMessagesCountNotificatorHandler)
            .addNotificationHandler(FeatureNotificator.CartBadgeNotificatorHandler)
            .build()

        val analyticsConfig = FeatureAnalyticsConfig.Builder()
            .addAnalyticsService(FirebaseAnalyticsService(FirebaseAnalytics.getInstance(this)))
            .build()

        // Core gets the same migration and schema version as RealmProvider before it is
        // initialized.
        with(Core) {
            addMigration(Migration_6_7)
                .addNewSchemaVersion(NEW_REALM_SCHEMA_VERSION)
            initialize(
                this@App,
                CoreConfig.Builder()
                    .enableLogs(true)
                    .registerDataBridge(appDataBridge)
                    .registerNavigator(this@App)
                    .addFeature(FeatureSplash)
                    .addFeature(FeatureService)
                    .addFeature(FeatureTenant)
                    .addFeature(FeatureUser)
                    .addFeature(FeatureChat)
                    .addFeature(FeatureCart)
                    .addFeature(FeatureNotificator, notificatorConfig)
                    .addFeature(FeatureAnalytics, analyticsConfig)
                    .setAPIUrl(baseUrl)
                    .build(),
            )
        }
    }

    /**
     * Dispatches on the code string. An unknown code, and any extras of a type a branch does not
     * check for, do nothing.
     */
    override fun onNavigateTo(code: String, extras: Any?, activity: Activity?) {
        when (code) {
            "NAVIGATION_DEEP_LINK_CONTENT" -> {
                // A Bundle goes straight to the main screen. A String is treated as a URL, and a
                // content URL is converted into a Bundle and returns here.
                if (extras != null) {
                    when (extras) {
                        is Bundle -> {
                            openDeepLinkContentByBundle(extras, activity)
                        }
                        is String -> {
                            openDeepLinkContentByUrl(extras)
                        }
                    }
                }
            }

            "NAVIGATION_TENANT_SELECTED" -> {
                val tenantIntent = Intent(this, MainActivity::class.java)
                // Starting an activity from the Application context needs FLAG_ACTIVITY_NEW_TASK,
                // because there is no calling activity task to join.
                tenantIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                if (extras is String) {
                    tenantIntent.putExtra("ITEM_GUID", extras)
                }
                startActivity(tenantIntent)
            }

            "NAVIGATION_APP_STARTED" -> {
                val splashIntent = Intent(this, SplashActivity::class.java)
                if (extras != null) {
                    // Any non-null extras are cast to Bundle for the splash screen.
                    splashIntent.putExtras(extras as Bundle)
                }
                splashIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(splashIntent)
            }

            "NAVIGATION_USER_AUTHORIZED_USER" -> {
                val mainIntent = Intent(this, CommonSpaceActivity::class.java)
                // Clearing the task removes earlier screens from the back stack. A Boolean extra
                // is forwarded as CLEAR_TENANT.
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                if (extras is Boolean) {
                    mainIntent.putExtra("CLEAR_TENANT", extras)
                }
                startActivity(mainIntent)
            }

            "NAVIGATION_USER_NOT_AUTHORIZED_USER" -> {
                val userAuthIntent = Intent(this, UserAuthActivity::class.java)
                // This also clears the task, so the auth screen starts with no earlier screens
                // beneath it.
                userAuthIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(userAuthIntent)
            }

            "NAVIGATION_TARGET_PROFILE" -> {
                // Nothing opens without a calling activity. The extras are expected to be the
                // profile id string.
                activity?.let {
                    ProfileViewerStarter.startOthersProfileViewer(it, extras as String, false)
                }
            }

            "NAVIGATION_FILL_USER" -> {
                // An Activity extra opens the profile-completion screen. A Bundle with a calling
                // activity opens the same screen with the push flag and keeps the bundle on
                // appNavigation. Any other case does nothing.
                if (extras is Activity) {
                    val currentActivity = extras as Activity
                    val userProfileWithTask = Intent(this, CommonSpaceActivity::class.java)
                    userProfileWithTask.putExtra("PROFILE_NOT_FILL", true)
                    userProfileWithTask.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(userProfileWithTask)
                } else if (extras is Bundle && activity != null) {
                    appNavigation.deepLinkBundle = extras as Bundle
                    val userProfileWithTask = Intent(this, CommonSpaceActivity::class.java)
                    userProfileWithTask.putExtra("PROFILE_NOT_FILL_FROM_PUSH", true)
                    userProfileWithTask.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(userProfileWithTask)
                }
            }

            "NAVIGATION_NOTIFICATIONS_SILENT" -> {
                // An empty string opens the notification list tab; anything else goes to the main screen
                // with the FCM action flag.
                if (extras != null && extras is String && (extras as String).isEmpty()) {
                    // The empty-string case clears the task. Every other value, including null,
                    // reuses the main screen through CLEAR_TOP.
                    val userProfileWithTask = Intent(this, CommonSpaceActivity::class.java)
                    userProfileWithTask.putExtra("ARG_STARTUP_TAB", CommonSpaceActivity.Companion.StartupTabPage.NOTIFICATION_LIST)
                    userProfileWithTask.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    startActivity(userProfileWithTask)
                } else {
                    val userProfileWithTask = Intent(this, MainActivity::class.java)
                    userProfileWithTask.putExtra("NOTIFICATIONS_FCM_ACTION", true)
                    userProfileWithTask.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(userProfileWithTask)
                }
            }

            "NAVIGATION_FULL_SCREEN_PHOTO" -> {
                // The String is the path handed to the photo viewer.
                if (extras is String) {
                    ImageViewerStarter.startPhotoFileViewer(this, extras as String)
                }
            }
        }
    }

    /**
     * With a calling activity, a non-blank LIST_TYPE opens the main activity with the bundle and a
     * missing or blank one opens it without. Without an activity nothing opens.
     */
    private fun openDeepLinkContentByBundle(extras: Bundle, activity: Activity?) {

        val type = extras.getString("LIST_TYPE") ?: ""

        if (activity != null) {
            if (type.isNullOrBlank().not()) {
                navigationProvider.openMainActivity(activity, extras)
            } else {
                navigationProvider.openMainActivity(activity)
            }
        }
    }

    /**
     * A string that is not an absolute URL makes URL() throw, and so does any failure in the two
     * helpers. The exception is printed and no navigation happens.
     */
    private fun openDeepLinkContentByUrl(extras: String) {
        try {
            val url = URL(extras)

            // For example, a path "/conversations?id=7" goes to chat, while a path
            // "/news?id=7&type=news" goes to content.
            if (url.path.startsWith("/conversations")) {
                openConversationDeepLink(url)
            } else {
                openContentDeepLink(extras)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun openConversationDeepLink(url: URL) {

        // Each "&"-separated pair is split at its first "=", and both sides are decoded as UTF-8.
        // A repeated name keeps its last value.
        val query: String = url.query
        val queryPairs: MutableMap<String, String> = LinkedHashMap()
        val pairs = query.split("&").toTypedArray()
        pairs.forEach {
            val idx = it.indexOf("=")
            val name = URLDecoder.decode(it.substring(0, idx), "UTF-8")
            val value = URLDecoder.decode(it.substring(idx + 1), "UTF-8")
            queryPairs[name] = value
        }

        // "id" wins over "user": the query "id=7&user=3" opens conversation 7. A query with
        // neither key opens nothing.
        if (queryPairs.containsKey("id")) {
            val conversationId = queryPairs["id"]
            val intent = Intent(this, ConversationActivity::class.java)
            intent.putExtra("CONVERSATION_ID", conversationId)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // Started from Core's current activity, so no task flag is needed. When there is no
            // current activity nothing opens.
            Core.currentActivity?.startActivity(intent)
        } else if (queryPairs.containsKey("user")) {
            val userId = queryPairs["user"]
            val intent = Intent(this, ConversationActivity::class.java)
            intent.putExtra("RECIPIENT_ID", userId)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            Core.currentActivity?.startActivity(intent)
        }
    }

    /**
     * Reads the current tenant guid and the stored tenants synchronously. The current guid becomes
     * the fallback tenantId when the link carries none.
     */
    private fun openContentDeepLink(extras: String) {
        val featureTenantComponent = FeatureTenantComponent.build()
        val currentTenantRealm = featureTenantComponent.tenantRepository().getCurrentTenantGuidSync()
        val listTenantRealm = featureTenantComponent.tenantRepository().getTenantsFromDBSync()

        val navMap = getParsedDeepLink(extras, currentTenantRealm.orEmpty())
        val tenantIdFromDeepLinkRealm = navMap["tenantId"] ?: ""
        val typeFromDeepLinkRealm = navMap["type"] ?: ""
        val idFromDeepLinkRealm = navMap["id"] ?: ""
        val meetingsStrFromDeepLinkRealm = navMap["/meetings/"] ?: ""

        // With no stored tenants, or no tenant matching the link's tenantId, the link is dropped.
        val tenantGuid = listTenantRealm?.findValidTenantFromUri(tenantIdFromDeepLinkRealm)

        if(tenantGuid != null) {
            navigateToDeepLinkContent(tenantGuid, meetingsStrFromDeepLinkRealm, idFromDeepLinkRealm, typeFromDeepLinkRealm)
        }
    }

    private fun navigateToDeepLinkContent(
        tenantGuid: String,
        meetingsStrFromDeepLinkRealm: String,
        idFromDeepLinkRealm: String,
        typeFromDeepLinkRealm: String
    ) {
        // The matched tenant is saved before navigation, so it stays saved even if no activity is
        // available to open.
        Core.coreDependency.dataBridging().saveTenant(tenantGuid)

        val deepLinkBundle = Bundle().apply {
            putString("PARENT_GUID", "")
            putString("ITEM_GUID", idFromDeepLinkRealm)
            // The bundle has no parent guid and an index of -1, and it marks itself as coming from
            // a push.
            putInt("ITEM_INDEX", -1)
            putString("LIST_TYPE", typeFromDeepLinkRealm)
            putBoolean("MY_RATTING",false)
            putBoolean("IS_FROM_PUSH", true)
            // IS_MEETING is true only when getParsedDeepLink found "/meetings/" in the link.
            putBoolean("IS_MEETING", meetingsStrFromDeepLinkRealm == "/meetings/")
        }

        // Goes back through onNavigateTo and then openDeepLinkContentByBundle; with a null current
        // activity nothing is opened.
        onNavigateTo("NAVIGATION_DEEP_LINK_CONTENT", deepLinkBundle, Core.currentActivity)

    }

    // Matches the tenant from the link by guid first, then by name
    private fun Item.findValidTenantFromUri(pushTenant: String?): String? {
        // Returns null for a null tenant or for no match. Otherwise it returns the guid of the
        // first item whose guid equals the value, or failing that the first whose name equals it.
        return pushTenant?.let {
            this.items?.find { item -> item.guid == pushTenant }?.guid
                ?: this.items?.find { item -> item.name == pushTenant }?.guid
        }
    }

    /**
     * For "…/meetings/?id=42&type=news" with current tenant "T", the text after "?" gives id "42"
     * and type "news", tenantId falls back to "T", and "/meetings/" is set. Every key is always
     * present in the result.
     */
    override fun getParsedDeepLink(navString: String, currentTenant: String): Map<String, String> {
        val navMap = mutableMapOf(
            "tenantId" to "",
            "type" to "",
            "id" to "",
            "/meetings/" to "",
        )

        // If the string has no "?", lastIndexOf returns -1, and adding 1 makes the whole string
        // the input.
        val remove = navString.substring(navString.lastIndexOf("?")+1)

        // The split also breaks on "/profile/", so key=value pairs on either side of that segment
        // are still read. Pieces with other keys are ignored, and a later duplicate key overwrites
        // an earlier one.
        remove.split("&","/profile/").forEach {
            when(it.substringBefore("=")) {
                "id" -> navMap["id"] = it.substringAfter("=")
                "tenantId" -> navMap["tenantId"] = it.substringAfter("=")
                "type" -> navMap["type"] = it.substringAfter("=")
            }
        }

        // The check covers the whole string, path included, not only the part after "?".
        if(navString.contains("/meetings/")) {
            navMap["/meetings/"] = "/meetings/"
        }

        // Also applies when the link had "tenantId=" with an empty value.
        if(navMap["tenantId"].orEmpty().isEmpty()) {
            navMap["tenantId"] = currentTenant
        }

        return navMap
    }
}
