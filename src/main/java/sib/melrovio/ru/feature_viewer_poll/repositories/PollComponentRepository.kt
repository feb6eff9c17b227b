/*
 * Caches poll answers in the current user's polls Realm, either one string per key as
 * FormAnswerString or a string list as FormAnswerArrayString. Writes go through asynchronous
 * transactions with insertOrUpdate, while reads fetch the first record matching the key
 * synchronously. Dependencies come from Koin: the init block registers pollViewerModule before the
 * user provider is read.
 */
package sib.melrovio.ru.feature_viewer_poll.repositories

import io.realm.RealmList
import io.realm.kotlin.where
import kotlin.io.use
import org.koin.core.KoinComponent
import org.koin.core.inject
import org.koin.core.context.loadKoinModules
import org.koin.core.qualifier.named
import sib.melrovio.ru.common.providers.RealmProvider
import sib.melrovio.ru.core_network_api.ICoreNetwork
import sib.melrovio.ru.core_user_provider_api.IUserProvider
import sib.melrovio.ru.feature_viewer_poll.di.PollViewerDependencies
import sib.melrovio.ru.feature_viewer_poll.di.pollViewerModule
import sib.melrovio.ru.mediator_models.form.FormAnswerArrayString
import sib.melrovio.ru.mediator_models.form.FormAnswerString

object PollComponentRepository : KoinComponent {
    private val di: PollViewerDependencies by inject(named("pollViewerModule"))

    /**
     * Initializers run top to bottom, so the module is loaded before coreNetwork and userProvider
     * below first read the lazily injected di.
     */
    init {
        loadKoinModules(pollViewerModule)
    }

    private val coreNetwork: ICoreNetwork = di.coreNetwork
    private val userProvider: IUserProvider = di.userProvider

    /**
     * A null key writes nothing; a null value is stored as it is.
     */
    fun setSingleAnswerToCache(key: String?, value: String?) {
        key?.let {
            RealmProvider.getPollsRealm(userProvider.getCurrentUserId()).use { realm ->
                val answer = FormAnswerString(key, value)
                // The insert runs later on a background thread, so a read straight after this call
                // may not see it yet.
                realm.executeTransactionAsync { transactionRealm -> transactionRealm.insertOrUpdate(answer) }
                realm.close()
            }
        }
    }

    /**
     * Returns null when no record matches the key.
     */
    fun getSingleAnswerFromCache(key: String?): String? {
        RealmProvider.getPollsRealm(userProvider.getCurrentUserId()).use { realm ->
            val pollAnswer = realm.where<FormAnswerString>().equalTo("key", key).findFirst()
            val answer = pollAnswer?.value
            realm.close()
            return answer
        }
    }

    fun setMultiAnswerToCache(key: String?, value: ArrayList<String>) {
        key?.let {
            RealmProvider.getPollsRealm(userProvider.getCurrentUserId()).use { realm ->
                val answersRealmList = RealmList<String>()
                answersRealmList.addAll(value)
                val pollAnswer = FormAnswerArrayString(key, answersRealmList)
                realm.executeTransactionAsync { transactionRealm -> transactionRealm.insertOrUpdate(pollAnswer) }
                realm.close()
            }
        }
    }

    /**
     * Always returns a fresh list, empty when nothing is cached; copying with toList keeps it
     * usable after the Realm closes.
     */
    fun getMultiAnswerFromCache(key: String?): ArrayList<String> {
        val answer = ArrayList<String>()
        RealmProvider.getPollsRealm(userProvider.getCurrentUserId()).use { realm ->
            val pollAnswer = realm.where<FormAnswerArrayString>().equalTo("key", key).findFirst()
            pollAnswer?.value?.let { answersRealmList -> answer.addAll(answersRealmList.toList()) }
            realm.close()
            return answer
        }
    }
}
