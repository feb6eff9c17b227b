/*
 * Shows a person's profile screen with a floating action menu built from the commands the
 * presenter loads. setData fills the header, avatar and socials bar, then asks the presenter for
 * commands; initFabs turns them into up to six labelled buttons and, past six, sends the rest to a
 * dialog opened from fabMore. Tapping fabDots runs fabOpenCloseAction, which animates the dimming,
 * the tint and each button through the presenter's showIn and showOut, then flips isFabEnabled.
 * Buttons and their labels sit in presenter.fabViews and presenter.layoutViews at matching
 * indices. A broadcast receiver, live from onStart to onStop, passes form-component navigation
 * commands to the presenter.
 */
package sib.melrovio.ru.feature_viewer_profile.ui.activity

import android.animation.ValueAnimator
import android.content.BroadcastReceiver
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewPropertyAnimator
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.jakewharton.rxbinding3.view.clicks

import kotlin.random.Random

import sib.melrovio.ru.common.autodisposable.AutoDisposable
import sib.melrovio.ru.common.autodisposable.disposeOnDestroy
import sib.melrovio.ru.common.enumerations.CreatorStarterParams
import sib.melrovio.ru.common.enumerations.CreatorTypes
import sib.melrovio.ru.common.enumerations.ItemContentType
import sib.melrovio.ru.common.enumerations.ItemErrorType
import sib.melrovio.ru.common.enumerations.LayoutSettingTypes
import sib.melrovio.ru.common.glide.GlideTools
import sib.melrovio.ru.common.providers.Navigator
import sib.melrovio.ru.common.tools.dpToPx
import sib.melrovio.ru.common.tools.formatUrlImageLink
import sib.melrovio.ru.common.tools.ItemUiSelector
import sib.melrovio.ru.common.tools.UITools
import sib.melrovio.ru.core_base.baseClasses.ui.activity.BaseItemViewerActivity
import sib.melrovio.ru.feature_dialog_gratitude.di.GratitudeDialogStarter
import sib.melrovio.ru.feature_view_form_components.contract.NavBroadcastHelper
import sib.melrovio.ru.feature_view_form_components.viewer.FCVAdapter
import sib.melrovio.ru.feature_viewer_profile.R
import sib.melrovio.ru.feature_viewer_profile.databinding.ActivityPersonViewerBinding
import sib.melrovio.ru.feature_viewer_profile.presentation.IPersonViewerView
import sib.melrovio.ru.feature_viewer_profile.presentation.PersonViewerPresenter
import sib.melrovio.ru.feature_viewer_profile.repositories.PersonRepository
import sib.melrovio.ru.mediator_models.data_item.DataFormComponent
import sib.melrovio.ru.mediator_models.item.Feature
import sib.melrovio.ru.mediator_models.item.Item
import sib.melrovio.ru.mediator_models.item.ItemSettings

class PersonViewerActivity :
    BaseItemViewerActivity<ActivityPersonViewerBinding, PersonViewerPresenter>(
        ActivityPersonViewerBinding::inflate
    ), IPersonViewerView {
    /**
     * Assigned through the generated binder, so it cannot be read during construction; this is why
     * fcvReceiver is built lazily.
     */
    @InjectPresenter
    override lateinit var presenter: PersonViewerPresenter
    override var baseRefreshBar: View? = null
    override var baseLoadingView: View? = null
    override fun isToolbarDark() = true
    private val adapter = FCVAdapter()
    /**
     * Lazy so that presenter is first read in onStart, after injection, rather than when the
     * activity is constructed.
     */
    private val fcvReceiver: BroadcastReceiver by lazy {
        NavBroadcastHelper.getFCVCommandReceiver(this, presenter)
    }
    private val autoDisposable: AutoDisposable = AutoDisposable.build(this)
    /**
     * Fallback backgrounds: getNewFab picks one of these at random when a button's icon fails to
     * load.
     */
    private val colorsArray = intArrayOf(
        R.drawable.fab_gradient_0,
        R.drawable.fab_gradient_1,
        R.drawable.fab_gradient_2,
        R.drawable.fab_gradient_3,
        R.drawable.fab_gradient_4,
        R.drawable.fab_gradient_5,
        R.drawable.fab_gradient_6,
        R.drawable.fab_gradient_7,
        R.drawable.fab_gradient_8,
        R.drawable.fab_gradient_9
    )
    /**
     * Read from the intent in onCreate; decides which header branch setData takes.
     */
    private var isOtherProfileView = false
    /**
     * Loaded icons are scaled to fit inside a 24dp square on each button.
     */
    private val glideRequestOptions: RequestOptions =
        RequestOptions().centerInside().override(24.dpToPx(), 24.dpToPx())

    /**
     * Total number of commands; the fabMore handler starts from this value to walk the overflow
     * commands from the end of the list.
     */
    private var optionsCount = 0
    /**
     * Number of commands beyond the fifth when more than six exist, e.g. 8 commands give 8 - 6 + 1
     * = 3; zero means showViewAction leaves fabMore and its title untouched.
     */
    private var dialogOptionsCount = 0
    /**
     * True while the menu is open; flipped at the end of every fabOpenCloseAction.
     */
    private var isFabEnabled = false
    private val iconTint: (FloatingActionButton, Int) -> Unit = { fab, color ->
        fab.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(this, color))
    }
    /**
     * A ViewPropertyAnimator starts on its own, so callers only pass the target alpha for vDim.
     */
    private val dimming: (Float) -> ViewPropertyAnimator =
        { alpha ->
            binding.vDim.animate().setDuration(300).alpha(alpha)
        }
    /**
     * With more than this many commands, only fabCount - 1 buttons are created and the rest go to
     * the dialog.
     */
    private val fabCount = 6

    @ProvidePresenter
    fun providePresenter(): PersonViewerPresenter {
        // Builds a fresh presenter and repository on every call; the binder calls this when it
        // needs a presenter for the "presenter" tag.
        return PersonViewerPresenter(PersonRepository())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be set before setData runs, since setData branches on it; defaults to the
        // own-profile layout.
        isOtherProfileView = intent.getBooleanExtra("OTHER_PROFILE", false)
        createSupportActionBar(binding.topToolbar)
        this.baseLoadingView = binding.personViewerLoadingView
        initUi()
    }

    override fun openGenericViewer() {
        navigator.openGenericViewer(presenter.itemGuid, -1)
    }

    /**
     * initFabs runs once presenter.getCommands has filled presenter.commandList (off the main thread).
     */
    override fun setData(data: Item) {
        super.setData(data)
        presenter.getCommands(data) { initFabs() }

        if (isOtherProfileView) {
            // Another person's profile has no socials bar, so the FAB container only needs a 12dp
            // bottom margin.
            val params = binding.llFabsAndNamesContainer.layoutParams as CoordinatorLayout.LayoutParams
            params.setMargins(0, 0, 0, 12.dpToPx())
            binding.llFabsAndNamesContainer.layoutParams = params
            binding.profileTitle.text = item.user?.fullName?.trim()
            binding.userAvatar.setOnClickListener {
                val avatarUrl = item.user?.links?.image
                if (!avatarUrl.isNullOrBlank()) {
                    Navigator.navigator.showPhotoFromFile(avatarUrl.formatUrlImageLink(true) ?: "")
                }
            }
            binding.socials.visibility = View.GONE
        } else {
            binding.profileTitle.text =
                if (item.user?.email == item.title) item.user?.fullName?.trim() else item.title

            binding.userAvatar.setOnClickListener {
                // On the own profile, the avatar link comes from the form component named
                // "avatar", not from user.links as in the other branch.
                val avatarUrl = data.formComponents?.firstOrNull { it.name == "avatar" }?.componentValue
                if (!avatarUrl.isNullOrBlank()) {
                    Navigator.navigator.showPhotoFromFile(avatarUrl.formatUrlImageLink(true) ?: "")
                }
            }

            binding.onModerationBar.setState(item.status)
            // Checked after setState, so the socials bar is filled only when the moderation bar
            // did not show itself.
            if (binding.onModerationBar.isVisible) {
                binding.socials.hide()
            } else {
                binding.socials.setData(
                    list = item.features,
                    guid = item.guid
                )
            }
            // The 56dp bottom padding keeps the last list row clear of the socials bar, and
            // applies only while that bar is visible.
            binding.dynamicAttrViewerContainer.setPadding(
                0,
                16.dpToPx(),
                0,
                if (binding.socials.isVisible) 56.dpToPx() else 0.dpToPx()
            )
        }
    }

    override fun setAvatarImage(url: String?) {
        GlideTools.setImageWithGlide(
            url,
            binding.userAvatar,
            onFailed = {
                binding.userAvatar.setBackgroundResource(
                    UITools.getAvatarBg(resources, UITools.getColorIndex(item.guid))
                )
                binding.userAvatar.setImageResource(R.drawable.avatar_placeholder_person_big)
            }
        )
    }

    override fun loadStatusIcon(url: String?) {
        // A null url becomes an empty path; only "sync" and "Young_specialist" are handled, and
        // any other value leaves both labels as they are.
        val fullUrl = presenter.buildStatusPath(url ?: "")
        when (url) {
            "sync" -> {
                // Shown before loading and hidden again if Glide fails, so a broken icon leaves no
                // empty space.
                binding.profileSyncLabel.visibility = View.VISIBLE
                GlideTools.setImageWithGlide(
                    fullUrl, binding.profileSyncLabel,
                    onFailed = { binding.profileSyncLabel.visibility = View.GONE })
            }
            "Young_specialist" -> {
                binding.profileYoungLabel.visibility = View.VISIBLE
                GlideTools.setImageWithGlide(
                    fullUrl,
                    binding.profileYoungLabel,
                    onFailed = { binding.profileYoungLabel.visibility = View.GONE })
            }
        }
    }

    override fun showIsSynchronized(value: Boolean) {
        binding.profileSyncLabel.visibility = if (value) View.VISIBLE else View.GONE
    }


    override fun showError(error: ItemErrorType) {
        // Error state: hides the profile data, shows the avatar stub and switches to a black back
        // arrow; hideError reverses each of these steps.
        UITools.setStatusBarTextColorLight(this, false)
        binding.profileDataContainer.visibility = View.GONE
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_action_back_24_black)
        binding.topToolbar.visibility = View.VISIBLE
        binding.userAvatarStub.visibility = View.VISIBLE
        binding.dataStateView.showError(ItemContentType.PERSON, error)
    }

    override fun hideError() {
        UITools.setStatusBarTextColorLight(this, true)
        binding.profileDataContainer.visibility = View.VISIBLE
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_action_back_24_white)
        binding.topToolbar.visibility = View.VISIBLE
        binding.userAvatarStub.visibility = View.GONE
        binding.dataStateView.hideMessage()
    }

    override fun showFCVComponents(components: List<DataFormComponent>) {
        // Loading is cleared before the list is handed to the adapter, so the spinner does not
        // stay over the components.
        showLoading(false)
        adapter.submitList(components)
    }

    override fun onStart() {
        super.onStart()
        // Paired with the unregister call in onStop, so the receiver is live only while the
        // activity is started; RECEIVER_NOT_EXPORTED keeps other apps' broadcasts out.
        ContextCompat.registerReceiver(
            this,
            fcvReceiver,
            IntentFilter("FormComponentViewerNavigationAction"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    override fun onStop() {
        unregisterReceiver(fcvReceiver)
        super.onStop()
    }

    override fun showViewAction(action: ((View) -> Unit)?) {
        // Applies the animation to the "more" button and its title only when overflow commands
        // exist.
        if (dialogOptionsCount != 0 && action != null) {
            binding.fabTitleMore.let(action)
            binding.fabMore.let(action)
        }
    }

    private fun initUi() {
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_action_back_24_white)
        binding.dynamicAttrViewerContainer.layoutManager = LinearLayoutManager(this)
        binding.dynamicAttrViewerContainer.adapter = adapter
    }

    private fun getNewFab(command: Feature, sId: String): ImageButton {
        // A BUTTONS layout setting, when present, overrides the command's own icon source and
        // tint.
        val buttons = command.layoutSettings?.firstOrNull { it.type == LayoutSettingTypes.BUTTONS.value }

        val tintColor = buttons?.background ?: command.icon?.tint
        val iconUrl = buttons?.icon?.src ?: command.icon?.src
        // Index is drawn from 0 up to colorsArray.size exclusive, so any of the ten gradients can
        // be chosen.
        val randSrc = colorsArray[Random.nextInt(0, colorsArray.size)]
        val randColor = ContextCompat.getDrawable(this, randSrc)

        val ibDynamicFab = ImageButton(this)
        ibDynamicFab.apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 40.dpToPx()
            ).apply {
                setMargins(0, 0, 0, 16.dpToPx())
            }
            scaleType = ImageView.ScaleType.CENTER
            // mutate gives this button its own drawable state, so setColor below does not recolour
            // other buttons that share shape_fab.
            background = ContextCompat.getDrawable(context, R.drawable.shape_fab)?.mutate()

            (background as GradientDrawable).setColor(
                ItemUiSelector.parseItemColor(tintColor) ?: ItemUiSelector.tintIconOf(item.type, context)
            )
            GlideTools.setImageWithGlide(
                iconUrl, this, onFailed = { this.background = randColor },
                requestOptions = glideRequestOptions
            )
            translationY = height.toFloat()
            visibility = View.INVISIBLE
            // Tag and id both come from sId, e.g. "Option3", so each button can be found by
            // either.
            tag = sId
            id = sId.hashCode()
        }
        // A click runs the command and then closes the menu through onOptionClick.
        ibDynamicFab.setOnClickListener { throttleClicks { onOptionClick(command) } }
        return ibDynamicFab
    }

    private fun getNewLayout(sId: String): LinearLayout {
        val layout = LinearLayout(this).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, 40.dpToPx()
            ).apply {
                setMargins(0, 0, 0, 16.dpToPx())
            }
            visibility = View.INVISIBLE
            tag = sId
            id = sId.hashCode()
        }
        return layout
    }

    private fun getNewTextView(command: Feature, title: String): TextView {
        val textView = TextView(this).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, 32.dpToPx()
            )
            background = ContextCompat.getDrawable(context, R.drawable.shape_fab_title)
            setPadding(16.dpToPx(), 0, 16.dpToPx(), 0)
            gravity = Gravity.CENTER
            textSize = 14f
            ellipsize = TextUtils.TruncateAt.END
            isSingleLine = true
            text = title
        }

        textView.setOnClickListener { throttleClicks { onOptionClick(command) } }
        return textView
    }

    private fun initFabs() {
        // With an empty command list, no buttons are built and no click handlers are subscribed.
        if (presenter.commandList.isNotEmpty()) {
            binding.fabDots.visibility = View.VISIBLE
            initOptionFabs()

            binding.fabDots.backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(baseContext, R.color.colorAccent))

            // Both subscriptions are disposed when the activity is destroyed.
            binding.fabDots.clicks().subscribe { fabOpenCloseAction() }
                .disposeOnDestroy(autoDisposable)

            binding.fabMore.clicks().subscribe {
                val optionsCommandList = ArrayList<Feature>()
                val commandTitleList = ArrayList<String>()
                // Walks back from the last command down to index fabCount - 1. With 8 commands it
                // collects indices 7, 6 and 5, the ones initOptionFabs gave no button.
                var commandIndex: Int = optionsCount

                while (fabCount <= commandIndex) {
                    optionsCommandList.add(presenter.commandList[commandIndex - 1])
                    commandTitleList.add(presenter.commandList[commandIndex - 1].title ?: "")
                    commandIndex--
                }

                // The dialog lists overflow titles from the last command backwards; which indexes
                // optionsCommandList in that same order.
                AlertDialog.Builder(this)
                    .setItems(commandTitleList.toTypedArray()) { dialog, which ->
                        clickOnFabActions(optionsCommandList[which])
                        dialog.dismiss()
                    }
                    .setCancelable(true).show()

                // Opening the dialog also closes the FAB menu.
                fabOpenCloseAction()
            }.disposeOnDestroy(autoDisposable)
        }
    }

    private fun initOptionFabs() {
        var commandIndex: Int = presenter.commandList.size
        optionsCount = commandIndex

        if (commandIndex > fabCount) {
            // Example: 8 commands give dialogOptionsCount 3 and commandIndex 5, so buttons are
            // built for indices 4 down to 0; exactly 6 commands give six buttons and no overflow.
            dialogOptionsCount = commandIndex - fabCount + 1
            commandIndex = fabCount - 1
        }

        // Counts down, so the row for the highest index is added to the containers first, and
        // command 0 ends up last.
        while (1 <= commandIndex) {
            val feature = presenter.commandList[commandIndex - 1]
            var fabTitleText = feature.title
            if (fabTitleText.isNullOrBlank()) {
                // A blank title falls back to the BUTTONS setting's title, then to the default
                // string below.
                feature.layoutSettings?.firstOrNull { it.type == LayoutSettingTypes.BUTTONS.value }
                    ?.let { fabTitleText = it.title }
            }
            // The label row's tag uses commandIndex - 1 while the button's uses commandIndex, e.g.
            // "Option4Title" with "Option5".
            val newLayout = getNewLayout("Option${commandIndex - 1}Title")
            val optionText =
                fabTitleText ?: getString(R.string.text_view_default_transaction)
            val newTextView = getNewTextView(feature, optionText)
            val newFab = getNewFab(feature, "Option$commandIndex")
            // Added in the same step, so index i in layoutViews and in fabViews refers to the same
            // command; fabOpenCloseAction depends on this.
            presenter.layoutViews.add(newLayout)
            presenter.fabViews.add(newFab)
            newLayout.addView(newTextView)
            binding.llFabTitleContainer.addView(newLayout)
            binding.llFabContainer.addView(newFab)
            commandIndex--
        }
    }

    private fun fabOpenCloseAction() {
        // The listener reads these arrays only while running, so filling them in the branches
        // below before start() is enough.
        val colorFrom = FloatArray(3)
        val colorTo = FloatArray(3)
        val colorHsv = FloatArray(3)
        val animToValue = ValueAnimator.ofFloat(0.0f, 1.0f)
        animToValue.duration = 300
        animToValue.addUpdateListener { animation ->
            colorHsv[0] =
                colorFrom[0] + (colorTo[0] - colorFrom[0]) * animation.animatedFraction
            colorHsv[1] =
                colorFrom[1] + (colorTo[1] - colorFrom[1]) * animation.animatedFraction
            colorHsv[2] =
                colorFrom[2] + (colorTo[2] - colorFrom[2]) * animation.animatedFraction

            binding.fabDots.backgroundTintList =
                ColorStateList.valueOf(Color.HSVToColor(colorHsv))
        }

        // Open menu: fade from white back to the accent colour, lift the dimming and hide every
        // button. Closed menu: the reverse.
        if (isFabEnabled) {
            Color.colorToHSV(ContextCompat.getColor(this, R.color.colorWhite), colorFrom)
            Color.colorToHSV(ContextCompat.getColor(this, R.color.colorAccent), colorTo)

            dimming(0.0f)
            iconTint(binding.fabDots, R.color.colorWhite)

            binding.fabDots.setImageResource(R.drawable.avd_close_to_dots)

            // Iterates fabViews' indices into layoutViews too, relying on initOptionFabs having
            // filled both lists in step.
            presenter.fabViews.indices.forEach {
                presenter.showOut(presenter.fabViews[it])
                presenter.showOut(presenter.layoutViews[it])
            }

            showViewAction(presenter::showOut)
        } else {
            Color.colorToHSV(ContextCompat.getColor(this, R.color.colorWhite), colorTo)
            Color.colorToHSV(ContextCompat.getColor(this, R.color.colorAccent), colorFrom)

            dimming(1.0f)
            iconTint(binding.fabDots, R.color.colorAccent)

            binding.fabDots.setImageResource(R.drawable.avd_dots_to_cancel)

            presenter.fabViews.indices.forEach {
                presenter.showIn(presenter.fabViews[it])
                presenter.showIn(presenter.layoutViews[it])
            }

            showViewAction(presenter::showIn)
        }

        // Flipped only after the branch is chosen, so the branch reflects the state before this
        // tap.
        isFabEnabled = !isFabEnabled

        val drawable = binding.fabDots.drawable
        // setImageResource above replaced the drawable; its morph animation runs only if it is an
        // AnimatedVectorDrawable.
        if (drawable is AnimatedVectorDrawable) {
            drawable.start()
        }

        animToValue.start()
    }

    private fun clickOnFabActions(optionsCommandList: Feature) {
        // Only these three command types do anything; any other type is ignored.
        when (optionsCommandList.type) {
            "command:addMeeting" -> {
                navigator.openElementCreator(
                    activity = this,
                    creatorParams = CreatorStarterParams(
                        settings = optionsCommandList.settings ?: ItemSettings(),
                        itemGuid = optionsCommandList.payload?.guid ?: "",
                        fragmentTitle = optionsCommandList.title
                            ?: getString(R.string.bottom_sheet_create_meeting_title),
                        type = CreatorTypes.MEETING
                    ),
                )
            }
            "command:navigate" -> {
                // A missing URL is passed on as an empty string.
                navigator.openDeepLink(this, optionsCommandList.settings?.url ?: "")
            }
            "command:addTransaction" -> {
                // A missing payload guid is passed as an empty string, and the settings may be
                // null.
                GratitudeDialogStarter.startGratitudeDialog(
                    this,
                    optionsCommandList.payload?.guid ?: "",
                    optionsCommandList.settings
                )
            }
        }
    }

    private fun onOptionClick(command: Feature) {
        // Runs the command first, then toggles the menu; this is only called while the menu is
        // open, so it closes.
        clickOnFabActions(command)
        fabOpenCloseAction()
    }
}
