/*
 * Declares the services list presenter: loading services, selecting one by guid, and filtering by
 * search text.
 */
package com.example.feature_service.ui.services

import ru.melrovio.smp.core.ui.base.BasePresenter

abstract class ServicesPresenter : BasePresenter<ServicesView>() {

    abstract fun getServices()
    abstract fun onServiceSelect(currentTitle: String?, serviceGuid: String)
    abstract fun searchService(searchData: String)
}
