/*
 * Adds three screen commands to the base item view. Each uses AddToEndSingleStrategy, so a
 * reattached view gets only the latest call of each method.
 */
package sib.melrovio.ru.feature_web.presentation

import android.os.Bundle
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import sib.melrovio.ru.core_base.baseClasses.presentation.view.IBaseRepositoryItemView
import sib.melrovio.ru.mediator_models.item.Item

interface WebViewFragmentView: IBaseRepositoryItemView<Item> {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun openWebView(url: String)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun navigateToFeedBack(item: Item, feedBackBundle: Bundle)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showNotUseVpnDialog()
}
