/*
 * Shows the communication-service screen: a list of contact items, a block for other contacts, a
 * loading indicator and an error view, all drawn from state objects that the presenter pushes
 * through bindState. Clicks on a list item or on the other-contacts block go to the presenter as
 * CommunicationServiceAction values. The presenter then calls back into view methods that dial,
 * send mail, or open the FAQ or generic viewer, or that hand feedback and web-view navigation to
 * the host activity's ServiceNavigationListener. The host must implement that listener, or
 * attaching fails. Instances are built through newInstance, which packs CreatorStarterParams into
 * the fragment arguments.
 */
package sib.melrovio.ru.feature_communication_service.ui

import android.animation.LayoutTransition
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.example.feature_service.ui.ServiceNavigationListener
import sib.melrovio.ru.common.enumerations.CreatorStarterParams
import sib.melrovio.ru.common.enumerations.ItemContentType
import sib.melrovio.ru.common.enumerations.ItemErrorType
import sib.melrovio.ru.common.providers.Navigator
import sib.melrovio.ru.common.tools.Logger
import sib.melrovio.ru.core_base.baseClasses.ui.fragment.BaseListItemFragment
import sib.melrovio.ru.feature_communication_service.R
import sib.melrovio.ru.feature_communication_service.data.CommunicationServiceRepository
import sib.melrovio.ru.feature_communication_service.databinding.FragmentCommunicationServiceBinding
import sib.melrovio.ru.feature_communication_service.models.CommunicationItem
import sib.melrovio.ru.feature_communication_service.models.CommunicationServiceAction
import sib.melrovio.ru.feature_communication_service.models.CommunicationServiceState
import sib.melrovio.ru.feature_communication_service.presentation.CommunicationServicePresenter
import sib.melrovio.ru.feature_communication_service.presentation.CommunicationServiceView
import sib.melrovio.ru.feature_communication_service.ui.adapter.CommunicationServiceAdapter
import sib.melrovio.ru.mediator_models.item.Item
import sib.melrovio.ru.mediator_models.web.WebViewData

class CommunicationServiceFragment :
    BaseListItemFragment<FragmentCommunicationServiceBinding, CommunicationServicePresenter>(
        FragmentCommunicationServiceBinding::bind
    ), CommunicationServiceView {

    override lateinit var toolbar: Toolbar
    override var baseRefreshBar: View? = null
    override var baseLoadingView: View? = null

    @InjectPresenter
    override lateinit var presenter: CommunicationServicePresenter
    /**
     * Called through the generated PresentersBinder; each presenter gets its own new
     * CommunicationServiceRepository.
     */
    @ProvidePresenter
    fun providePresenter(): CommunicationServicePresenter {
        return CommunicationServicePresenter(CommunicationServiceRepository())
    }

    private lateinit var serviceNavigationListener: ServiceNavigationListener

    /**
     * Built on first use in initUi or bindState. NONE skips locking, which is correct only while
     * all access stays on the main thread.
     */
    private val communicationAdapter: CommunicationServiceAdapter by lazy(LazyThreadSafetyMode.NONE) {
        CommunicationServiceAdapter(this::handleAdapterClick)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast at attach time, so later navigation calls can use the listener without a null
        // check.
        serviceNavigationListener = if (context is ServiceNavigationListener) {
            context
        } else {
            throw RuntimeException("$context must implement ServiceNavigationListener")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_communication_service, container, false)
    }

    override fun onViewCreated(view: View, sis: Bundle?) {
        // Assigned before super.onViewCreated so the lateinit toolbar is already initialized if
        // the base class reads it during its own setup.
        toolbar = binding.topToolbar
        super.onViewCreated(view, sis)
        initUi()
    }

    override fun actionOpenGenericViewer() {
        Navigator.navigator.openGenericViewer(presenter.itemGuid, presenter.itemIndex)
    }

    /**
     * Redraws the whole screen from one state object. Once isExpanded is true, the other-contacts
     * block is hidden, so it can be tapped only until the list is expanded. submitList hands the
     * new item list to the adapter.
     */
    override fun bindState(state: CommunicationServiceState) = with(binding) {
        loading.visibility = when (state.isLoading) {
            true -> View.VISIBLE
            false -> View.GONE
        }
        otherContactContainer.visibility = if (state.isExpanded) View.GONE else View.VISIBLE
        topToolbar.title = state.title

        communicationAdapter.submitList(state.items)
    }

    private fun initUi() = with(binding) {
        topToolbar.menu.clear()
        topToolbar.setNavigationIcon(R.drawable.ic_action_back_24_black)
        topToolbar.setNavigationOnClickListener {
            requireActivity().supportFragmentManager.popBackStack()
        }

        contactsList.layoutManager = LinearLayoutManager(contactsList.context)
        contactsList.adapter = communicationAdapter
        otherContactContainer.setOnClickListener {
            presenter.onAction(CommunicationServiceAction.ExpandList)
        }

        // Needs the root layout to have a LayoutTransition; CHANGING animates the size changes
        // that occur when the other-contacts block disappears.
        root.layoutTransition.apply {
            enableTransitionType(LayoutTransition.CHANGING)
            setDuration(TRANSITION_DURATION)
        }
    }

    /**
     * Passed to the adapter as a method reference, so every row click reaches the presenter as an
     * OnClick action.
     */
    fun handleAdapterClick(item: CommunicationItem) {
        presenter.onAction(CommunicationServiceAction.OnClick(item))
    }

    override fun callPhone(item: CommunicationItem) {
        // Phone form items hold a bare number, other items hold a complete URI
        val callIntent = if (item.type == "form:phone") {
            // For example, the value "+71234567890" becomes tel:+71234567890, with fromParts
            // encoding the number as the scheme-specific part.
            Intent(Intent.ACTION_DIAL, Uri.fromParts(TEL_SCHEMA, item.value, null))
        } else {
            Intent(Intent.ACTION_DIAL).apply {
                this.data = Uri.parse(item.value)
            }
        }
        // If no app can handle the dial intent, the click silently does nothing.
        if (callIntent.resolveActivity(requireActivity().packageManager) != null) {
            requireActivity().startActivity(callIntent)
        }
    }

    override fun sendEmail(item: CommunicationItem) {
        // Builds mailto:<value>, so the item value is expected to be a bare address.
        val emailIntent =
            Intent(Intent.ACTION_SENDTO, Uri.fromParts(ACTION_SENDTO_URI_STRING, item.value, null))
        // Caught rather than checked with resolveActivity, which gives null for a mail app that
        // package visibility hides (no <queries> in the manifest).
        try {
            requireActivity().startActivity(emailIntent)
        } catch (e: ActivityNotFoundException) {
            Logger.log("Activity was not found for intent, $emailIntent")
        }
    }

    override fun openFaq(itemGuid: String) {
        Navigator.navigator.openFaq(requireActivity(), itemGuid)
    }

    override fun navigateToFeedBack(item: Item) {
        serviceNavigationListener.navigateToFeedBack(item)
    }

    override fun navigateToServiceWebView(data: WebViewData) {
        serviceNavigationListener.navigateToServiceWebView(data)
    }

    override fun getParentGuid(): String? {
        // Null when the base class holds no item.
        return item?.guid
    }

    /**
     * Hides both the list and the other-contacts block, and shows the common error content for the
     * given error type.
     */
    override fun showError(error: ItemErrorType) = with(binding) {
        invalidateToolbarMenu()
        hideSearchIcon()

        contactsList.visibility = View.GONE
        otherContactContainer.visibility = View.GONE
        dataStateView.showError(
            ItemContentType.COMMON,
            error
        )
    }

    /**
     * Restores only the list. The other-contacts block gets its visibility back on the next
     * bindState call.
     */
    override fun hideError() = with(binding) {
        dataStateView.visibility = View.GONE
        contactsList.visibility = View.VISIBLE
    }

    companion object {
        private const val TEL_SCHEMA = "tel"
        private const val ACTION_SENDTO_URI_STRING = "mailto"
        /**
         * Layout-transition length in milliseconds, applied in initUi.
         */
        private const val TRANSITION_DURATION = 400L
        val TAG: String = CommunicationServiceFragment::class.java.simpleName

        /**
         * The argument keys are plain strings that the reading side must match exactly. The
         * transaction type is stored as its value field rather than as the enum itself.
         */
        fun newInstance(creatorParams: CreatorStarterParams): CommunicationServiceFragment {
            val fragment = CommunicationServiceFragment()
            val args = bundleOf(
                "PAYLOAD_GUID" to creatorParams.itemGuid,
                "FEATURE_SETTINGS" to creatorParams.settings,
                "FRAGMENT_TITLE" to creatorParams.fragmentTitle,
                "TRANSACTION_TYPE" to creatorParams.type.value,
                "COMPONENT_LAYOUT_TYPE" to creatorParams.layout
            )
            fragment.arguments = args
            return fragment
        }
    }
}
