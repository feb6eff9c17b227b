/*
 * Declares the presenter contract for ServiceActivityView: one abstract call that opens a
 * service's web view.
 */
package com.example.feature_service.ui.base

import ru.melrovio.smp.core.ui.base.BasePresenter
import sib.melrovio.ru.mediator_models.web.WebViewData

abstract class ServiceActivityPresenter : BasePresenter<ServiceActivityView>() {
    abstract fun navigateToServiceWebView(data: WebViewData)

}
