/*
 * Decides where the app goes after the splash screen: the sign-in screen, tenant selection, the
 * main menu or content opened from a push or link. startSplash checks authorization. For a
 * signed-in user, startForAuthorized loads fresh services and user, checks whether the stored
 * tenant is still in the list and whether the launching intent carries push or link data, then
 * navigateAction picks the route. navigateToDeepLink reads the intent extras and parsed link
 * values to open notifications, a conversation, a web view or an item viewer. The shared "from
 * push" preference is reset at the start and set again on every branch that opens pushed content.
 */
package ru.melrovio.smp.feature_splash.domain

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import com.example.feature_service.data.repo.ServiceRepository
import com.google.gson.Gson
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import ru.melrovio.smp.core.BuildConfig
import ru.melrovio.smp.core.data.DataSource
import ru.melrovio.smp.core.databridge.DataBridging
import ru.melrovio.smp.core.navigation.Navigation
import ru.melrovio.smp.feature_analytics.Analytics
import ru.melrovio.smp.feature_analytics.service.AnalyticsBaseParamNames
import ru.melrovio.smp.feature_notificator.fcm.FcmConstants
import ru.melrovio.smp.feature_notificator.fcm.NotificationTopicHandler
import ru.melrovio.smp.feature_splash.analytics.AnalyticsEvents
import ru.melrovio.smp.feature_splash.datasource.repositories.ItemRepository
import ru.melrovio.smp.feature_tenant.data.repositories.TenantRepository
import ru.melrovio.smp.feature_user.data.UserRepository
import ru.melrovio.smp.feature_user.domain.UserUseCase
import sib.melrovio.ru.common.providers.Navigator
import sib.melrovio.ru.common.providers.SharedPreferencesProvider
import sib.melrovio.ru.feature_version_update_handler.CheckCurrentVersion
import sib.melrovio.ru.mediator_models.item.Item
import sib.melrovio.ru.mediator_models.web.WebViewData
import timber.log.Timber

class SplashUseCaseImpl @Inject constructor(
    private val navigation: Navigation,
    private val tenantRepository: TenantRepository,
    private val serviceRepository: ServiceRepository,
    private val userUseCase: UserUseCase,
    private val userRepository: UserRepository,
    private val itemRepository: ItemRepository,
    private val notificationTopicHandler: NotificationTopicHandler,
    private val dataBridging: DataBridging,
    private val checkCurrentVersion: CheckCurrentVersion,
) : SplashUseCase {
    private var currentTenant: String? = null
    /**
     * Fails at once with IllegalAccessError when no activity is current, because the later steps
     * read that activity's intent. The version check is chained with andThen, so it runs only
     * after the auth branch completes. Any error in the chain skips the check and is reported as a
     * splash analytics event.
     */
    override fun startSplash(): Completable {
        val current = navigation.currentActivity
        val activity: Activity = if (current != null) {
            current
        } else {
            return Completable.error(IllegalAccessError())
        }
        return userUseCase.checkAuthorization().flatMapCompletable { isAuthorized ->
            Timber.i("Splash: Auth = $isAuthorized")
            // Cleared before branching so that a flag left from an earlier launch does not carry
            // over; the deep-link branches set it back to true.
            SharedPreferencesProvider.setIsFromPush(false)
            if (isAuthorized) {
                return@flatMapCompletable startForAuthorized(activity)
            } else {
                Timber.i("Splash: NAVIGATION -> AUTH")
                navigateOnUserNotAuthorized()
                return@flatMapCompletable Completable.complete()
            }
        }.andThen(
            checkCurrentVersion
                .invoke("2.2.0", BuildConfig.DEBUG)
        ).doOnError {
            Analytics.sendEvent(
                eventName = AnalyticsEvents.SPLASH_EVENT.value, params = mapOf(
                    AnalyticsBaseParamNames.PARAM_ERROR.value to "${it.cause},${it.message}")
            )
        }
    }

    private fun startForAuthorized(activity: Activity): Completable {
        // Services and user are both fetched fresh, one after the other. An error from getServices
        // reaches only the splash error event in startSplash. Errors from the user fetch onward
        // are also reported here as a tenant event, then passed on.
        return serviceRepository.getServices(DataSource.FRESH).flatMapCompletable { serviceList ->
            userRepository.getUser(DataSource.FRESH)
                .flatMapCompletable { user ->
                    val splashData = SplashDataResponseTenantsUser(tenantList = serviceList, user = user)
                    // Services with a null item list count as "tenant not found" and lead to
                    // tenant selection rather than an error.
                    val tenantExistsSource = splashData.tenantList.items?.let { isTenantExist(it) }
                        ?: Single.just(false)
                    // The token is read only to be logged.
                    val fcmToken = userUseCase.getFcmToken()
                    Timber.i("FCM token = $fcmToken")
                    tenantExistsSource.flatMapCompletable { isExists ->
                        Timber.i("Splash: Tenant = $isExists")
                        // The deep-link check runs after the tenant check, and a deep launch takes
                        // priority over the tenant result in navigateAction.
                        isNavigateFromDeepLink(activity.intent).flatMapCompletable { isDeep ->
                            navigateAction(isDeep, activity, isExists)
                        }
                    }
                }.doOnError {
                    Analytics.sendEvent(
                        eventName = AnalyticsEvents.TENANT_EVENT.value,
                        params = mapOf(AnalyticsBaseParamNames.PARAM_ERROR.value to "Get user ex: ${it.cause},${it.message}")
                    )
                }
        }
    }

    /**
     * A deep launch reloads the tenant list fresh and routes through navigateToDeepLink. Otherwise
     * a missing tenant leads to tenant selection and a known one to the main menu. All three
     * branches return a completed Completable.
     */
    private fun navigateAction(
        isDeep: Boolean,
        activity: Activity,
        isExists: Boolean,
    ): Completable {
        if (isDeep) {
            Timber.i("Splash: NAVIGATION -> DEEP")
            return tenantRepository.getTenants(DataSource.FRESH).flatMapCompletable {
                navigateToDeepLink(activity, it.items?.toList() ?: emptyList())
                Completable.complete()
            }
        } else {
            if (!isExists) {
                Timber.i("Splash: NAVIGATION -> SELECT TENANT")
                navigateOnUserAuthorized()
            } else {
                // Главная
                Timber.i("Splash: NAVIGATION -> ORIGINAL")
                navigateOnMenu()
            }
        }

        return Completable.complete()
    }

    /**
     * Reads the stored service guid asynchronously and keeps it in currentTenant. It is true when
     * any item guid contains it. An empty stored guid gives false, because the explicit check
     * excludes it even though contains("") matches every string.
     */
    private fun isTenantExist(tenantList: List<Item>): Single<Boolean> {
        return serviceRepository.getCurrentServiceGuidAsync().map { tenantGuid ->
            currentTenant = tenantGuid
            tenantList.any { it.guid.contains(tenantGuid) && tenantGuid != "" }
        }
    }

    private fun isNavigateFromDeepLink(intent: Intent?): Single<Boolean> {
        // fromCallable defers reading the intent until subscription. A null intent gives false.
        // Each kind of push data is checked under both its FCM and its notification key, and only
        // the presence of the key matters. A browser launch counts only with ACTION_VIEW and a
        // non-null data string.
        return Single.fromCallable {
            val isDeepTenant = intent?.hasExtra(FcmConstants.FCM_ACTION_TENANT.value) == true ||
                    intent?.hasExtra(FcmConstants.NOTIFICATION_KEY_TENANT.value) == true
            val isDeepLink = intent?.hasExtra(FcmConstants.FCM_ACTION_LINK.value) == true ||
                    intent?.hasExtra(FcmConstants.NOTIFICATION_KEY_LINK.value) == true
            val isFromBadge = intent?.hasExtra(FcmConstants.FCM_ACTION_BADGE.value) == true ||
                    intent?.hasExtra(FcmConstants.NOTIFICATION_KEY_BADGE.value) == true
            val isOpenFromBrowser =
                intent?.action == Intent.ACTION_VIEW && intent.dataString != null
            isDeepTenant || isDeepLink || isFromBadge || isOpenFromBrowser
        }
    }

    private fun navigateToDeepLink(activity: Activity, tenantList: List<Item>): Completable {
        val intent = activity.intent

        // Unlike the presence check in isNavigateFromDeepLink, this needs the badge extra to be
        // boolean true. A badge key holding false falls through to the later branches.
        val isNotificationsDeeplink: Boolean =
            intent?.getBooleanExtra(FcmConstants.FCM_ACTION_BADGE.value, false) == true ||
                    intent?.getBooleanExtra(FcmConstants.NOTIFICATION_KEY_BADGE.value, false) == true

        // Precedence: when HAS_TENANT_ID is true the TENANT_ID extra is used, otherwise
        // FCM_ACTION_TENANT. If that is null, NOTIFICATION_KEY_TENANT is used, and finally "". For
        // example, HAS_TENANT_ID true with no TENANT_ID extra still falls back to
        // NOTIFICATION_KEY_TENANT.
        var tenantIdFromPush =
            (if (intent.getBooleanExtra(FcmConstants.NOTIFICATION_KEY_HAS_TENANT_ID.value, false)) {
                intent?.getStringExtra(FcmConstants.NOTIFICATION_KEY_TENANT_ID.value)
            } else {
                intent?.getStringExtra(FcmConstants.FCM_ACTION_TENANT.value)
            }) ?: intent?.getStringExtra(FcmConstants.NOTIFICATION_KEY_TENANT.value)
            ?: ""

        var tenantTypeFromPush = intent?.getStringExtra(FcmConstants.FCM_ACTION_ITEM_TYPE.value)
            ?: intent?.getStringExtra(FcmConstants.NOTIFICATION_ITEM_TYPE.value)
            ?: ""
        var tenantIdItemFromPush =
            intent?.getStringExtra(FcmConstants.FCM_ACTION_ID.value)
                ?: intent?.getStringExtra(FcmConstants.NOTIFICATION_KEY_ID.value)
                ?: ""

        val link = intent?.getStringExtra(FcmConstants.FCM_ACTION_LINK.value)
            ?: intent?.getStringExtra(FcmConstants.NOTIFICATION_KEY_LINK.value)
        var startActivityType = ""

        // The intent's data string wins over the extra link.
        val deepLink = intent?.dataString ?: link
        if (deepLink != null) {
            // Once a link is parsed, its values replace the tenant, type and id taken from the
            // extras, even with "" when a key is missing from the parsed map.
            val deepLinkValue = navigation.getParsedDeepLink(
                deepLink, serviceRepository.getCurrentServiceGuidSync()
            )
            tenantIdFromPush = deepLinkValue["tenantId"] ?: ""
            tenantTypeFromPush = deepLinkValue["type"] ?: ""
            tenantIdItemFromPush = deepLinkValue["id"] ?: ""
            startActivityType = deepLinkValue["/meetings/"] ?: ""
        }

        Timber.i("Deep link -> tenant: $tenantIdFromPush, type: $tenantTypeFromPush, id: $tenantIdItemFromPush")

        // Branch order: the notifications badge, then a link containing "conversations", then a
        // web portal host, then a tenant matched by guid, then by name, and finally tenant
        // selection.
        if (isNotificationsDeeplink) {
            navigateOnNotifications(serviceRepository.getCurrentServiceGuidSync())
        } else if ((link ?: "").contains("conversations")) {
            navigation.navigateFromCurrentActivity(
                "NAVIGATION_DEEP_LINK_CONTENT", link
            )
            return Completable.complete()

        } else if (isWebPortalLink(intent.data)) {
            // Sets the from-push flag and passes the full data string, serialized with Gson, to
            // the web view. It then finishes the splash activity so it is not left in the back
            // stack.
            intent.dataString
                ?.let { deeplink ->
                    SharedPreferencesProvider.setIsFromPush(true)
                    val webViewDeeplinkData = WebViewData(deeplink)
                    Navigator.navigator.openWebView(
                        activity,
                        Gson().toJson(webViewDeeplinkData)
                    )
                    activity.finish()
                }
        } else {
            // Tenant from push is matched by guid first, then by name
            tenantList.firstOrNull { it.guid == tenantIdFromPush }?.guid?.let {
                // Stores the matched tenant before reloading the user so that later screens see
                // it. The subscription is not awaited; this method returns a completed Completable
                // right away, and the viewer opens only after the user loads.
                dataBridging.saveTenant(it)
                SharedPreferencesProvider.setIsFromPush(true)
                userRepository.getUser(DataSource.FRESH).doOnError {
                    Analytics.sendEvent(
                        eventName = AnalyticsEvents.TENANT_EVENT.value,
                        params = mapOf(AnalyticsBaseParamNames.PARAM_ERROR.value to "Get user ex: ${it.cause},${it.message}")
                    )
                }.subscribe({
                    // A match by guid passes the id from the push, while the name match below
                    // passes the guid of the found tenant. The meetings flag is true only when the
                    // parsed link gave exactly "/meetings/".
                    openViewerForItemFromPush(tenantIdFromPush, tenantIdItemFromPush, tenantTypeFromPush, startActivityType == "/meetings/")
                }, {
                    Analytics.sendEvent(
                        eventName = AnalyticsEvents.TENANT_EVENT.value,
                        params = mapOf(AnalyticsBaseParamNames.PARAM_ERROR.value to "Get user ex: ${it.cause},${it.message}")
                    )
                })
            } ?: tenantList.firstOrNull { it.name == tenantIdFromPush }?.guid?.let { tenantGuid ->
                dataBridging.saveTenant(tenantGuid)
                SharedPreferencesProvider.setIsFromPush(true)
                userRepository.getUser(DataSource.FRESH).doOnError {
                    Analytics.sendEvent(
                        eventName = AnalyticsEvents.TENANT_EVENT.value,
                        params = mapOf(AnalyticsBaseParamNames.PARAM_ERROR.value to "Get user ex: ${it.cause},${it.message}")
                    )
                }.subscribe({
                    openViewerForItemFromPush(tenantGuid, tenantIdItemFromPush, tenantTypeFromPush, startActivityType == "/meetings/")
                }, {
                    Analytics.sendEvent(
                        eventName = AnalyticsEvents.TENANT_EVENT.value,
                        params = mapOf(AnalyticsBaseParamNames.PARAM_ERROR.value to "Get user ex: ${it.cause},${it.message}")
                    )
                })
            } ?: run {
                // Reached when no tenant matches by guid or name, including when the tenant id is
                // "".
                navigateOnUserAuthorized()
            }
        }
        return Completable.complete()
    }

    /**
     * Hosts are lowercased and compared exactly or as a subdomain: "A.WebPortal.example" matches.
     * "xwebportal.example" does not, because the suffix check includes the leading dot. A null uri
     * or host gives false.
     */
    private fun isWebPortalLink(uri: Uri?): Boolean {
        val host = uri?.host?.lowercase() ?: return false
        return host == "webportal.example" || host.endsWith(".webportal.example")
    }

    private fun openViewerForItemFromPush(
        tenantId: String, id: String, type: String, isMeetings: Boolean
    ) {
        // The layout is taken from the loaded item. It is null when the data is not an Item, and
        // it is still placed in the bundle. ITEM_INDEX is -1 and IS_FROM_PUSH is true for every
        // item opened this way.
        itemRepository.getItem(id).subscribe({
            val layoutType = (it.data as Item?)?.layout

            val bundle = bundleOf(
                "PARENT_GUID" to tenantId,
                "ITEM_GUID" to id,
                "ITEM_INDEX" to -1,
                "LIST_TYPE" to type,
                "MY_RATTING" to false,
                "IS_FROM_PUSH" to true,
                "IS_MEETING" to isMeetings,
                "LAYOUT_TYPE" to layoutType,
            )

            // Subscribes to the tenant's notification topic before leaving for the content screen.
            // A failed item load skips both the subscription and the navigation, and only sends an
            // analytics event.
            val tenantTopic = tenantRepository.getTenantTopic()
            notificationTopicHandler.subscribeToTopic(tenantTopic)

            navigation.navigateFromCurrentActivity(
                "NAVIGATION_DEEP_LINK_CONTENT", bundle
            )
        }, {
            Analytics.sendEvent(
                eventName = AnalyticsEvents.TENANT_EVENT.value,
                params = mapOf(AnalyticsBaseParamNames.PARAM_ERROR.value to "Get user ex: ${it.cause},${it.message}")
            )
        })
    }

    private fun navigateOnMenu(bundle: Bundle? = null) {
        navigation.navigate("NAVIGATION_TENANT_SELECTED",
            bundle)
    }

    /**
     * Receives the current service guid from navigateToDeepLink.
     */
    private fun navigateOnNotifications(id: String? = null) {
        navigation.navigate(
            "NAVIGATION_NOTIFICATIONS_SILENT",
            id
        )
    }

    private fun navigateOnUserNotAuthorized() {
        Timber.i("Not Authorized -> ${navigation.toString()}")
        navigation.navigate("NAVIGATION_USER_NOT_AUTHORIZED_USER")
    }

    private fun navigateOnUserAuthorized() {
        Timber.i("Authorized -> ${navigation.toString()}")
        navigation.navigate("NAVIGATION_USER_AUTHORIZED_USER")
    }

    /**
     * Clears the token and resets the tenant to "" before sending the user to sign-in, so stale
     * credentials are not reused on the next splash.
     */
    override fun onCheckAuthFailure() {
        dataBridging.saveToken(null)
        dataBridging.saveTenant("")
        navigateOnUserNotAuthorized()
    }

    /**
     * Pairs the fresh service list with the user. Only tenantList is read by startForAuthorized.
     */
    data class SplashDataResponseTenantsUser(
        val tenantList: Item,
        val user: Item,
    )
}
