package com.example.feature_service.ui.services

import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

import ru.melrovio.smp.core.ui.base.BaseView

import sib.melrovio.ru.mediator_models.data_item.DataItem
import sib.melrovio.ru.mediator_models.item.Item
import sib.melrovio.ru.mediator_models.web.WebViewData

interface ServicesView: BaseView {

    @AddToEndSingle
    fun showServices(tenants: Item)

    @AddToEndSingle
    fun showEmptyState()

    @OneExecution
    fun navigateToServiceWebView(data: WebViewData)

    @OneExecution
    fun navigateToMenu(currentTitle: String)

    @OneExecution
    fun navigateToCommunicationService(item: Item)

    @AddToEndSingle
    fun showError()

    @AddToEndSingle
    fun setList(list: List<DataItem>)
}
