/*
 * Shows the FAQ screen through Moxy. The fragment sends user events to FaqPresenter as FaqAction
 * values or search text, and the presenter pushes FaqState back through bind. onBackPressed checks
 * the currentScreen kept from the last bound state, which stays GROUP until the first bind. A
 * clicked link either asks the presenter for a file's metadata and then offers to send the file by
 * e-mail, or opens in a web view through Navigator.
 */
package sib.melrovio.ru.feature_faq.ui

import android.os.Bundle
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.google.gson.Gson

import sib.melrovio.ru.common.enumerations.ItemContentType
import sib.melrovio.ru.common.enumerations.ItemErrorType
import sib.melrovio.ru.common.providers.Navigator
import sib.melrovio.ru.common.tools.Dialogs
import sib.melrovio.ru.common.tools.links.LinkClickListener
import sib.melrovio.ru.common.tools.toast
import sib.melrovio.ru.core_base.baseClasses.ui.fragment.BaseRepositoryFragment
import sib.melrovio.ru.feature_faq.R
import sib.melrovio.ru.feature_faq.databinding.FragmentFaqGroupBinding
import sib.melrovio.ru.feature_faq.di.FaqComponent
import sib.melrovio.ru.feature_faq.presentation.FaqPresenter
import sib.melrovio.ru.feature_faq.presentation.IFaqView
import sib.melrovio.ru.feature_faq.state.FaqAction
import sib.melrovio.ru.feature_faq.state.FaqCurrentScreen
import sib.melrovio.ru.feature_faq.state.FaqState
import sib.melrovio.ru.feature_faq.ui.adapters.FaqAdapter
import sib.melrovio.ru.mediator_models.item.faq.DataArticles
import sib.melrovio.ru.mediator_models.item.faq.FileMetaData
import sib.melrovio.ru.mediator_models.web.WebViewData

/**
 * FAQ groups, a group's articles and the search over both; the presenter's FaqState drives it.
 */
class FaqFragment : BaseRepositoryFragment<FragmentFaqGroupBinding, FaqPresenter, DataArticles>(
    FragmentFaqGroupBinding::bind
), IFaqView {

    override lateinit var toolbar: Toolbar
    override var baseRefreshBar: View? = null
    override var baseLoadingView: View? = null

    @InjectPresenter
    override lateinit var presenter: FaqPresenter

    /**
     * FaqFragment$$PresentersBinder calls this when Moxy needs a new presenter, and each call
     * obtains one from FaqComponent.build().
     */
    @ProvidePresenter
    fun providePresenter(): FaqPresenter = FaqComponent.build().getFaqPresenter()

    private var currentScreen = FaqCurrentScreen.GROUP

    /**
     * Built on first access, without locking. Its three callbacks pass link clicks to
     * handleLinkClick, and group or article clicks to the presenter as actions.
     */
    private val faqAdapter: FaqAdapter by lazy(LazyThreadSafetyMode.NONE) {
        FaqAdapter(
            object : LinkClickListener {
                override fun onLinkClick(link: String) = handleLinkClick(link)
            },
            { groupId, groupTitle -> presenter.onAction(FaqAction.OnItemClick(groupId, groupTitle)) },
            { article -> presenter.onAction(FaqAction.OnArticleClick(article)) }
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_faq_group, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Assigned before super.onViewCreated so that the lateinit toolbar is already set if the
        // base class reads it there.
        toolbar = binding.topToolbar
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            topToolbar.menu.clear()
            topToolbar.setNavigationIcon(R.drawable.ic_action_back_24_black)
            topToolbar.setNavigationOnClickListener { presenter.onAction(FaqAction.OnBackClick) }
            groupList.layoutManager = LinearLayoutManager(groupList.context)
            groupList.adapter = faqAdapter
            // Every text change sends the full current text, and a null Editable is turned into an
            // empty string.
            faqSearchBar.doAfterTextChanged { presenter.onSearch(it?.toString().orEmpty()) }
        }
    }

    override fun bind(state: FaqState) {
        currentScreen = state.currentScreen
        binding.topToolbar.title = state.chooseGroupTitle
        // showError returns Unit, which is not null, so the elvis branch runs hideError only when
        // state.error is null.
        state.error?.let { showError(it) } ?: hideError()
        faqAdapter.submitList(state.faqItems)
    }

    override fun onBack() {
        requireActivity().supportFragmentManager.popBackStack()
    }

    /**
     * Inside a group, back returns to the groups; on the groups the host handles it.
     */
    override fun onBackPressed(): Boolean {
        if (currentScreen == FaqCurrentScreen.GROUP) return super.onBackPressed()
        presenter.onAction(FaqAction.OnBackClick)
        return false
    }

    /**
     * A link to an FAQ file shows the file's meta with "send by e-mail"; other links open as web
     * pages.
     */
    private fun handleLinkClick(link: String) {
        // The match ignores case, so a link such as .../faq/files/guide.pdf counts as a file link.
        if (link.contains(FAQ_FILE_PATH, ignoreCase = true)) {
            // The callback may arrive off the main thread, so the dialog is posted with
            // runOnUiThread. Null metadata or a detached activity shows nothing.
            presenter.onAction(FaqAction.OnDownloadFile(link) { meta ->
                meta?.let { activity?.runOnUiThread { showFileDialog(link, it) } }
            })
        } else {
            // The target is passed to Navigator as WebViewData serialized to a JSON string.
            Navigator.navigator.openWebView(requireActivity(), Gson().toJson(WebViewData(link)))
        }
    }

    private fun showFileDialog(link: String, meta: FileMetaData) {
        // The metadata can come back after the fragment has been removed, and requireContext would
        // then throw.
        if (!isAdded) return
        val context = requireContext()
        // For name guide and ext pdf the title is guide.pdf. A null part is dropped, so a missing
        // ext gives just guide, and both missing give an empty title.
        val title = listOfNotNull(meta.name, meta.ext).joinToString(".")
        // A null size leaves the dialog without a message; otherwise the byte count is shown as a
        // short size string for the device locale.
        val size = meta.size?.let { Formatter.formatShortFileSize(context, it) }
        with(Dialogs) {
            context.createDialog(
                title = title,
                message = size,
                rightButtonText1 = getString(R.string.faq_file_send_by_email),
                rightButtonAction1 = {
                    presenter.onAction(FaqAction.OnSendFileToEmail(link) {
                        // Uses the context captured when the dialog was built.
                        context.toast(getString(R.string.message_element_send_success_text))
                    })
                },
                leftButtonText2 = getString(R.string.button_close_title),
                cancelable = true
            ).show()
        }
    }

    override fun showError(error: ItemErrorType) {
        binding.faqDataStateView.visibility = View.VISIBLE
        binding.faqDataStateView.showError(ItemContentType.COMMON, error)
    }

    override fun hideError() {
        binding.faqDataStateView.visibility = View.GONE
    }

    override fun getParentGuid(): String? = null

    companion object {
        val TAG: String = FaqFragment::class.java.simpleName

        private const val FAQ_FILE_PATH = "FAQ/Files"

        fun newInstance() = FaqFragment()
    }
}
