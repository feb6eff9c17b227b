package ru.melrovio.container_common_space.domain

import io.reactivex.rxjava3.core.Single

interface CommonSpaceUseCase {
    fun clearCurrentTenant(): Single<Boolean>

    fun navigateOnTenantSelected()

    fun loadCounters(): Single<CountersModel>
}
