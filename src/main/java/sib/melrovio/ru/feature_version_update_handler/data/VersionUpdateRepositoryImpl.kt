/*
 * Checks the current version against the server and unwraps the response; an HTTP failure, a
 * missing body or an unsuccessful payload all become errors, and the request runs on the IO
 * scheduler.
 */
package sib.melrovio.ru.feature_version_update_handler.data

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import ru.melrovio.smp.core.rx.RxWrapper
import sib.melrovio.ru.core_base.baseClasses.asSingleRx3
import sib.melrovio.ru.feature_version_update_handler.data.api.IVersionUpdateApi
import sib.melrovio.ru.mediator_models.base.ResponseData
import sib.melrovio.ru.mediator_models.data_item.VersionItem

class VersionUpdateRepositoryImpl @Inject constructor(
    private val service: IVersionUpdateApi
): VersionUpdateRepository {

    override fun invoke(currentVersion: String): Single<RxWrapper<VersionItem?>> {
        return service.checkVersion(currentVersion).flatMap {
            // Exceptions thrown inside flatMap are caught by RxJava and emitted as onError, so
            // callers see them as a failed Single.
            if (it.isSuccessful && it.body() != null) {
                val responseData: ResponseData<VersionItem> = it.body()!!
                if (responseData.success)
                    responseData.data.asSingleRx3()
                else
                    throw Exception("Repository[VersionUpdate] -> 'checkVersion' response contains failure result ")
            } else {
                throw Exception("Repository[VersionUpdate] -> 'checkVersion' request finished not successful")
            }
        }.subscribeOn(Schedulers.io())
    }

}
