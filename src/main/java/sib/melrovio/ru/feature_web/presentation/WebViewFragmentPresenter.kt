/*
 * Decides what the web screen shows next. checkVpn lets the repository answer decide between
 * opening the page and showing a dialog. openFeedBackScreen loads feedback data, pairs it with a
 * Bundle built from the url and that data, and passes both to the view.
 */
package sib.melrovio.ru.feature_web.presentation

import android.os.Bundle
import androidx.core.os.bundleOf
import com.arellomobile.mvp.InjectViewState
import io.reactivex.schedulers.Schedulers
import sib.melrovio.ru.core_base.baseClasses.applySchedulers
import sib.melrovio.ru.core_base.baseClasses.presentation.presenter.BaseFragmentPresenter
import sib.melrovio.ru.feature_web.data.repo.WebRepository
import sib.melrovio.ru.mediator_models.item.Item

@InjectViewState
class WebViewFragmentPresenter(repository: WebRepository) :
    BaseFragmentPresenter<Item, WebRepository, WebViewFragmentView>(repository) {

    fun checkVpn(url: String) {
        // Only true opens the url; false leaves it unopened and shows the dialog instead.
        onSubscribe(repository.isVpnUse().applySchedulers()) { isVpnUse ->
            if (isVpnUse) {
                viewState.openWebView(url)
            } else {
                viewState.showNotUseVpnDialog()
            }
        }
    }

    /**
     * Получаем данные для заполнения обратной формы и открывает фрагмент отзыва
     */
    fun openFeedBackScreen(url: String, filial: String? = null) {
        val single = repository.getFeedBackData(url, filial)
            .subscribeOn(Schedulers.io()) // Выполняем запрос на диспатчере IO
            .observeOn(Schedulers.computation()) // Аналог Dispatchers.Default, практически тот же диспатчер
            .map { feedbackModel ->
                feedbackModel to createFeedBackBundle(url, feedbackModel)
            }

        // Destructures the Pair built in map, so the view gets the model and its Bundle in one
        // call.
        onSubscribe(single) { (feedbackModel, feedBackBundle) ->
            viewState.navigateToFeedBack(feedbackModel, feedBackBundle)
        }
    }

    private fun createFeedBackBundle(url: String, item: Item): Bundle {
        // Guid of the first selected option in the first form component; null if any link is
        // missing or nothing is selected.
        val filialGuid = item.payload?.formComponents
            ?.firstOrNull()
            ?.options
            ?.find { it.selected == true }?.guid
        // Keeps the text after the second '&', then after the first '=' there: "p?a=1&b=2&id=7"
        // gives "7". A missing '&' yields -1, so the whole string is kept.
        val i = url.indexOf('&')
        val preLast = url.substring(i + 1)
        val preEnd = preLast.substring(preLast.indexOf('&') + 1)
        val pageId = preEnd.substring(preEnd.indexOf('=') + 1)
        return bundleOf(
            "FEEDBACK_FILIAL_GUID" to filialGuid,
            "FEEDBACK_PAGE_ID" to pageId
        )
    }
}
