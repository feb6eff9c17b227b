/*
 * Shows one item's HTML text in a WebView, with its title in the toolbar and its social features
 * below, as the view half of an MVP pair. Moxy injects the presenter, which providePresenter
 * creates with a fresh HtmlViewerRepository. The presenter then drives the screen through setData,
 * showError and hideError. setData either loads the text into the WebView or switches to the
 * empty-data error state. The two error methods toggle the same two views in opposite directions.
 */
package sib.melrovio.ru.feature_viewer_html.ui.activity

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import sib.melrovio.ru.common.SibWebViewClient
import sib.melrovio.ru.common.enumerations.ItemContentType
import sib.melrovio.ru.common.enumerations.ItemErrorType
import sib.melrovio.ru.core_base.baseClasses.ui.activity.BaseItemViewerActivity
import sib.melrovio.ru.feature_viewer_html.R
import sib.melrovio.ru.feature_viewer_html.databinding.HtmlViewerBinding
import sib.melrovio.ru.feature_viewer_html.presentation.HtmlViewerPresenter
import sib.melrovio.ru.feature_viewer_html.presentation.IHtmlViewerView
import sib.melrovio.ru.feature_viewer_html.repositories.HtmlViewerRepository
import sib.melrovio.ru.mediator_models.item.Item

class HtmlViewerActivity : BaseItemViewerActivity<HtmlViewerBinding, HtmlViewerPresenter>(HtmlViewerBinding::inflate),
    IHtmlViewerView {

    override var baseLoadingView: View? = null
    override var baseRefreshBar: View? = null

    @InjectPresenter
    override lateinit var presenter: HtmlViewerPresenter

    @ProvidePresenter
    fun providePresenter(): HtmlViewerPresenter = HtmlViewerPresenter(HtmlViewerRepository())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The loading view is pointed at the layout's own loading view so the base class can show
        // and hide it.
        createSupportActionBar(binding.topToolbar)
        supportActionBar?.let { it.setBaseHomeAsUp(R.drawable.ic_action_back_24_black) }
        baseLoadingView = binding.htmlViewerLoadingView
    }

    override fun openGenericViewer() {
        navigator.openGenericViewer(presenter.itemGuid, -1)
    }

    /**
     * The content is shown first, and then the method falls back to the EMPTY_DATA error when the
     * text is null or blank, so a previous error is cleared on every successful call.
     */
    override fun setData(data: Item) {
        super.setData(data)
        hideError()

        supportActionBar?.title = data.title
        binding.socials.setData(list = data.features, guid = data.guid)
        if (!data.text.isNullOrBlank()) {
            binding.webViewFrame.webViewClient = SibWebViewClient(this)
            binding.webViewFrame.reload()
            // Wrap bare HTML fragments into a full document with a mobile viewport
            if (data.text?.contains("<!DOCTYPE html>") == false)
                // Example: "<p>Hi</p>" becomes a full document whose body is <p>Hi</p>. The match
                // is exact and case-sensitive, and text that already contains the marker is loaded
                // unchanged. Because data.text is reassigned, the passed Item keeps the wrapped
                // form, so a second call with it finds the marker and does not wrap it again.
                data.text =
                    "<!DOCTYPE html>\n" +
                            "<html lang=\"en\">\n" +
                            "<head>\n" +
                            "  <meta charset=\"UTF-8\">\n" +
                            "  <meta name=\"viewport\" content=\"width=device-width, initial-scale=1, maximum-scale=1.0, user-scalable=no\">\n" +
                            "</head>\n" +
                            "<body>" + data.text + "</body>\n" +
                            "</html>"
            // The blank check above means text is non-null here, so the empty-string fallback only
            // satisfies the nullable type.
            binding.webViewFrame.loadDataWithBaseURL(null, data.text ?: "", "text/html", "UTF-8", null)
        } else {
            showError(ItemErrorType.EMPTY_DATA)
        }
    }

    /**
     * Hides the content container and shows the state view with the given error;
     * invalidateOptionsMenu has the options menu rebuilt for this state.
     */
    override fun showError(error: ItemErrorType) {
        invalidateOptionsMenu()
        binding.newsDataContainer.isVisible = false
        binding.dataStateView.showError(ItemContentType.COMMON, error)
    }

    /**
     * Undoes showError by hiding the state view and showing the content container again.
     */
    override fun hideError() {
        binding.dataStateView.isVisible = false
        binding.newsDataContainer.isVisible = true
    }
}
