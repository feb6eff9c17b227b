/*
 * Shows one content item on a screen whose layout depends on the item's layout and type. The
 * layout can be a basic card, which may carry a schedule list with sticky headers, a date-time
 * card, a news-style card, or a jump to the project viewer. The presenter drives the screen
 * through view callbacks such as setData, showFCVComponents, setListData and createFileFromStream.
 * onCreate builds the toolbar and the form-component list before any data arrives, and the
 * activity switches the presenter's dataSource and isNetworkAvailable as connectivity changes. Two
 * broadcast receivers are kept: a connectivity receiver that the presenter registers through
 * initNetworkStateReceiver, and a form-component command receiver registered from onStart to
 * onStop.
 */
package sib.melrovio.ru.feature_viewer_common_element.ui.activity

import android.annotation.SuppressLint
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.google.android.material.button.MaterialButton
import io.reactivex.Observable
import java.io.File
import java.io.InputStream
import ru.melrovio.smp.core.ui.base.list.models.DIffItemData
import ru.melrovio.smp.core.ui.base.list.models.DIffModel
import ru.melrovio.smp.core.util.DateFormatter
import sib.melrovio.ru.common.FileIntentProvider
import sib.melrovio.ru.common.enumerations.DataSource
import sib.melrovio.ru.common.enumerations.ItemContentType
import sib.melrovio.ru.common.enumerations.ItemErrorType
import sib.melrovio.ru.common.enumerations.LayoutSettingTypes
import sib.melrovio.ru.common.enumerations.getLayout
import sib.melrovio.ru.common.glide.GlideTools
import sib.melrovio.ru.common.hostApi.INavigationEventListener
import sib.melrovio.ru.common.providers.MarkdownProvider
import sib.melrovio.ru.common.providers.Navigator
import sib.melrovio.ru.common.tools.FileProcessor
import sib.melrovio.ru.common.tools.ItemUiSelector
import sib.melrovio.ru.common.tools.Logger
import sib.melrovio.ru.common.tools.SocialFeatures
import sib.melrovio.ru.common.tools.StringFormatter
import sib.melrovio.ru.common.tools.formatUrlImageLink
import sib.melrovio.ru.common.triggers.TriggerActions
import sib.melrovio.ru.common.triggers.TriggerActionsProcessor
import sib.melrovio.ru.core_base.baseClasses.applySchedulers
import sib.melrovio.ru.core_base.baseClasses.ui.activity.BaseItemViewerActivity
import sib.melrovio.ru.core_base.baseClasses.util.NetworkStateReceiver
import sib.melrovio.ru.feature_list_common.ui.adapter.CommonListHeaderAdapter
import sib.melrovio.ru.feature_list_common.ui.stikyheaders.StickyHeaderItemDecorator
import sib.melrovio.ru.feature_view_form_components.contract.NavBroadcastHelper
import sib.melrovio.ru.feature_view_form_components.viewer.FCVAdapter
import sib.melrovio.ru.feature_view_form_components.viewer.delegate.IFormViewerMvpPresenter
import sib.melrovio.ru.feature_viewer_common_element.R
import sib.melrovio.ru.feature_viewer_common_element.databinding.ActivityViewerCommonElementBinding
import sib.melrovio.ru.feature_viewer_common_element.presentation.CommonElementViewerPresenter
import sib.melrovio.ru.feature_viewer_common_element.presentation.ICommonElementViewerView
import sib.melrovio.ru.feature_viewer_common_element.repositories.CommonElementViewerRepository
import sib.melrovio.ru.mediator_models.data_item.DataFormComponent
import sib.melrovio.ru.mediator_models.data_item.DataItem
import sib.melrovio.ru.mediator_models.form.FormComponent
import sib.melrovio.ru.mediator_models.item.Feature
import sib.melrovio.ru.mediator_models.item.Item
import sib.melrovio.ru.mediator_models.item.response.LayoutSetting

class CommonElementViewerActivity :
    BaseItemViewerActivity<ActivityViewerCommonElementBinding, CommonElementViewerPresenter>(
        ActivityViewerCommonElementBinding::inflate
    ), ICommonElementViewerView, INavigationEventListener, NetworkStateReceiver.NetworkStateReceiverListener {

    /**
     * Moxy assigns this through the PresentersBinder class, which builds the presenter with
     * providePresenter.
     */
    @InjectPresenter
    override lateinit var presenter: CommonElementViewerPresenter

    @ProvidePresenter
    fun providePresenter(): CommonElementViewerPresenter {
        // initNetworkStateReceiver is passed as a callback, so the presenter chooses when the
        // connectivity receiver is registered or re-registered.
        return CommonElementViewerPresenter(CommonElementViewerRepository(), ::initNetworkStateReceiver)
    }

    override val fragmentContainer: Int
        get() = R.id.newsRootContainer

    /**
     * In this class it is assigned only in initSectionSchedule. setListData and onItemClick read
     * it, so they need that method to have run first, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var headersAdapter: CommonListHeaderAdapter

    override var baseRefreshBar: View? = null

    override var baseLoadingView: View? = null

    /**
     * Created in initRecyclerView during onCreate, so showFCVComponents can run once onCreate has
     * finished.
     */
    private lateinit var fcvAdapter: FCVAdapter

    /**
     * Replaced with a new processor on each onSendClick. handleTriggerHandlers uses it, so a
     * command click must come before any trigger handling.
     */
    lateinit var triggerActionsProcessor: TriggerActionsProcessor

    /**
     * The command button clicked most recently, passed to the trigger processor as
     * commandButtonView.
     */
    lateinit var materialButton: MaterialButton

    /**
     * Set only by initNetworkStateReceiver. The isInitialized checks keep unregisterReceiver from
     * running before it has ever been registered.
     */
    private lateinit var networkStateReceiver: NetworkStateReceiver

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The toolbar must become the support action bar before initUi, because initToolbar reads
        // supportActionBar.
        createSupportActionBar(binding.topToolbar)
        baseLoadingView = binding.newsViewerLoadingView
        initUi()
    }

    override fun onResume() {
        super.onResume()
        // first is the comments adapter position and second is a comment count. For example, (3,
        // 2) adds 2 to the socials counter. The presenter flag limits this to one addition, so
        // later resumes do not count again, and a second of 0 adds nothing.
        val pair: Pair<Int, Int> = SocialFeatures.clickedViewCommentsPair
        if (pair.second != 0 && !presenter.areCommentsSetInElementsViewer) {
            binding.svSocialsCommon.addCommentsCount(pair.second)
            presenter.areCommentsSetInElementsViewer = true
        }
    }

    private fun initUi() {
        initToolbar()
        initRecyclerView()
        setToolbarItemsColor()
        // Hands the two bottom-bar layouts to the inherited fields of the base class.
        llAboveBottomBarContainer = binding.llBottomBarCommandButtonsContainer
        llAboveBottomBar = binding.llBottomBarNewContainer
    }

    /**
     * Diff models go to the schedule list adapter, which must already exist (see headersAdapter).
     */
    override fun setListData(data: List<DIffModel>) {
        headersAdapter.submitList(data)
    }

    override fun createFileFromStream(data: DataFormComponent, observable: Observable<InputStream>) {
        // The loading view stays visible until the copy either succeeds or fails; both branches
        // below hide it again.
        showLoading(true)

        // Each emitted stream is copied to a file named from the component's title and content
        // type. A null title or content type becomes an empty string.
        val createFileSingle = observable.flatMapSingle { inputSteam: InputStream ->
            FileProcessor.copyStreamToFile(
                inputSteam,
                this,
                data.contentType ?: "",
                data.title ?: ""
            )
        }

        val disposable = createFileSingle
            .applySchedulers()
            .subscribe({ file: File ->
                showLoading(false)
                openFileOnPhone(file, data)
            }, {
                showLoading(false)
                it.printStackTrace()
                Logger.log("File load error: $it ")
            })

        // The presenter keeps the subscription through addDisposable instead of the activity
        // holding it.
        presenter.addDisposable(disposable)
    }

    override fun openFileOnPhone(file: File, data: DataFormComponent) {
        FileIntentProvider.openFileOnPhone(this@CommonElementViewerActivity, file, data.contentType ?: "")
    }

    override fun openGenericViewer() {
        navigator.openGenericViewer(presenter.itemGuid, -1)
    }

    private fun initToolbar() {
        supportActionBar?.let {
            it.title = ""
            it.setBaseHomeAsUp(R.drawable.ic_action_back_24_black)
        }
    }

    /**
     * Collects image links from the children of the first "form:imageCollection" component and
     * drops null links. For example, three children with one missing image give two links. An item
     * without that component gives an empty list.
     */
    override fun setAvatarImage(data: Item) {
        if (data != null) {
            val imageList: List<String?> = mutableListOf<String?>().apply {
                data.formComponents
                    ?.firstOrNull { formComponent: FormComponent -> formComponent.type == "form:imageCollection" }
                    ?.collectionValue
                    ?.forEach { imageComponent: FormComponent -> add(imageComponent.links?.image) }
            }
            binding.newsImage.setImageList(imageList.filterNotNull().toMutableList(), data.guid)
        }
    }

    override fun showFCVComponents(components: List<DataFormComponent>) {
        fcvAdapter.submitList(components)
    }

    override fun onEditProfileSavedNavigationAction(cause: String) {

    }

    /**
     * Hides the data container and shows the COMMON error state; hideError reverses both.
     * invalidateOptionsMenu makes the menu be rebuilt.
     */
    @SuppressLint("RestrictedApi")
    override fun showError(error: ItemErrorType) {
        invalidateOptionsMenu()
        binding.newsDataContainer.visibility = View.GONE
        binding.dataStateView.showError(ItemContentType.COMMON, error)
    }

    /**
     * Connectivity decides where the presenter loads from: server only while online, cache only
     * while offline.
     */
    override fun onNetworkAvailable() {
        presenter.dataSource = DataSource.ONLY_SERVER
        presenter.isNetworkAvailable = true
    }

    override fun onNetworkUnavailable() {
        presenter.dataSource = DataSource.ONLY_CACHE
        presenter.isNetworkAvailable = false
    }

    /**
     * Any earlier registration from this activity is removed first, so the presenter can call this
     * repeatedly without stacking receivers. The activity itself listens for CONNECTIVITY_ACTION
     * changes.
     */
    internal fun initNetworkStateReceiver() {
        if (::networkStateReceiver.isInitialized) unregisterReceiver(networkStateReceiver)
        networkStateReceiver = NetworkStateReceiver(this).apply { addListener(this@CommonElementViewerActivity) }
        this@CommonElementViewerActivity.registerReceiver(
            networkStateReceiver,
            IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        )
    }

    /**
     * lazy ensures onStart registers and onStop unregisters the same receiver instance.
     */
    private val fcvReceiver by lazy { NavBroadcastHelper.getFCVCommandReceiver(this, presenter as IFormViewerMvpPresenter) }

    override fun onStart() {
        super.onStart()
        // The action string must match the one used by whoever broadcasts form-component
        // navigation commands.
        val intentFilter = IntentFilter().apply {
            addAction("FormComponentViewerNavigationAction")
        }
        // RECEIVER_NOT_EXPORTED means broadcasts from other apps do not reach this receiver.
        ContextCompat.registerReceiver(this, fcvReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    override fun onStop() {
        // Paired with the registration in onStart, and undone before the base class stops.
        unregisterReceiver(fcvReceiver)
        super.onStop()
    }

    override fun onDestroy() {
        // On a configuration change the kept presenter still calls this activity's
        // initNetworkStateReceiver, which unregisters the receiver itself.
        if (::networkStateReceiver.isInitialized && !isChangingConfigurations) unregisterReceiver(networkStateReceiver)
        super.onDestroy()
    }

    override fun hideError() {
        binding.apply {
            dataStateView.visibility = View.GONE
            newsDataContainer.visibility = View.VISIBLE
        }
    }

    /**
     * super.setData runs first, then the error state is cleared and the fields shared by all
     * layouts are filled. The layout chosen from the item's layout and type then picks one of four
     * paths, and any layout string not listed falls back to the news card.
     */
    override fun setData(data: Item) {
        super.setData(data)
        hideError()
        initCommonData(data)
        when (getLayout(data.layout, data.type)) {
            "card:basic:view" -> {
                // A basic card gets command buttons and a presenter-side DataItem mapping before
                // its views are shown. It also gets the social bar and, when it has an items
                // header setting, a schedule list.
                initCommandButtons(data)
                presenter.mapItemToDataItem(data)
                initBasicCardView()
                initBasicCardData(data)
                // An items header turns the card into a schedule list
                if (!data.layoutSettings.isNullOrEmpty()) {
                    data.layoutSettings
                        ?.firstOrNull { layoutSetting -> layoutSetting.type == LayoutSettingTypes.ITEMS_HEADER.value }
                        ?.let {
                            initItemHeader(it)
                            initSectionSchedule(data)
                        }
                }
                // Like and dislike start states and the comments position must be set before the
                // socials view receives the features.
                initFeaturesStartState(data)
                binding.svSocialsCommon.setData(data.features, data.guid)
            }

            "card:basic_dateTime:view" -> {
                // The date-time card hides the same news views as the basic card, and its title is
                // read as a date.
                initDateTimeCardView()
                initDateTimeCardData(data)
            }

            "card:bigHeader:view" -> navigator.openProject(this, item.guid)
            else -> {
                initNewsCardData(data)
            }
        }
    }

    /**
     * Stores the button and builds a trigger processor from a copy of the current button list,
     * then shows loading. After that the presenter handles the command, and its trigger actions
     * come back through handleTriggerHandlers.
     */
    override fun onSendClick(materialButton: MaterialButton, command: Feature) {
        super.onSendClick(materialButton, command)
        this@CommonElementViewerActivity.materialButton = materialButton
        triggerActionsProcessor = TriggerActionsProcessor().apply {
            buttonList = this@CommonElementViewerActivity.buttonList.toMutableList()
        }
        showLoading(true)
        presenter.onCommandButtonClick(command)
    }

    override fun handleTriggerHandlers(action: TriggerActions) {
        // Needs triggerActionsProcessor and materialButton, which only onSendClick assigns.
        triggerActionsProcessor.invoke(
            actions = action,
            context = this@CommonElementViewerActivity,
            activity = this@CommonElementViewerActivity,
            commandButtonView = materialButton,
            llBottomBarContainer = binding.llBottomBarNewContainer
        )
    }

    private fun initCommonData(data: Item) {
        // Sets the moderation bar from the inherited item's status. initNewsCardData later reads
        // whether this bar is visible.
        binding.onModerationBar.setState(item.status)

        // The views counter is hidden when the item has no "feature:views" feature.
        val viewsFeature = data.features?.firstOrNull { feature -> feature.type == "feature:views" }
        binding.projectEyeCounter.apply {
            if (viewsFeature == null) visibility = View.GONE
            else setData(viewsFeature, data.guid)
        }


        // A non-null status shows the status section, and the four meeting statuses each pick an
        // icon and a label. "published" hides the section. Any other status leaves the section
        // visible with whatever icon and text it already had, and a null status leaves it
        // unchanged.
        data.status?.let { status ->
            binding.llStatusSection.visibility = View.VISIBLE
            binding.ivStatusIcon.visibility = View.VISIBLE
            binding.tvStatusTitle.visibility = View.VISIBLE

            when (status) {
                "meeting_new" -> {
                    binding.ivStatusIcon.setImageResource(R.drawable.ic_meeting_new)
                    binding.tvStatusTitle.text = getString(R.string.status_meeting_new)
                }

                "meeting_approved" -> {
                    binding.ivStatusIcon.setImageResource(R.drawable.ic_meeting_approved_colored)
                    binding.tvStatusTitle.text = getString(R.string.status_meeting_approved)
                }

                "meeting_canceled" -> {
                    binding.ivStatusIcon.setImageResource(R.drawable.ic_meeting_cancelled)
                    binding.tvStatusTitle.text = getString(R.string.status_meeting_canceled)
                }

                "meeting_passed" -> {
                    binding.ivStatusIcon.setImageResource(R.drawable.ic_meeting_passed)
                    binding.tvStatusTitle.text = getString(R.string.status_meeting_passed)
                }

                "published" -> {
                    binding.llStatusSection.visibility = View.GONE
                    binding.ivStatusIcon.visibility = View.GONE
                    binding.tvStatusTitle.visibility = View.GONE
                }
            }
        }

    }

    /**
     * The basic card uses the header container instead of the news header, title, text and social
     * bar.
     */
    private fun initBasicCardView() {
        binding.clHeaderContainer.visibility = View.VISIBLE
        binding.newsHeaderDate.visibility = View.GONE
        binding.tvNewsTitle.visibility = View.GONE
        binding.tvNewsText.visibility = View.GONE
        binding.newsHeader.visibility = View.GONE
        binding.svSocialsCommon.hide()
    }

    private fun initBasicCardData(data: Item) {
        binding.headerTitle.text = data.title
        // Page-before and page-after light messages fill the top and bottom texts. If a type
        // appears twice the last one wins, and other setting types are ignored.
        data.layoutSettings?.forEach { layoutSetting ->
            when (layoutSetting.type) {
                LayoutSettingTypes.PAGE_BEFORE_LIGHT_MESSAGE.value -> {
                    binding.tvTopPost.visibility = View.VISIBLE
                    binding.tvTopPost.text = layoutSetting.title
                }

                LayoutSettingTypes.PAGE_AFTER_LIGHT_MESSAGE.value -> {
                    binding.tvBottomPost.visibility = View.VISIBLE
                    binding.tvBottomPost.text = layoutSetting.title
                }

                else -> Unit
            }
        }

        // A null or empty description hides the subtitle rather than showing blank text.
        if (data.description.isNullOrEmpty()) binding.headerSubtitle.visibility = View.GONE
        else binding.headerSubtitle.text = data.description

        // Without an icon source the icon area is hidden. Otherwise the icon loads behind a round
        // mask and is hidden if loading fails. The mask is tinted with the icon's own tint or,
        // when that does not parse, the default for the item type.
        if (item.icon?.src == null) {
            binding.iconContainerBase.visibility = View.GONE
        } else {
            binding.itemIconDecorator.setImageResource(R.drawable.mask_round_40)
            GlideTools.setImageWithGlide(data.icon?.src, binding.itemIcon, onFailed = {
                binding.itemIcon.visibility = View.GONE
            })
            binding.itemIconDecorator.setColorFilter(
                ItemUiSelector.parseItemColor(data.icon?.tint) ?: ItemUiSelector.tintIconOf(data.type, this)
            )
        }
    }

    private fun initNewsCardData(data: Item) {
        // Tapping the header opens the author's profile, which onPersonClick skips when the author
        // id is blank.
        binding.newsHeader.setOnClickListener { onPersonClick(data.user?.id) }
        binding.newsHeaderName.text = StringFormatter.formatName(data.user)
        binding.newsHeaderDate.text = DateFormatter.formatToDateTime(item.createDate.orEmpty(), this)

        MarkdownProvider.setMarkdownOrInvisible(binding.tvNewsTitle, data.title)
        MarkdownProvider.setMarkdownOrInvisible(binding.tvNewsText, data.text)

        // Social actions stay hidden while the item is under moderation, judged by the bar that
        // initCommonData set.
        if (binding.onModerationBar.isVisible) {
            binding.svSocialsCommon.hide()
        } else {
            initFeaturesStartState(data)
            binding.svSocialsCommon.setData(data.features, data.guid)
        }

        val imagePath = data.user?.links?.image.formatUrlImageLink(false)
        // The author avatar is round-cropped, and a stub image replaces it if loading fails.
        GlideTools.setImageWithGlide(
            imageLink = imagePath,
            imageView = binding.newsHeaderImage,
            isRoundCrop = true,
            onFailed = { binding.newsHeaderImage.setImageResource(R.drawable.ic_items_stub) }
        )
    }

    private fun initFeaturesStartState(data: Item) {
        // Restores the comments position saved in SocialFeatures, then seeds like and dislike
        // start states. A null state counts as false.
        binding.svSocialsCommon.setCommentsAdapterPosition(SocialFeatures.clickedViewCommentsPair.first)
        data.features?.forEach { currentFeature ->
            when (currentFeature.type) {
                "feature:likes" -> SocialFeatures.likeSetStartState(currentFeature.state ?: false)
                "feature:dislikes" -> SocialFeatures.dislikeSetStartState(currentFeature.state ?: false)
            }
        }
    }

    private fun initDateTimeCardView() {
        binding.clHeaderContainer.visibility = View.VISIBLE
        binding.newsHeaderDate.visibility = View.GONE
        binding.tvNewsTitle.visibility = View.GONE
        binding.tvNewsText.visibility = View.GONE
        binding.newsHeader.visibility = View.GONE
        binding.svSocialsCommon.hide()
    }

    private fun initDateTimeCardData(data: Item) {
        // The title is treated as a date-time string and formatted; a null title leaves the header
        // empty.
        binding.headerTitle.text = data.title?.let { DateFormatter.formatToDateTime(it, this) }
        if (item.icon?.src == null) {
            binding.iconContainerBase.visibility = View.GONE
        } else {
            binding.itemIconDecorator.setImageResource(R.drawable.mask_round_40)
            GlideTools.setImageWithGlide(data.icon?.src, binding.itemIcon, onFailed = {
                binding.itemIcon.visibility = View.GONE
            })
            binding.itemIconDecorator.setColorFilter(
                ItemUiSelector.parseItemColor(data.icon?.tint) ?: ItemUiSelector.tintIconOf(data.type, this)
            )
        }
        if (data.description.isNullOrEmpty()) binding.headerSubtitle.visibility = View.GONE
        else binding.headerSubtitle.text = data.description
    }

    private fun initItemHeader(layoutSetting: LayoutSetting) {
        binding.llItemsContainer.isVisible = true
        // showAllButton true shows the "show all" link and hides the inline schedule, and false
        // does the opposite. null hides both, because neither comparison holds.
        binding.tvShowAll.isVisible = layoutSetting.showAllButton == true
        binding.rvScheduleContainer.isVisible = layoutSetting.showAllButton == false
        binding.tvItemsHeader.apply {
            text = layoutSetting.title
            val colorBackground = ItemUiSelector.parseItemColor(layoutSetting.background)
            // Falls back to white when the setting's background is missing or cannot be parsed.
            setBackgroundColor(
                colorBackground ?: ContextCompat.getColor(this@CommonElementViewerActivity, R.color.colorWhite)
            )
        }
    }

    private fun initRecyclerView() {
        // Tapping a file component asks the presenter to download it.
        fcvAdapter = FCVAdapter({ data: DataFormComponent -> presenter.downloadFile(data) })

        binding.dynamicAttrViewerContainer.apply {
            layoutManager = LinearLayoutManager(this@CommonElementViewerActivity)
            adapter = fcvAdapter
        }
    }

    private fun initSectionSchedule(data: Item) {
        // The schedule replaces the card body, so the header, images and light messages are
        // hidden.
        binding.apply {
            tvBottomPost.isVisible = false
            newsImage.isVisible = false
            tvTopPost.isVisible = false
            clHeaderContainer.isVisible = false
        }

        initButtonListeners()

        binding.rvScheduleContainer.apply {
            layoutManager = LinearLayoutManager(context)
            // The adapter receives the item click, person click and visibility callbacks plus a
            // lambda returning this activity. The sticky header decorator then reads its headers
            // from the same adapter.
            headersAdapter = CommonListHeaderAdapter(::onItemClick, ::onPersonClick, null, presenter::onItemVisible) {
                this@CommonElementViewerActivity
            }
            adapter = headersAdapter
            StickyHeaderItemDecorator(headersAdapter).attachToRecyclerView(this)
        }

        // Once the list is built, the presenter checks whether items exist. It maps them to diff
        // models only when the list is non-empty, so an empty list never reaches setListData.
        presenter.buildListToDisplay(data) {
            presenter.checkIfItemsPresent(data, it)
            if (!it.items.isNullOrEmpty()) presenter.mapDiffModelList(it)
        }
    }

    private fun initButtonListeners() {
        binding.tvShowAll.setOnClickListener {
            throttleClicks {
                // "Show all" opens the list viewer with the displayed item's guid as both parent
                // and item, an index of -1, no limit and isShowAll true.
                Navigator.navigator.openContentViewer(
                    rootFragment = binding.newsFragmentContainerFrame.id,
                    limit = null,
                    parentItemGuid = presenter.displayedData?.guid.orEmpty(),
                    itemGuid = presenter.displayedData?.guid.orEmpty(),
                    itemIndex = -1,
                    layout = "list:basic:view",
                    isMyRaiting = false,
                    isShowAll = true,
                    activity = this@CommonElementViewerActivity,
                    isMeeting = false,
                    type = "list:base",
                    list = "COMMON_LIST"
                )
            }

        }
    }

    @SuppressLint("SetTextI18n")
    override fun initDatePeriod(dataItem: DataItem) {
        // Reads the "timePeriod" and "datePeriod" strings from the bundle. A blank time period
        // leaves the period section as it was, even when a date period exists.
        val bundle: Bundle = DateFormatter.formatDateTimePeriod(dataItem)
        val timePeriod = bundle.getString("timePeriod").orEmpty()
        val datePeriod = bundle.getString("datePeriod").orEmpty()
        if (timePeriod.isBlank()) return
        binding.clDateTimePeriod.visibility = View.VISIBLE
        binding.tvTimePeriod.text = timePeriod
        binding.tvDatePeriod.text = datePeriod
    }

    internal fun onPersonClick(guid: String?) {
        // Null or blank ids are ignored, so no profile opens for anonymous authors.
        if (guid.isNullOrBlank()) return
        navigator.openOthersProfile(this@CommonElementViewerActivity, guid ?: "")
    }

    internal fun onItemClick(position: Int) {
        throttleClicks {
            // Negative positions, such as RecyclerView's NO_POSITION of -1, are ignored.
            if (position < 0) return@throttleClicks
            val selectItem: DataItem = (headersAdapter.currentList[position] as DIffItemData).item
            // Opens the tapped row with its index in the parent list and the item's totalCount as
            // the limit. isMeeting is true when the status contains "meeting", for example
            // "meeting_new".
            navigateToContentViewer(
                parentItemGuid = presenter.itemGuid,
                itemGuid = selectItem.guid,
                itemIndex = presenter.getPositionInParentList(selectItem.guid),
                layout = getLayout(selectItem.layout, selectItem.type),
                limit = item.totalCount,
                isMeeting = selectItem.status.orEmpty().contains("meeting"),
                type = selectItem.type
            )
        }
    }

    /**
     * Null guids and layout become empty strings before navigation, while type and limit are
     * passed on unchanged.
     */
    internal fun navigateToContentViewer(
        parentItemGuid: String?,
        itemGuid: String?,
        itemIndex: Int,
        layout: String?,
        limit: Int?,
        isMeeting: Boolean,
        type: String?
    ) {
        // limit is passed on as the list's limit. Unlike "show all", isShowAll stays false.
        Navigator.navigator.openContentViewer(
            rootFragment = binding.newsFragmentContainerFrame.id,
            limit = limit,
            parentItemGuid = parentItemGuid.orEmpty(),
            itemGuid = itemGuid.orEmpty(),
            itemIndex = itemIndex,
            layout = layout.orEmpty(),
            isMyRaiting = false,
            activity = this@CommonElementViewerActivity,
            isMeeting = isMeeting,
            type = type,
            list = "COMMON_LIST"
        )
    }
}
