/*
 * Presenter for the HTML viewer, with loading driven by BaseActivityPresenter over
 * HtmlViewerRepository. When content arrives it is forwarded through the view state's setData,
 * which also keeps it for views that attach later.
 */
package sib.melrovio.ru.feature_viewer_html.presentation

import com.arellomobile.mvp.InjectViewState
import sib.melrovio.ru.core_base.baseClasses.presentation.presenter.BaseActivityPresenter
import sib.melrovio.ru.feature_viewer_html.repositories.HtmlViewerRepository
import sib.melrovio.ru.mediator_models.item.Item

@InjectViewState
class HtmlViewerPresenter (
    repository: HtmlViewerRepository
) : BaseActivityPresenter<Item, HtmlViewerRepository, IHtmlViewerView>(repository) {
    override fun showContent(data: Item) {
        viewState.setData(data)
    }

}
