package sib.melrovio.ru.feature_web.presentation

import android.content.Intent

import com.arellomobile.mvp.InjectViewState

import sib.melrovio.ru.core_base.baseClasses.presentation.presenter.BaseActivityPresenter
import sib.melrovio.ru.feature_web.data.repo.WebActivityRepository
import sib.melrovio.ru.feature_web.di.WebStarter
import sib.melrovio.ru.mediator_models.item.Item
import sib.melrovio.ru.mediator_models.web.toWebViewData

@InjectViewState
class WebViewActivityPresenter(repository: WebActivityRepository) :
    BaseActivityPresenter<Item, WebActivityRepository, WebViewActivityView>(repository) {

    /**
     * The page comes as WebViewData JSON from WebStarter; no item is loaded from the server. A
     * missing or malformed extra shows nothing.
     */
    override fun parseIntent(intent: Intent) {
        intent.getStringExtra(WebStarter.WEB_VIEW_DATA)?.toWebViewData()?.let {
            viewState.setWebData(it)
        }
    }
}
