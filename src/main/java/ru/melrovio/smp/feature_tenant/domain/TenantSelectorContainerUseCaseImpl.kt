/*
 * Forwards the container's tenant operations to the repository and navigation, adding no logic of
 * its own.
 */
package ru.melrovio.smp.feature_tenant.domain

import io.reactivex.rxjava3.core.Single

import javax.inject.Inject

import ru.melrovio.smp.core.navigation.Navigation
import ru.melrovio.smp.feature_tenant.data.repositories.TenantRepository

class TenantSelectorContainerUseCaseImpl @Inject constructor(
    private val tenantRepository: TenantRepository,
    private val navigation: Navigation
): TenantSelectorContainerUseCase {

    override fun getCurrentTenant(): Single<String> = tenantRepository.getCurrentTenantGuidAsync()

    /**
     * Clears the selection by saving an empty GUID through the same path used to store a choice.
     * The Boolean is the repository's save result.
     */
    override fun clearCurrentTenant(): Single<Boolean> = tenantRepository.saveCurrentTenantGuid("")

    override fun navigateOnTenantSelected() {

        // Navigation is routed by this string key, so the receiving side must handle the same
        // literal.
        navigation.navigate("NAVIGATION_TENANT_SELECTED")
    }
}
