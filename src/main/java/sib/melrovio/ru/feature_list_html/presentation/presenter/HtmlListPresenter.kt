/*
 * Chooses what the HTML list view shows for each response. Cached data is only stored. A 403 shows
 * a forbidden error. Fresh significant data is shown. Otherwise stored cache is shown as a
 * fallback, or a network error appears.
 */
package sib.melrovio.ru.feature_list_html.presentation.presenter

import com.arellomobile.mvp.InjectViewState
import sib.melrovio.ru.common.enumerations.ItemErrorType
import sib.melrovio.ru.common.enumerations.ResponseDataCodes
import sib.melrovio.ru.core_base.baseClasses.presentation.presenter.BaseFragmentPresenter
import sib.melrovio.ru.feature_list_html.presentation.view.IHtmlListView
import sib.melrovio.ru.feature_list_html.repositories.HtmlListRepository
import sib.melrovio.ru.mediator_models.item.Item

@InjectViewState
class HtmlListPresenter(
    repository: HtmlListRepository
) : BaseFragmentPresenter<Item, HtmlListRepository, IHtmlListView>(repository) {

    /**
     * The branches are checked in order, so a cache response never reaches the 403 or fresh-data
     * branches. The method always returns true.
     */
    override fun handleData(
        data: Item?,
        errorCode: Long,
        cartCounter: Int?
    ): Boolean {
        // The old error is cleared first, so a successful branch leaves no stale error on screen.
        viewState.hideError()

        when {
            //Данные с кэша
            ResponseDataCodes.isFromCache(errorCode) -> {
                if (data != null && isDataSignificant(data)) {
                    // Cache is stored but not shown here; it appears only if a later response
                    // falls through to the fallback branch.
                    cachedData = data
                }
            }
            //Доступа к узлу нет
            errorCode == 403L -> {
                viewState.showError(ItemErrorType.TENANT_FORBIDDEN)
                viewState.tenantGone()
            }
            //У нас есть свежие данные
            data != null && isDataSignificant(data) -> {
                item = data
                showContent(data)
            }
            //Просевший интернет или обнулившийся кэш
            cachedData != null -> {
                if (isDataSignificant(cachedData!!)) {
                    item = cachedData
                    showContent(cachedData!!)
                } else {
                    viewState.showError(ItemErrorType.ERR_NETWORK)
                }
            }
            //Всё сломалось
            else -> {
                viewState.showError(ItemErrorType.ERR_NETWORK)
            }
        }
        // This runs after every branch, so the progress indicator never stays visible.
        hideProgress()

        return true
    }

    override fun showContent(data: Item) {
        viewState.setData(data)
    }
}
