/*
 * Shows a PDF item. showPdfFromStream copies an incoming stream to a cached file, renders that
 * file in the PDF view and, once the first render succeeds, rebuilds the toolbar's overflow
 * submenu around the file. setData fills the title, the moderation bar and the social block from
 * the item. showError and hideError switch the PDF view and the error state view as a pair.
 * onDestroy recycles the viewer and asks FileProcessor to clear its cache.
 */
package sib.melrovio.ru.feature_viewer_pdf.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.github.barteksc.pdfviewer.util.FitPolicy
import io.reactivex.Single
import java.io.File
import java.io.InputStream
import sib.melrovio.ru.common.FileIntentProvider
import sib.melrovio.ru.common.enumerations.ItemContentType
import sib.melrovio.ru.common.enumerations.ItemErrorType
import sib.melrovio.ru.common.enumerations.MimeTypes
import sib.melrovio.ru.common.tools.FileProcessor
import sib.melrovio.ru.common.tools.Logger
import sib.melrovio.ru.core_base.baseClasses.ui.activity.BaseItemViewerActivity
import sib.melrovio.ru.core_base.R as BaseR
import sib.melrovio.ru.feature_viewer_pdf.R
import sib.melrovio.ru.feature_viewer_pdf.classes.CustomScrollHandle
import sib.melrovio.ru.feature_viewer_pdf.databinding.PdfViewerBinding
import sib.melrovio.ru.feature_viewer_pdf.presentation.IPdfViewerView
import sib.melrovio.ru.feature_viewer_pdf.presentation.PdfViewerPresenter
import sib.melrovio.ru.feature_viewer_pdf.repositories.PdfViewerRepository
import sib.melrovio.ru.mediator_models.item.Item

class PdfViewerActivity : BaseItemViewerActivity<PdfViewerBinding, PdfViewerPresenter>(PdfViewerBinding::inflate),
    IPdfViewerView {

    /**
     * Assigned in onCreate from the binding; baseRefreshBar is never assigned here and stays null.
     */
    override var baseLoadingView: View? = null
    override var baseRefreshBar: View? = null

    @InjectPresenter
    override lateinit var presenter: PdfViewerPresenter

    /**
     * The generated presenters binder calls this to create the presenter, and each call builds a
     * new repository.
     */
    @ProvidePresenter
    fun provideCommonViewerPresenter(): PdfViewerPresenter {
        return PdfViewerPresenter(
            PdfViewerRepository()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val toolbar = binding.topToolbar
        createSupportActionBar(toolbar)
        supportActionBar?.let { it ->
            it.setBaseHomeAsUp(R.drawable.ic_action_back_24_black)
            it.title = getString(R.string.title_document_text)
        }

        baseLoadingView = binding.pdfViewerLoadingView

        setToolbarItemsColor()
    }

    override fun openGenericViewer() {
        navigator.openGenericViewer(presenter.itemGuid, -1)
    }

    /**
     * Clears and refills the dots submenu on every successful render, so repeated loads do not
     * stack duplicate entries. The DOCUMENT_URI_PATH extra marks a general-search session, which
     * leaves out the share and information entries.
     */
    private fun invalidateMenu(file: File) {
        val menuItemDots = binding.topToolbar.menu.findItem(R.id.item_viewer_dots_menu_item)
        menuItemDots?.subMenu?.clear()

        val isGeneralSearchSession = intent.hasExtra("DOCUMENT_URI_PATH")
        if (!isGeneralSearchSession) {
            // Only the first feature of type command:share adds an entry; its settings url is sent
            // as plain text through a chooser.
            item.features?.find { it?.type == "command:share" }?.let { feature ->

                menuItemDots?.subMenu?.add(feature.title)
                    ?.setOnMenuItemClickListener {
                        val sendIntent = Intent().apply {
                            action = Intent.ACTION_SEND
                            putExtra(Intent.EXTRA_TEXT, feature.settings?.url)
                            type = "text/plain"
                        }
                        val shareIntent = Intent.createChooser(sendIntent, null)
                        startActivity(shareIntent)
                        true
                    }
            }
        }
        // "Open with" is always added when the submenu exists, so the dots item is hidden only
        // when the item or its submenu is missing.
        menuItemDots?.subMenu?.add(R.string.menu_item_open_with)
            ?.setOnMenuItemClickListener {
                FileIntentProvider.openFileOnPhone(this, file, "application/pdf")
                true
            }
        // The information entry appears only when the item has generic items to show.
        if (!isGeneralSearchSession && !item.genericItems.isNullOrEmpty()) {
            menuItemDots?.subMenu?.add(BaseR.string.menu_item_information_title)
                ?.setOnMenuItemClickListener {
                    openGenericViewer()
                    true
                }
        }

        menuItemDots?.isVisible = (menuItemDots?.subMenu?.size() ?: 0) != 0
        binding.topToolbar.invalidate()
    }

    /**
     * The copy result feeds the render. A failed copy or a render that reports false shows
     * ERR_SHOW. ERR_BAD_LINK appears only if building or loading the viewer throws inside
     * Single.create, because the viewer callbacks always report a boolean. The outer subscription
     * goes to the presenter's disposables.
     */
    override fun showPdfFromStream(stream: InputStream, title: String?) {
        presenter.addDisposable(
            FileProcessor.copyStreamToFile(
                inputStream = stream,
                context = this,
                mimeType = MimeTypes.PDF,
                title = title ?: "Document"
            )
                .subscribe({ file ->

                    loadPdfStream(file).subscribe({
                        if (it) {
                            showLoading(false)
                            invalidateMenu(file)
                            hideError()

                            Logger.log("PDF loading success !")
                        } else {
                            this@PdfViewerActivity.showLoading(false)
                            showError(ItemErrorType.ERR_SHOW)
                            Logger.log("PDF loading not success!")
                        }
                    }, {
                        this@PdfViewerActivity.showLoading(false)
                        showError(ItemErrorType.ERR_BAD_LINK)
                        Logger.log("PDF loading error: $it")
                    })
                }, {
                    this@PdfViewerActivity.showLoading(false)
                    showError(ItemErrorType.ERR_SHOW)
                    Logger.log("PDF copy error: $it")
                }))
    }

    /**
     * Turns the viewer's callback-based load into a Single. The first onRender reports true and
     * onError reports false. Any later render callback is ignored by the Single emitter.
     */
    private fun loadPdfStream(file: File): Single<Boolean> {
        return Single.create { subscriber ->
            binding.pdfViewer
                .fromFile(file)
                .enableSwipe(true)
                .enableDoubletap(true)
                .enableAntialiasing(true)
                .pageFitPolicy(FitPolicy.WIDTH)
                .spacing(8)
                .scrollHandle(CustomScrollHandle(this, false))
                .onRender { pages ->
                    Logger.log("pdf render success")
                    subscriber.onSuccess(true)
                }
                .onError { throwable ->
                    Logger.log("pdf view throwable $throwable")
                    subscriber.onSuccess(false)
                }
                .load()
        }
    }

    /**
     * The title falls back to the document subtitle when the item has none. The social block is
     * hidden whenever setState leaves the moderation bar visible; otherwise it gets the item's
     * features and guid.
     */
    override fun setData(data: Item) {
        super.setData(data)

        hideError()

        supportActionBar?.title = data.title ?: getString(R.string.subtitle_document_text)

        binding.onModerationBar.setState(item.status)
        if (binding.onModerationBar.isVisible) {
            binding.socials.hide()
        } else {
            binding.socials.setData(item.features, item.guid)
        }
    }

    /**
     * Requests an options-menu rebuild and then replaces the PDF view with the document error
     * state. hideError reverses both visibilities but does not touch the menu.
     */
    override fun showError(error: ItemErrorType) {
        invalidateOptionsMenu()
        binding.pdfViewer.visibility = View.GONE
        binding.dataStateView.showError(ItemContentType.DOCUMENT, error)
    }

    override fun hideError() {
        binding.dataStateView.visibility = View.GONE
        binding.pdfViewer.visibility = View.VISIBLE
    }

    /**
     * Recycles the viewer and deletes the cached copy before super.onDestroy runs.
     */
    override fun onDestroy() {
        binding.pdfViewer.recycle()
        FileProcessor.deleteFileFromCache()
        super.onDestroy()
    }
}
