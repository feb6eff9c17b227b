/*
 * Shows a banner item's HTML in a full-height, expanded bottom sheet WebView titled with the
 * item's title. The HTML is loaded under a base URL picked from the current server. Requests to
 * that host or to the current base URL's host are reissued through HttpURLConnection with the
 * authorization header added, and all other requests load normally. The item exists only in the
 * constructor, so a sheet recreated from saved state dismisses itself.
 */
package sib.melrovio.ru.feature_list_menu.ui.fragment.banner

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.net.HttpURLConnection
import java.net.URL
import sib.melrovio.ru.app_settings.AppSettings
import sib.melrovio.ru.common.providers.AuthProvider
import sib.melrovio.ru.feature_list_menu.R
import sib.melrovio.ru.feature_list_menu.databinding.LayoutBannerBottomSheetBinding
import sib.melrovio.ru.mediator_models.item.Item
import timber.log.Timber

/**
 * The default Item gives the fragment a no-argument constructor for system re-creation, but such
 * an instance has no real banner.
 */
class BannerBottomSheetFragment(private val item: Item = Item()) : BottomSheetDialogFragment() {

    private val binding by viewBinding(LayoutBannerBottomSheetBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBannerBottomSheetDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.layout_banner_bottom_sheet, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Recreated by the system (rotation, process restore), the sheet has lost its banner
        if (savedInstanceState != null) return dismiss()
        initUI()
    }

    override fun onStart() {
        super.onStart()

        val bottomSheet = dialog?.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout

        val layoutParams = bottomSheet.layoutParams
        layoutParams.height = getWindowHeight()
        bottomSheet.layoutParams = layoutParams
        // onStart runs after the dialog exists, so the bottom sheet container can be found here.
        // Setting its height to the display height and its state to expanded opens it full-screen
        // instead of at peek height.
        BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun getWindowHeight(): Int {
        return DisplayMetrics().apply {
            requireActivity().windowManager.defaultDisplay.getMetrics(this)
        }.heightPixels
    }

    // Reloads WebView requests to the app's own hosts itself so that the authorization header is attached.
    private val webViewClient = object : WebViewClient() {
        // The WebView calls this on a worker thread, so the blocking connection below is allowed
        // there. Returning null lets the WebView load the request itself.
        override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest): WebResourceResponse? {

            if (!isOwnHost(request.url)) return null

            val method = request.method
            val url = request.url.toString()
            val ext = MimeTypeMap.getFileExtensionFromUrl(url)
            val mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext) ?: ""

            return try {
                val urlConnection: HttpURLConnection = URL(url).openConnection() as HttpURLConnection
                urlConnection.requestMethod = method
                urlConnection.setRequestProperty("Authorization", AuthProvider.authHeaderValue)

                urlConnection.doInput = true
                urlConnection.useCaches = false
                WebResourceResponse(
                    mime,
                    urlConnection.contentEncoding,
                    urlConnection.responseCode,
                    urlConnection.responseMessage,
                    convertResponseHeaders(urlConnection.headerFields),
                    urlConnection.inputStream
                )
            } catch (e: Exception) {
                // Any failure is logged and null is returned, so the WebView falls back to its own
                // request without the header.
                Timber.e(e.message.toString())
                null
            }
        }
    }

    private fun initUI() {
        try {
            with(binding) {
                toolbarTitle.text = item.title ?: ""
                closeButton.setOnClickListener { dismiss() }

                setupWebView()
            }
        } catch (ex: Exception) {
            Timber.e(ex.message.toString())
            dismiss()
        }
    }

    private fun LayoutBannerBottomSheetBinding.setupWebView() {
        with(wbContainer) {
            settings.javaScriptEnabled = true
            settings.javaScriptCanOpenWindowsAutomatically = true
            webViewClient = this@BannerBottomSheetFragment.webViewClient

            val baseUrl = bannerBaseUrl()
            // The base URL gives relative links in the HTML a host that isOwnHost accepts. A null
            // text loads an empty page.
            loadDataWithBaseURL(baseUrl, item.text ?: "", "text/html", "UTF-8", null)
        }
    }

    /**
     * Picks the canteen host when the current server URL contains "canteen", otherwise the lunch
     * host.
     */
    private fun bannerBaseUrl(): String =
        if (AppSettings.CURRENT_BASE_URL.contains("canteen")) CANTEEN_BASE_URL_TAG else LUNCH_BASE_URL_TAG

    private fun isOwnHost(uri: Uri): Boolean {
        val host = uri.host ?: return false
        return listOf(bannerBaseUrl(), AppSettings.CURRENT_BASE_URL).any {
            Uri.parse(it).host.equals(host, ignoreCase = true)
        }
    }

    /**
     * Repeated values are joined with commas because WebResourceResponse takes one string per
     * header. The status line, which HttpURLConnection lists under a null key, is copied too.
     */
    private fun convertResponseHeaders(headers: Map<String, List<String>>): Map<String, String> {
        val responseHeaders: MutableMap<String, String> = HashMap()
        for ((key, value) in headers) {
            responseHeaders[key] = TextUtils.join(",", value)
        }
        return responseHeaders
    }

    companion object {
        const val BANNER_BOTTOM_SHEET_TAG = "BANNER_BOTTOM_SHEET_TAG"
        const val LUNCH_BASE_URL_TAG = "https://meals.example"
        const val CANTEEN_BASE_URL_TAG = "https://dining.example"
    }
}
