/*
 * Defines the contract for the communication service screen on top of IBaseRepositoryView<Item>,
 * adding navigation, contact actions and state binding.
 */
package sib.melrovio.ru.feature_communication_service.presentation

import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

import sib.melrovio.ru.core_base.baseClasses.presentation.view.IBaseRepositoryView
import sib.melrovio.ru.feature_communication_service.models.CommunicationItem
import sib.melrovio.ru.feature_communication_service.models.CommunicationServiceState
import sib.melrovio.ru.mediator_models.item.Item
import sib.melrovio.ru.mediator_models.web.WebViewData

/**
 * Members not listed here come from IBaseRepositoryView; the view state queues them with
 * AddToEndSingleStrategy.
 */
interface CommunicationServiceView : IBaseRepositoryView<Item> {

    /**
     * Each SkipStrategy method is a one-shot action, delivered only to views attached at call time
     * and never replayed after recreation.
     */
    @StateStrategyType(SkipStrategy::class)
    fun navigateToServiceWebView(data: WebViewData)

    @StateStrategyType(SkipStrategy::class)
    fun navigateToFeedBack(item: Item)

    @StateStrategyType(SkipStrategy::class)
    fun openFaq(itemGuid: String)

    @StateStrategyType(SkipStrategy::class)
    fun sendEmail(item: CommunicationItem)

    @StateStrategyType(SkipStrategy::class)
    fun callPhone(item: CommunicationItem)

    /**
     * A reattached view gets no bound state unless the presenter calls this again.
     */
    @StateStrategyType(SkipStrategy::class)
    fun bindState(state: CommunicationServiceState)
}
