/*
 * Implements ServiceActivityPresenter with an injected ServicesContainerUseCase; opening a service
 * web view calls the use case's navigateOnService.
 */
package com.example.feature_service.ui.base

import com.example.feature_service.domain.ServicesContainerUseCase
import javax.inject.Inject
import moxy.InjectViewState
import sib.melrovio.ru.mediator_models.web.WebViewData

@InjectViewState
class ServiceActivityPresenterImpl @Inject constructor(
    private val servicesContainerUseCase: ServicesContainerUseCase
) : ServiceActivityPresenter() {

    override fun navigateToServiceWebView(data: WebViewData) {
        servicesContainerUseCase.navigateOnService()
    }
}
