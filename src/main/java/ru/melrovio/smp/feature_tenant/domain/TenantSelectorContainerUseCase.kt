/*
 * Operations the tenant container needs: read or clear the stored tenant, and navigate once one is
 * chosen.
 */
package ru.melrovio.smp.feature_tenant.domain

import io.reactivex.rxjava3.core.Single

interface TenantSelectorContainerUseCase {

    fun clearCurrentTenant(): Single<Boolean>

    fun getCurrentTenant(): Single<String>

    fun navigateOnTenantSelected()

}
