/*
 * Fetches the service list from ServiceApi and reads the current GUID from
 * ServiceSharedPreferences. getServices validates the HTTP response in getServicesFromRemote and
 * turns any failure into a default Item. Because of that, subscribers always get a success value.
 * The GUID accessors and getServiceTopic all read preferences through getCurrentServiceGuidSync or
 * the same preferences call.
 */
package com.example.feature_service.data.repo

import com.example.feature_service.data.local.ServiceSharedPreferences
import com.example.feature_service.data.remote.ServiceApi

import io.reactivex.rxjava3.core.Single

import javax.inject.Inject

import ru.melrovio.smp.core.data.DataSource
import ru.melrovio.smp.core.databridge.DataBridging

import sib.melrovio.ru.mediator_models.item.Item

import timber.log.Timber

class ServiceRepositoryImpl @Inject constructor(
        private val remoteDataSource: ServiceApi,
        private val sharedPreferences: ServiceSharedPreferences,
        private val dataBridging: DataBridging
) : ServiceRepository {

    override fun getServices(dataSource: DataSource): Single<Item> {
        // Every DataSource value listed takes the same remote path; no local cache is read here.
        return when (dataSource) {
            DataSource.REMOTE, DataSource.LOCAL, DataSource.FRESH -> {
                getServicesFromRemote()
                    .doOnError {
                        it.printStackTrace()
                        Timber.d("Repository[Service] -> 'saveServices' to db error: ${Unit}")
                    }
                    .onErrorResumeWith(Single.just(Item()))
            }
        }
    }

    /**
     * Each check throws inside map, and RxJava turns the throw into onError for the Single, which
     * getServices then catches.
     */
    private fun getServicesFromRemote(): Single<Item> {
        return remoteDataSource
                .getServices()
            .map { response->
                    if (!response.isSuccessful || response.body() == null) {
                        throw Exception("Repository[Service] -> 'getServices' request finished not successful")
                    }
                    val responseData = response.body()
                    // Rejects a body whose success flag is explicitly false, or whose data or
                    // items is null; a null success value passes this check.
                    if (responseData?.success == false || responseData?.data?.items == null) {
                        throw Exception("Repository[Service] -> 'getServices' response contains failure result ")
                    }

                    responseData.data
                        ?: throw Exception("Repository[Service] -> 'getServices' responseData is null ")
            }
    }

    override fun getCurrentServiceGuidSync(): String {
        return sharedPreferences.getCurrentServiceGuid()
    }

    override fun getCurrentServiceGuidAsync(): Single<String> {
        // Single.just reads preferences eagerly when this method is called, not at subscription,
        // so a later subscription still sees the GUID captured at call time.
        return Single.just(sharedPreferences.getCurrentServiceGuid())
    }

    override fun getServiceTopic(): String {
        // For a stored GUID "42" this yields "android_service_42".
        return "android_service_${getCurrentServiceGuidSync()}"
    }

}
