/*
 * Writes session data (token, user, tenant, tenant list) to two stores: the "Old" methods write
 * static providers and a Realm database, and the "New" methods write repositories of the user and
 * tenant feature components. It also clears the chat conversation cache and exposes the tenant
 * topic unsubscription. The feature components are created lazily on first use.
 */
package ru.melrovio.smp.mylunch.boundmodules

import android.annotation.SuppressLint
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers
import ru.melrovio.smp.core.databridge.DataBridge
import ru.melrovio.smp.feature_chat.di.FeatureChatComponent
import ru.melrovio.smp.feature_tenant.di.FeatureTenantComponent
import ru.melrovio.smp.feature_user.di.FeatureUserComponent
import sib.melrovio.ru.common.State
import sib.melrovio.ru.common.boundmodules.DataBridgeCommon
import sib.melrovio.ru.common.glide.GlideTools
import sib.melrovio.ru.common.providers.AuthProvider
import sib.melrovio.ru.common.providers.RealmProvider
import sib.melrovio.ru.common.providers.TenantProvider
import sib.melrovio.ru.common.tools.formatUrlImageLink
import sib.melrovio.ru.mediator_models.item.Item
import sib.melrovio.ru.mediator_models.request.TokenPackage

/**
 * CheckResult is suppressed because clearConversations subscribes without keeping the returned
 * Disposable.
 */
@SuppressLint("CheckResult")
class AppDataBridge : DataBridge, DataBridgeCommon {

    /**
     * Each component is built only on first access, so a call that touches one feature does not
     * build the others.
     */
    private val userComponent: FeatureUserComponent by lazy {
        FeatureUserComponent.build()
    }

    private val chatComponent: FeatureChatComponent by lazy {
        FeatureChatComponent.build()
    }

    private val tenantComponent: FeatureTenantComponent by lazy {
        FeatureTenantComponent.build()
    }

    override fun saveUserTokenPackageToOld(tokenPackage: TokenPackage?) {
        AuthProvider.setCurrentToken(tokenPackage)
    }

    override fun saveUserTokenPackageToNew(tokenPackage: TokenPackage?) {
        userComponent.userRepository().refreshLocalTokenPackageSync(tokenPackage)
    }

    /**
     * A null user still reaches setStoredUserModel and resets userEmail to an empty string; the
     * Realm write and the avatar preload run only when the user has a guid.
     */
    override fun saveUserModelToOld(user: Item?) {
        RealmProvider.setStoredUserModel(user)
        State.userEmail = user?.user?.email ?: ""
        user?.guid?.let {
            // use closes the Realm instance after the transaction, even when the transaction
            // throws.
            RealmProvider.getItemsRealm(it).use { realm ->
                realm.executeTransaction { rlm ->
                    rlm.copyToRealmOrUpdate(user)
                }
            }
            // The avatar is preloaded only when links is present.
            user.links?.let { l ->
                GlideTools.preloadAvatar(l.thumbnail.formatUrlImageLink(true))
            }
        }
    }

    override fun saveUserModelToNew(user: Item) {
        userComponent.userRepository().insertUserSync(user)
    }

    override fun saveTenantToOld(guid: String) {
        TenantProvider.tenant = guid
    }

    override fun saveTenantToNew(guid: String) {
        tenantComponent.tenantRepository().setCurrentTenant(guid)
    }

    /**
     * The clear runs on the io scheduler and reports back on the main thread; both callbacks are
     * empty, so neither completion nor an error has any effect here.
     */
    override fun clearConversations() {
        chatComponent.conversationRepository().clearCache()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {

                },
                {

                }
            )
    }

    /**
     * Nothing is subscribed here, so the caller decides when and on which scheduler the
     * unsubscription runs.
     */
    override fun unsubscribeAll(): Completable {
        return tenantComponent.tenantUseCase().unsubscribeFromAllTopics()
    }

    override fun saveTenantsToOld(item: Item) {
        TenantProvider.tenantsList = item
    }
}
