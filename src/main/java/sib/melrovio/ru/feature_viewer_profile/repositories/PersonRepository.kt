/*
 * Loads a person item for a viewer, choosing between the base-class request and the others-profile
 * API according to a mutable flag. The flag must be set before loadFromServer runs. In others
 * mode, an email-shaped identifier goes to the user-name endpoint and anything else goes to the
 * GUID endpoint.
 */
package sib.melrovio.ru.feature_viewer_profile.repositories

import android.util.Patterns
import io.reactivex.Single
import sib.melrovio.ru.core_base.baseClasses.pagination.PagingCounter
import sib.melrovio.ru.core_base.baseClasses.repository.BaseItemViewerRepository
import sib.melrovio.ru.core_network_api.retrofit.IOthersApi
import sib.melrovio.ru.mediator_models.base.ResponseData
import sib.melrovio.ru.mediator_models.item.Item

class PersonRepository : BaseItemViewerRepository() {
    /**
     * Defaults to false, which sends loading through the base class as the own profile.
     */
    var isOthersProfile: Boolean = false

    override fun loadFromServer(
            dataGuid: String,
            userGuid: String,
            pagingCounter: PagingCounter?,
            apiV2: Boolean?,
            targetData: String?
    ): Single<ResponseData<Item>> {
        return if (isOthersProfile) {
            if (Patterns.EMAIL_ADDRESS.matcher(dataGuid).matches()){
                loadOthersPersonFromServerByUserName(dataGuid)
            }
            else{
                loadOthersPersonFromServer(dataGuid)
            }

        } else {
            // apiV2 is passed as true whatever the caller supplied.
            super.loadFromServer(dataGuid, userGuid, pagingCounter, true, targetData)
        }
    }

    private fun loadOthersPersonFromServer(dataGuid: String): Single<ResponseData<Item>> =
            coreNetwork.getFeatureApiImpl(IOthersApi::class.java)
                    .getOthersPerson(dataGuid)

    private fun loadOthersPersonFromServerByUserName(userName: String): Single<ResponseData<Item>> =
            coreNetwork.getFeatureApiImpl(IOthersApi::class.java)
                    .getOthersPersonByUserName(userName)
}
