/*
 * View contract for WebViewActivityPresenter: the IBaseRepositoryItemView item calls plus
 * setWebData for the page to show.
 */
package sib.melrovio.ru.feature_web.presentation

import sib.melrovio.ru.core_base.baseClasses.presentation.view.IBaseRepositoryItemView
import sib.melrovio.ru.mediator_models.item.Item
import sib.melrovio.ru.mediator_models.web.WebViewData

interface WebViewActivityView : IBaseRepositoryItemView<Item> {
    fun setWebData(webViewData: WebViewData)
}
