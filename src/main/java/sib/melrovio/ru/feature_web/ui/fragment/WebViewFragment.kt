/*
 * Shows the URL from the WebViewData arguments in a WebView and sends some links elsewhere: PDFs
 * go to the navigator, tel: links to the dialer, and feedback and filial links to the presenter.
 * Pages that need a VPN are checked by presenter.checkVpn instead of loading directly. The
 * presenter talks back through the WebViewFragmentView methods such as openWebView,
 * showNotUseVpnDialog and navigateToFeedBack. The host activity must implement both listener
 * interfaces, which onAttach enforces. Back from the toolbar or the back key first walks the
 * WebView history, then either reopens the common space after a push or detaches and pops this
 * fragment.
 */
package sib.melrovio.ru.feature_web.ui.fragment

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter

import sib.melrovio.ru.common.enumerations.ItemErrorType
import sib.melrovio.ru.common.providers.Navigator
import sib.melrovio.ru.common.providers.SharedPreferencesProvider
import sib.melrovio.ru.common.tools.Dialogs
import sib.melrovio.ru.core_base.baseClasses.ui.fragment.BaseRepositoryFragment
import sib.melrovio.ru.feature_web.R
import sib.melrovio.ru.feature_web.data.repo.WebRepository
import sib.melrovio.ru.feature_web.databinding.FragmentWebViewBinding
import sib.melrovio.ru.feature_web.presentation.WebViewFragmentPresenter
import sib.melrovio.ru.feature_web.presentation.WebViewFragmentView
import sib.melrovio.ru.feature_web.ui.FeedBackNavigationListener
import sib.melrovio.ru.feature_web.ui.OnDetachFragmentListener
import sib.melrovio.ru.feature_web.ui.WebViewBackPressedListener
import sib.melrovio.ru.mediator_models.item.Item
import sib.melrovio.ru.mediator_models.web.WebViewData

class WebViewFragment : BaseRepositoryFragment<FragmentWebViewBinding, WebViewFragmentPresenter, Item>(
    FragmentWebViewBinding::bind), WebViewBackPressedListener, WebViewFragmentView {

    override var baseRefreshBar: View? = null
    override var baseLoadingView: View? = null
    /**
     * Branch id cut from the last QR link that contained QRID@; it is passed to the presenter with
     * feedback URLs and stays null until such a link is seen.
     */
    private var filial: String? = null
    /**
     * The last URL that was reloaded because it had zero content height, so each URL is reloaded
     * at most once in a row.
     */
    private var reloadedUrl: String? = null
    private lateinit var onDetachFragmentListener: OnDetachFragmentListener
    private lateinit var feedBackNavigationListener: FeedBackNavigationListener


    @InjectPresenter
    override lateinit var presenter: WebViewFragmentPresenter

    /**
     * Read from the arguments on first access; it is null if the fragment was not built with
     * newInstance, so every use is null-checked.
     */
    private val data by lazy {
        arguments?.getParcelable<WebViewData>(WEB_VIEW_DATA)
    }

    @ProvidePresenter
    fun providePresenter(): WebViewFragmentPresenter {
        return WebViewFragmentPresenter(WebRepository())
    }

    override lateinit var toolbar: Toolbar

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_web_view, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Both checks throw, so a host missing either interface fails at attach time rather than
        // at the first back press or feedback navigation.
        if (context is OnDetachFragmentListener) {
            onDetachFragmentListener = context
        } else {
            throw RuntimeException("$context must implement OnDetachFragmentListener")
        }
        if (context is FeedBackNavigationListener){
            feedBackNavigationListener = context
        }else{
            throw RuntimeException("$context must implement FeedBackNavigationListener")
        }
    }

    override fun onViewCreated(view: View, sis: Bundle?) {
        super.onViewCreated(view, sis)
        initToolbar()
        initUI()
    }

    private fun initToolbar() {
        toolbar = binding.topToolbar
        with(toolbar) {
            menu.clear()
            // Falls back to the string resource when data or its screenTittle is null.
            title = data?.screenTittle ?: context.getString(R.string.web_view_title)
            setNavigationIcon(R.drawable.ic_action_back_24_black)
            setNavigationOnClickListener {
               // Back goes through WebView history first; the push flag is cleared before the
               // common space opens, so a later back is not treated as coming from a push.
               if (binding.wb.canGoBack()) {
                    binding.wb.goBack()
                } else {
                   if (SharedPreferencesProvider.isFromPush()){
                       SharedPreferencesProvider.setIsFromPush(false)
                       activity?.let { activity ->
                           Navigator.navigator.openCommonSpase(activity)
                           activity.finish()
                       }
                   }else{
                       onDetachFragmentListener.onDetachFragment()
                       activity?.supportFragmentManager?.beginTransaction()?.remove(this@WebViewFragment)?.commit()
                       activity?.supportFragmentManager?.popBackStackImmediate()
                   }
                }
            }
        }
    }

    private fun initUI() {
        // Nothing is loaded if data or its url is null; a feedback URL skips the WebView and goes
        // straight to the presenter with the current filial.
        data?.url?.let {
            if (isFeedback(it)) {
                presenter.openFeedBackScreen(it, filial)
            } else {
                initWebView(it)
            }
        }
    }

    private fun initWebView(url: String) {
        binding.wb.settings.javaScriptEnabled = true
        // Overview mode together with a wide viewport makes the page fit the view width.
        binding.wb.settings.loadWithOverviewMode = true
        binding.wb.settings.useWideViewPort = true
        binding.wb.loadUrl(url)
        binding.wb.webViewClient = object : WebViewClient() {
            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
                return handleUrl(url, view)
            }

            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                return handleUrl(request.url.toString(), view)
            }

            private fun handleUrl(url: String, view: WebView?): Boolean {
                // Branches are tried top to bottom and the first match wins, so a URL ending in
                // .pdf that also contains "filial" opens as a PDF; true means the WebView does not
                // load the URL itself.
                return when {
                    url.endsWith(PDF_KEY) -> {
                        openPdf(url)
                        true
                    }
                    url.startsWith(PHONE_NUMBER_KEY) -> {
                        openCallScreen(url)
                        true
                    }
                    // Lowercasing means "Filial" or "FILIAL" also match, while the other keys are
                    // matched case-sensitively.
                    url.lowercase().contains(FILIAL_KEY) -> {
                        presenter.openFeedBackScreen(url)
                        true
                    }
                    url.contains(SERVICE_COMFORT_KEY) -> {
                        // Returns true only when parseUrlFromQR handed a feedback link to the
                        // presenter; false lets the WebView load the page.
                        parseUrlFromQR(url)
                    }
                    data?.isNeedVpn == true -> {
                        // The URL is not loaded here; what happens next is left to the presenter.
                        presenter.checkVpn(url)
                        true
                    }
                    else -> {
                        view?.loadUrl(url)
                        false
                    }
                }
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                // Stops the handler from touching binding once the fragment is no longer added.
                if (!isAdded) return
                // An empty page is reloaded once instead of being shown blank
                if (view?.contentHeight == 0 && url != reloadedUrl) {
                    // Example: page X loads blank, so reloadedUrl becomes X and the page reloads;
                    // if it is blank again, url equals reloadedUrl and the page is shown as it is.
                    reloadedUrl = url
                    binding.wb.reload()
                } else {
                    view?.setPadding(0, 0, 0, 0)
                    // Initial scale 100 means 100 percent zoom.
                    view?.setInitialScale(100)
                    super.onPageFinished(view, url)
                }

            }

            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                // Any SSL error cancels the load, so such pages are never shown.
                handler?.cancel()
            }
        }
    }

    // Feedback links open the feedback screen; other QR links only remember the branch id
    private fun parseUrlFromQR(url: String): Boolean {
        return if (isFeedback(url)) {
            presenter.openFeedBackScreen(url, filial)
            true
        } else {
            if (url.contains(PREFIX_ID_KEY)) {
                // Example: "QRID@abc/42/x" gives "abc/42/x", then "42/x", then "42"; with no slash
                // after the prefix, substringAfter returns the whole string, so "QRID@abc" leaves
                // "abc".
                filial = url.substringAfter(PREFIX_ID_KEY).substringAfter("/").substringBefore("/")
            }
            false
        }
    }

    private fun openPdf(url: String) {
        try {
            // Any exception from the navigator becomes a short toast instead of crashing.
            Navigator.navigator.openPdfFromFile(url)
        } catch (e: Exception) {
            Toast.makeText(context,
                getString(R.string.message_error_show_document_text),
                Toast.LENGTH_SHORT).show()
        }
    }

    private fun openCallScreen(url: String) {
        // ACTION_DIAL only fills in the dialer and does not place the call, so no CALL_PHONE
        // permission is needed here.
        val intent = Intent(Intent.ACTION_DIAL)
        try {
            val dividerIndex = url.indexOf(PHONE_DIVIDER)
            if (dividerIndex < 0) {
                intent.data = Uri.parse(url)
            } else {
                // Example: "tel:123,45" has its divider at index 7, giving "tel:123" and "45",
                // which are rejoined as "tel:123,45".
                val phoneNumber = url.substring(0, dividerIndex)
                val exNumber = url.substring(dividerIndex + 1, url.length)
                intent.data = Uri.parse("$phoneNumber,$exNumber")
            }
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            activity?.startActivity(intent)
        } catch (ex: java.lang.Exception) {
            // Failures such as a missing dialer app are only printed.
            ex.printStackTrace()
        }
    }

    private fun checkCallPermission(intent: Intent) {
        // Starts the intent if CALL_PHONE is already granted; otherwise it asks for the permission
        // with CALL_REQUEST_CODE.
        if (ContextCompat.checkSelfPermission(requireContext(),
                Manifest.permission.CALL_PHONE)
            == PackageManager.PERMISSION_GRANTED
        ) {
            activity?.startActivity(intent)
        } else {
            ActivityCompat.requestPermissions(requireActivity(),
                arrayOf(Manifest.permission.CALL_PHONE),
                CALL_REQUEST_CODE)
        }
    }

    override fun showNotUseVpnDialog() {
        // Missing dialog info shows empty title and text.
        Dialogs.showOkDialog(requireContext(), data?.dialogInfo?.tittle ?: "", data?.dialogInfo?.text ?: "")
    }

    override fun navigateToFeedBack(item: Item, feedBackBundle: Bundle) {
        feedBackNavigationListener.navigateToFeedBack(item, feedBackBundle)
    }

    override fun getParentGuid(): String? {
        return item?.guid
    }

    override fun showError(error: ItemErrorType) {
    }

    override fun hideError() {
    }

    override fun setIsFromPush() {

    }

    override fun webViewBackPressed(keyCode: Int) {
        // Keys other than back skip the history and go straight to leaving; here the push flag is
        // cleared only when an activity exists.
        if (keyCode == KeyEvent.KEYCODE_BACK && binding.wb.canGoBack()) {
            binding.wb.goBack()
        } else {
            if (SharedPreferencesProvider.isFromPush()){
                activity?.let { activity ->
                    SharedPreferencesProvider.setIsFromPush(false)
                    Navigator.navigator.openCommonSpase(activity)
                    activity.finish()
                }
            }else{
                onDetachFragmentListener.onDetachFragment()
                activity?.supportFragmentManager?.beginTransaction()?.remove(this@WebViewFragment)?.commit()
                activity?.supportFragmentManager?.popBackStackImmediate()
            }
        }
    }

    override fun openWebView(url: String) {
        try {
            // URLs containing any of these four host strings open in an external app through
            // ACTION_VIEW, and the rest load in this WebView; failures such as no matching handler
            // are only printed.
            if (url.contains("catalog.example") || url.contains("booking.example")
                || url.contains("homepage.example") || url.contains("docs.example")){
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                startActivity(intent)
            }else{
                binding.wb.loadUrl(url)
            }
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
    }

    companion object {

        fun newInstance(data: WebViewData): WebViewFragment {
            return WebViewFragment().apply {
                // Stored under WEB_VIEW_DATA, the key that the lazy data property reads.
                arguments = bundleOf(WEB_VIEW_DATA to data)
            }
        }

        const val TAG_WEB_VIEW = "TAG_WEB_VIEW"

        fun isFeedback(url: String): Boolean {
            // Needs the service host plus one of four exact endings, so a query string or fragment
            // after "feedback" makes this false.
            return url.contains(SERVICE_COMFORT_KEY)
                    && (url.endsWith(FEEDBACK_KEY)
                    || url.endsWith(FEEDBACK_DESKTOP_KEY)
                    || url.endsWith(FEEDBACK_SLASH_KEY)
                    || url.endsWith(FEEDBACK_DESKTOP_SLASH_KEY))
        }

        fun needOpenCommonSpace(url: String): Boolean{
            // True only while the push flag is set and the URL is a feedback link.
            return SharedPreferencesProvider.isFromPush() && isFeedback(url)
        }

        private const val WEB_VIEW_DATA = "WEB_VIEW_DATA"
        private const val PHONE_NUMBER_KEY = "tel:"
        private const val PREFIX_ID_KEY = "QRID@"
        private const val SERVICE_COMFORT_KEY = "comfort.example"
        private const val PDF_KEY = ".pdf"
        private const val FILIAL_KEY = "filial"
        private const val FEEDBACK_KEY = "/feedback"
        private const val FEEDBACK_DESKTOP_KEY = "/feedback/desktop"
        private const val FEEDBACK_SLASH_KEY = "/feedback/"
        private const val FEEDBACK_DESKTOP_SLASH_KEY = "/feedback/desktop/"

        /**
         * Splits a tel: number from its extension in openCallScreen.
         */
        private const val PHONE_DIVIDER = ','
        private const val CALL_REQUEST_CODE = 1

    }


}
