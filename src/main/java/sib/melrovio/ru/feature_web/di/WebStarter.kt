package sib.melrovio.ru.feature_web.di

import android.content.Context
import android.content.Intent

import androidx.fragment.app.FragmentActivity

import sib.melrovio.ru.feature_web.ui.activity.WebViewActivity
import sib.melrovio.ru.feature_web.ui.fragment.WebViewFragment
import sib.melrovio.ru.feature_web_api.IWebStarter
import sib.melrovio.ru.mediator_models.web.WebViewData

object WebStarter : IWebStarter {

    const val WEB_VIEW_DATA = "WEB_VIEW_DATA"

    /**
     * Opens WebViewActivity; webViewData is WebViewData as JSON, read back by its presenter.
     */
    override fun startWeb(activity: Context, webViewData: String) {
        val intent = Intent(activity, WebViewActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra(WEB_VIEW_DATA, webViewData)
        activity.startActivity(intent)
    }

    /**
     * Shows the page in the host's container under the tag the host looks for on key presses.
     */
    override fun startWeb(activity: FragmentActivity, fragmentContainer: Int, webViewData: WebViewData) {
        activity.supportFragmentManager.beginTransaction()
            .replace(fragmentContainer, WebViewFragment.newInstance(webViewData), WebViewFragment.TAG_WEB_VIEW)
            .addToBackStack(WebViewFragment.TAG_WEB_VIEW)
            .commit()
    }
}
