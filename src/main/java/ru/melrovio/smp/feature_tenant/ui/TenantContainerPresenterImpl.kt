/*
 * Forwards the container's two actions to the tenant use case. Navigation is called directly.
 * Clearing the current tenant is subscribed through performOnIO and held with addDisposable, and
 * success or failure is only logged.
 */
package ru.melrovio.smp.feature_tenant.ui

import javax.inject.Inject

import moxy.InjectViewState

import ru.melrovio.smp.core.util.extension.performOnIO
import ru.melrovio.smp.feature_tenant.domain.TenantSelectorContainerUseCase

import timber.log.Timber

/**
 * Presenter of the tenant container: it resets the current tenant and passes the selection on.
 */
@InjectViewState
class TenantContainerPresenterImpl @Inject constructor(
    private val commonSpaceUseCase: TenantSelectorContainerUseCase
) : TenantContainerPresenter() {

    override fun navigateOnTenantSelected() {
        commonSpaceUseCase.navigateOnTenantSelected()
    }

    override fun clearCurrentTenant() {
        // The view is not told whether clearing succeeded; a failure reaches only the log.
        addDisposable(
            commonSpaceUseCase.clearCurrentTenant()
                .performOnIO()
                .subscribe({ Timber.i("Current tenant cleared") }, { Timber.e(it) })
        )
    }
}
