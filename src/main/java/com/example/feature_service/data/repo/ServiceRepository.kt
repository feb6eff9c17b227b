/*
 * Repository contract for fetching the service list and exposing the current service GUID in sync,
 * Rx and topic-name form.
 */
package com.example.feature_service.data.repo

import io.reactivex.rxjava3.core.Single

import ru.melrovio.smp.core.data.DataSource

import sib.melrovio.ru.mediator_models.item.Item

interface ServiceRepository {

    fun getServices(dataSource: DataSource): Single<Item>

    fun getCurrentServiceGuidSync(): String

    /**
     * The Single form lets callers compose the GUID into Rx chains.
     */
    fun getCurrentServiceGuidAsync(): Single<String>

    fun getServiceTopic(): String

}
