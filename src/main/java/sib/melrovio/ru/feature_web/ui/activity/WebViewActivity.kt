/*
 * Hosts web content for an item and routes its navigation events. The presenter delivers
 * WebViewData through setWebData, which keeps the data and adds a WebViewFragment under
 * TAG_WEB_VIEW. onKeyDown then finds that fragment by the tag and hands it the back key. When a
 * dialog detaches, the kept URL decides whether the activity closes and opens the common space.
 * Feedback requests become CreatorStarterParams for the element creator. Until setWebData has run,
 * the tag lookup finds nothing and onDetachDialog does nothing.
 */
package sib.melrovio.ru.feature_web.ui.activity

import android.os.Bundle
import android.view.KeyEvent
import android.view.View

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter

import sib.melrovio.ru.common.enumerations.CreatorStarterParams
import sib.melrovio.ru.common.enumerations.CreatorTypes
import sib.melrovio.ru.common.enumerations.ItemErrorType
import sib.melrovio.ru.common.hostApi.INavigationEventListener
import sib.melrovio.ru.common.providers.Navigator
import sib.melrovio.ru.common.providers.SharedPreferencesProvider
import sib.melrovio.ru.core_base.baseClasses.ui.activity.BaseItemViewerActivity
import sib.melrovio.ru.feature_creator_common.OnDetachDialogListener
import sib.melrovio.ru.feature_web.data.repo.WebActivityRepository
import sib.melrovio.ru.feature_web.databinding.ActivityWebViewBinding
import sib.melrovio.ru.feature_web.presentation.WebViewActivityPresenter
import sib.melrovio.ru.feature_web.presentation.WebViewActivityView
import sib.melrovio.ru.feature_web.ui.FeedBackNavigationListener
import sib.melrovio.ru.feature_web.ui.OnDetachFragmentListener
import sib.melrovio.ru.feature_web.ui.WebViewBackPressedListener
import sib.melrovio.ru.feature_web.ui.fragment.WebViewFragment
import sib.melrovio.ru.mediator_models.item.Item
import sib.melrovio.ru.mediator_models.item.ItemSettings
import sib.melrovio.ru.mediator_models.web.WebViewData

class WebViewActivity: BaseItemViewerActivity<ActivityWebViewBinding, WebViewActivityPresenter>(ActivityWebViewBinding::inflate),
    WebViewActivityView,
    INavigationEventListener, FeedBackNavigationListener, OnDetachFragmentListener, OnDetachDialogListener {

    /**
     * The id of the container frame, used as the target of the fragment transaction in setWebData.
     */
    override val fragmentContainer: Int
        get() = binding.webFragmentContainerFrame.id

    override var baseRefreshBar: View? = null
    override var baseLoadingView: View? = null
    @InjectPresenter
    override lateinit var presenter: WebViewActivityPresenter
    /**
     * The generated presenters binder calls this, so each presenter it creates gets a new
     * WebActivityRepository.
     */
    @ProvidePresenter
    fun providePresenter() = WebViewActivityPresenter(WebActivityRepository())

    /**
     * Kept so onDetachDialog can check the URL; it stays null until the presenter delivers data.
     */
    private var webViewData: WebViewData? = null

    override fun setWebData(webViewData: WebViewData) {
        this.webViewData = webViewData
        val fragment = WebViewFragment.newInstance(webViewData)
        // The fragment is tagged so onKeyDown can find it, and the transaction goes on the back
        // stack.
        supportFragmentManager.beginTransaction()
            .add(fragmentContainer, fragment, TAG_WEB_VIEW)
            .addToBackStack(TAG_WEB_VIEW)
            .commit()
    }

    override fun onEditProfileSavedNavigationAction(cause: String) {

    }

    override fun onDetachDialog() {
        webViewData?.let {
            it.url?.let { url ->
                if (WebViewFragment.needOpenCommonSpace(url)) {
                    SharedPreferencesProvider.setIsFromPush(false)
                    finish()
                    Navigator.getNavigator().openCommonSpase(this)
                }
            }
        }
    }

    override fun showError(error: ItemErrorType) {
    }

    override fun openGenericViewer() {
        navigator.openGenericViewer(presenter.itemGuid, -1)
    }

    override fun hideError() {
    }

    // The back key is handed to the web view fragment, when present, and consumed here.
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Keys other than back get the default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) return super.onKeyDown(keyCode, event)
        // If no fragment has the tag, or it does not take back presses, the default back handling
        // applies.
        val currentFragment =
            supportFragmentManager.findFragmentByTag(TAG_WEB_VIEW) as? WebViewBackPressedListener
                ?: return super.onKeyDown(keyCode, event)
        currentFragment.webViewBackPressed(keyCode)
        // Returning true means the system never applies its default back handling.
        return true
    }

    override fun onDetachFragment() {
        // The activity closes whenever its hosted fragment reports that it detached.
        finish()
    }

    override fun navigateToFeedBack(item: Item, feedBackBundle: Bundle?) {
        // Only the item guid and the bundle come from the caller; the settings, empty title, type
        // and layout are fixed, and a null bundle is passed on as is.
        val creatorStarterParams = CreatorStarterParams(
            settings = ItemSettings(),
            itemGuid = item.guid,
            fragmentTitle = "",
            type = CreatorTypes.FEEDBACK,
            layout = "component:feedback:view",
            feedBackBundle = feedBackBundle
        )
        Navigator.getNavigator().openElementCreator(this, creatorStarterParams)
    }

    companion object {
        /**
         * The same tag serves the fragment added in setWebData and the lookup in onKeyDown.
         */
        const val TAG_WEB_VIEW = "TAG_WEB_VIEW"
    }
}
