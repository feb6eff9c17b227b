/*
 * Shows one company item, with a presenter built over a CompanyRepository that drives the screen
 * through view callbacks. onCreate attaches the toolbar, the loader and the form component list;
 * the presenter then sends the item, its avatar, its form components or an error state into the
 * overrides below. showError and hideError switch between an error layout and the profile layout.
 * While the screen is started, a broadcast receiver built from the presenter handles form
 * component navigation commands, registered in onStart and removed in onStop.
 */
package sib.melrovio.ru.feature_viewer_company.ui

import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import sib.melrovio.ru.common.enumerations.ItemContentType
import sib.melrovio.ru.common.enumerations.ItemErrorType
import sib.melrovio.ru.common.hostApi.INavigationEventListener
import sib.melrovio.ru.common.tools.UITools
import sib.melrovio.ru.common.tools.dpToPx
import sib.melrovio.ru.core_base.baseClasses.ui.activity.BaseItemViewerActivity
import sib.melrovio.ru.feature_view_form_components.contract.NavBroadcastHelper
import sib.melrovio.ru.feature_view_form_components.viewer.FCVAdapter
import sib.melrovio.ru.feature_viewer_company.R
import sib.melrovio.ru.feature_viewer_company.databinding.CompanyViewerBinding
import sib.melrovio.ru.feature_viewer_company.presentation.CompanyViewerPresenter
import sib.melrovio.ru.feature_viewer_company.presentation.ICompanyViewerView
import sib.melrovio.ru.feature_viewer_company.repository.CompanyRepository
import sib.melrovio.ru.mediator_models.data_item.DataFormComponent
import sib.melrovio.ru.mediator_models.form.FormComponent
import sib.melrovio.ru.mediator_models.item.Item

class CompanyViewerActivity : BaseItemViewerActivity<CompanyViewerBinding, CompanyViewerPresenter>(CompanyViewerBinding::inflate), ICompanyViewerView, INavigationEventListener {
    /**
     * baseLoadingView is set in onCreate; the refresh bar is never assigned here and stays null.
     */
    override var baseLoadingView: View? = null
    override var baseRefreshBar: View? = null

    @InjectPresenter
    override lateinit var presenter: CompanyViewerPresenter

    private val isToolbarDark = true
    override fun isToolbarDark() = isToolbarDark

    /**
     * One adapter for the whole activity: attached to the recycler in onCreate and filled in
     * showFCVComponents.
     */
    private val adapter = FCVAdapter()

    /**
     * The presenter library calls this to build the presenter, so each presenter gets its own
     * CompanyRepository.
     */
    @ProvidePresenter
    fun providePresenter() = CompanyViewerPresenter(CompanyRepository())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The toolbar must become the action bar first, otherwise supportActionBar is null and the
        // safe call skips the back icon.
        createSupportActionBar(binding.topToolbar)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_action_back_24_white)

        // Работа с вьюхами начинается здесь
        baseLoadingView = binding.personViewerLoadingView               //  лоадер
        //подключаем recycler для fcv
        this.binding.companyFcvContainer.layoutManager = LinearLayoutManager(this)
        this.binding.companyFcvContainer.adapter = adapter
    }

    override fun openGenericViewer() {
        navigator.openGenericViewer(itemGuid = presenter.itemGuid, itemIndex = -1)
    }

    override fun setData(data: Item) {
        super.setData(data)
        binding.companyTitle.text = data.title
        // Whether the moderation bar is visible after setState decides below whether the socials
        // panel is hidden or filled.
        binding.onModerationBar.setState(item.status)

        // Проверяем что бы показать или скрыть поле добавления социалочек
        if(binding.onModerationBar.isVisible) {
            binding.socials.hide()
        } else {
            binding.socials.setData(this.item.features, this.item.guid)
        }

        // Top padding is always 16dp, and the bottom is 56dp only when the socials panel is
        // visible, else 0.
        this.binding.companyFcvContainer.setPadding(0,dpToPx(16),0,
            if (this.binding.socials.isVisible) dpToPx(56) else dpToPx(0)
        )
    }

    override fun setAvatarImage(avatar: FormComponent?) {
        // A null avatar or collection gives an empty list, and null image links are dropped, so an
        // empty result shows the company placeholder.
        val imageList = avatar?.collectionValue?.map { it.links?.image } ?: arrayListOf()
        binding.userAvatar.setImageList(
            imageList.filterNotNull().toMutableList(),
            id = this.item.guid,
            stubWhenEmpty = R.drawable.avatar_placeholder_company_big
        )
    }

    override fun onStart() {
        super.onStart()
        // The receiver only gets broadcasts with this exact action string, and
        // RECEIVER_NOT_EXPORTED keeps other apps from reaching it.
        ContextCompat.registerReceiver(this, fcvReceiver, IntentFilter("FormComponentViewerNavigationAction"), ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    override fun onStop() {
        // Pairs with the registration in onStart, so each start and stop cycle registers the
        // receiver exactly once.
        unregisterReceiver(fcvReceiver)
        super.onStop()
    }

    override fun showIsSynchronized(value: Boolean) {
        binding.profileSyncLabel.isVisible = value
    }

    override fun showError(error: ItemErrorType) {
        // Error mode uses dark status bar text and a black back icon, hides the profile, and shows
        // the large avatar stub.
        UITools.setStatusBarTextColorLight(this, false)
        // Если задана какая-то ошибка, то показываем большую аватарку и кнопочку назад
        binding.profileDataContainer.isVisible = false
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_action_back_24_black)
        binding.topToolbar.isVisible = true
        binding.userAvatarStub.isVisible = true

        binding.dataStateView.showError(ItemContentType.COMPANY, error)
    }

    override fun hideError() {
        // Reverses every change made by showError.
        UITools.setStatusBarTextColorLight(this, true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_action_back_24_white)
        binding.topToolbar.isVisible = true
        binding.userAvatarStub.isVisible = false
        binding.profileDataContainer.isVisible = true

        binding.dataStateView.hideMessage()
    }

    override fun showFCVComponents(components: List<DataFormComponent>) {
        showLoading(false)
        adapter.submitList(components)
    }

    /**
     * Intentionally empty: this screen ignores this navigation event.
     */
    override fun onEditProfileSavedNavigationAction(cause: String) {  }

    override val fragmentContainer: Int
        get() = R.id.root_container

    /**
     * Lazy, so the lateinit presenter is first read in onStart; reading it earlier, before it is
     * set, would throw.
     */
    private val fcvReceiver by lazy { NavBroadcastHelper.getFCVCommandReceiver(this, this.presenter) }
}
