/*
 * Provides the base fragment for screens that show one Item with a toolbar, a search mode, a
 * filter, a dots menu of commands, command buttons above the bottom bar and a toolbar shadow that
 * reacts to scrolling. onViewCreated loads the Koin module, takes the navigator from it, builds
 * the text watcher and inflates the toolbar menu. The searchVisible flag is the shared state:
 * startSearch sets it, closeSearch clears it, and the navigation click, back press and every
 * menu-visibility method branch on it. Every search step casts the presenter to ISearch and sends
 * it the search expression or filter. Subclasses hand in the search field through
 * addListenerForSearch, assign llAboveBottomBar before initCommandButtons, and call
 * addToolbarBehaviorDependsScroll to enable the shadow.
 */
package sib.melrovio.ru.core_base.baseClasses.ui.fragment

import org.koin.core.qualifier.named
import org.koin.dsl.module
import android.animation.AnimatorInflater
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import org.koin.android.ext.android.inject
import org.koin.core.context.loadKoinModules
import sib.melrovio.ru.common.enumerations.CommandTypes
import sib.melrovio.ru.common.enumerations.CreatorStarterParams
import sib.melrovio.ru.common.enumerations.CreatorTypes
import sib.melrovio.ru.common.enumerations.EditorStarterParams
import sib.melrovio.ru.common.enumerations.ItemErrorType
import sib.melrovio.ru.common.enumerations.LayoutSettingTypes
import sib.melrovio.ru.common.enumerations.getLayoutFromType
import sib.melrovio.ru.common.providers.INavigationProvider
import sib.melrovio.ru.common.providers.Navigator
import sib.melrovio.ru.common.tools.ItemUiSelector
import sib.melrovio.ru.common.tools.ThrottleClicks
import sib.melrovio.ru.common.tools.dpToPx
import sib.melrovio.ru.common.tools.hideKeyboard
import sib.melrovio.ru.common.tools.showNativeKeyboard
import sib.melrovio.ru.core_base.R
import sib.melrovio.ru.core_base.baseClasses.presentation.presenter.BaseRepositoryPresenter
import sib.melrovio.ru.core_base.baseClasses.presentation.presenter.ISearch
import sib.melrovio.ru.core_base.baseClasses.presentation.view.IBaseRepositoryListView
import sib.melrovio.ru.core_base.baseClasses.ui.IOnBackPressed
import sib.melrovio.ru.core_base.baseClasses.ui.bottom_sheet_fragment.BaseBottomSheetFragment
import sib.melrovio.ru.mediator_models.item.Feature
import sib.melrovio.ru.mediator_models.item.Item
import sib.melrovio.ru.mediator_models.item.ItemSettings

/**
 * Registers one BaseListItemDependencies under the qualifier "baseListItemModule"; its navigator
 * is resolved by get() from whatever INavigationProvider binding Koin already holds.
 */
val baseListItemModule = module {
    single(named("baseListItemModule")) {
        BaseListItemDependencies("baseListItemModule", get())
    }
}

/**
 * The data type is fixed to Item, and the search paths cast presenter to ISearch, so a presenter
 * that does not implement it fails at the first search call.
 */
abstract class BaseListItemFragment<VB : ViewBinding, TPresenter : BaseRepositoryPresenter<*, *,*>>(bindingInflater: (View) -> VB) :
    BaseRepositoryFragment<VB, TPresenter, Item>(bindingInflater), IBaseRepositoryListView<Item>,
    IOnBackPressed {

    /**
     * Read by the navigation click, onBackPressed, createContextMenu, invalidateToolbarMenu,
     * hideSearchIcon, onResume and handleNewChosenFilter to choose between search mode and normal
     * mode.
     */
    var searchVisible: Boolean = false
    /**
     * Must be assigned by the subclass before initCommandButtons runs, because that method reads
     * and fills it.
     */
    lateinit var llAboveBottomBar: LinearLayout
    /**
     * Set by addToolbarBehaviorDependsScroll; while it is null, setShadowBehavior does nothing.
     */
    var shadowView: View? = null
    /**
     * Remembers whether the shadow is currently raised, so the raise and lower animations start
     * only on a change and not on every scroll callback.
     */
    private var shadowShown = false
    /**
     * While this is null, createContextMenu hides the search action.
     */
    var searchEditText: EditText? = null
    var textWatcher: TextWatcher? = null
    lateinit var navigator: INavigationProvider
    /**
     * Last filter read from the filter screen's result; it is passed back to openSearchFilter and
     * to the presenter, and closing search keeps it.
     */
    var chosenComponentsFilter: HashMap<String, ArrayList<String>>? = null
    /**
     * Recomputed in setData; it decides whether the filter action is shown during search.
     */
    var isFilterComponentsExist: Boolean = false
    /**
     * The delegate resolves lazily on first access, which happens in onViewCreated after the
     * module has been loaded.
     */
    private val di: BaseListItemDependencies by inject(named("baseListItemModule"))
    private val shadowAnimDuration = 200L
    /**
     * One throttle is shared by person clicks, post clicks and command-button clicks, and each of
     * them wraps its action in invoke.
     */
    val throttleClicks = ThrottleClicks()
    open var backNavButtonAlwaysVisible = false

    override fun onViewCreated(view: View, sis: Bundle?) {
        super.onViewCreated(view, sis)
        // The module has to be loaded before di is first read on the next line.
        loadKoinModules(baseListItemModule)
        navigator = di.navigator
        textWatcher = object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            // Each change, including the one caused by clearing the field, is sent to the
            // presenter as the search expression, and a null sequence is sent as an empty string.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The clear item is shown while the field still has text.
                toolbar.menu.findItem(R.id.list_viewer_action_search_clear_text).isVisible =
                    !s.isNullOrEmpty()
                (presenter as ISearch).applySearchExpression(s ?: "")
            }

            override fun afterTextChanged(s: Editable?) {}

        }
        toolbar.apply {
            // tenantGone can later replace this icon with the exit icon.
            setNavigationIcon(R.drawable.ic_action_back_24_black)
            setNavigationOnClickListener {
                // In search mode the back arrow leaves search and keeps the screen open.
                if (searchVisible) {
                    closeSearch()
                } else {
                    requireActivity().onBackPressed()
                }
            }
            // Clearing first leaves the menu holding only the entries inflated next.
            menu.clear()
            inflateMenu(R.menu.item_list_viewer_menu)
            setOnMenuItemClickListener {
                when (it.itemId) {
                    // The entries of this item's submenu carry their own listeners, which
                    // createContextMenu adds.
                    R.id.list_viewer_dots_menu_item -> {
                        // Nothing to do
                    }
                    R.id.list_viewer_action_search -> {
                        startSearch()
                    }
                    R.id.list_viewer_action_search_clear_text -> {
                        clearSearch()
                    }
                    R.id.list_viewer_action_search_filter -> {
                        openSearchFilter()
                    }
                }
                // Every id is reported as handled, including ids not listed above.
                true
            }
        }
        // The item can still be null here, in which case the dots submenu gets no entries and
        // stays hidden.
        invalidateToolbarMenu()
        setToolbarItemsColor()
    }

    override fun setData(data: Item) {
        super.setData(data)
        // A null item or a null or empty filterComponents list gives false, and the filter action
        // then stays hidden during search.
        isFilterComponentsExist = !item?.filterComponents.isNullOrEmpty()
    }

    /**
     * Opens the content viewer, or the element editor for a draft
     *
     * @param [parentItemGuid] Guid of owner item
     * @param [itemGuid] Target item guid
     */
    open fun navigateToContentViewer(
        parentItemGuid: String,
        itemGuid: String,
        itemIndex: Int,
        type: String? = null,
        layout: String?,
        settings: ItemSettings?,
        totalCount: Int? = null,
        isDraft: Boolean,
        isMeeting: Boolean = false,
        list: String? = null,
    ) {
        // For a draft the editor opens, and a dismiss listener reloads the data only when the
        // returned fragment is a BaseBottomSheetFragment; any other result gets no reload.
        if (isDraft) {
            val draftFragment = Navigator.navigator.openElementEditor(activity as FragmentActivity,
                EditorStarterParams(settings, itemGuid = itemGuid, parentGuid = parentItemGuid, fragmentTitle = ""))
            (draftFragment as? BaseBottomSheetFragment<*, *, *>)?.let { it.setCustomDismissListener { presenter.updateData() } }

        } else {
            // The container comes from navigationEventListener, which onAttach in the base class
            // always assigns, and a null layout is passed as an empty string.
            Navigator.navigator.openContentViewer(navigationEventListener.fragmentContainer,
                totalCount,
                parentItemGuid,
                itemGuid,
                itemIndex,
                layout ?: "",
                false,
                activity = requireActivity(),
                isMeeting = isMeeting,
                type = type,
                list = list,)
        }
    }

    /** Opens the element creator and refreshes the data when it is dismissed */
    protected open fun createElement(settings: ItemSettings, payloadGuid: String) {

        // Uses the same reload-on-dismiss pattern as the draft branch of navigateToContentViewer,
        // with an empty title and the CONTENT creator type.
        val draftFragment =
            Navigator.navigator.openElementCreator(requireActivity(),
                CreatorStarterParams(settings, payloadGuid, "", CreatorTypes.CONTENT))
        (draftFragment as? BaseBottomSheetFragment<*, *, *>)?.let { it.setCustomDismissListener { presenter.updateData() } }
    }

    /**
     * createContextMenu rebuilds the command entries from scratch, and this method then appends an
     * information entry when the item has generic items.
     */
    open fun invalidateToolbarMenu() {
        val dots = createContextMenu()
        if (!item?.genericItems.isNullOrEmpty()) {
            dots.subMenu.add(R.string.menu_item_information_title)
                .setOnMenuItemClickListener {
                    actionOpenGenericViewer()
                    true
                }
        }
        // The dots item is visible only outside search and only when the submenu has at least one
        // entry; for example, an item with no menu commands and no genericItems gives size 0, so
        // the item is hidden.
        dots.isVisible = if (searchVisible) false else dots.subMenu.size() != 0
        toolbar.invalidate()
    }

    abstract fun actionOpenGenericViewer()

    /**
     * In search mode handleMenuItemMode has already hidden the search action, so this method
     * changes it only outside search.
     */
    fun hideSearchIcon() {
        if (!searchVisible) {
            val searchMenuItem = toolbar.menu.findItem(R.id.list_viewer_action_search)
            searchMenuItem.isVisible = false
        }
    }

    override fun onResume() {
        super.onResume()
        // When the screen comes back while still in search mode, this shows the field again and
        // reapplies its colours.
        if (searchEditText != null && searchVisible) initToolbarEditText()
    }

    /**
     * Both search callbacks only stop the loading indicator; nothing else in this class reacts to
     * them.
     */
    override fun setSearchResult(data: Item) {
        showLoading(false)
    }

    override fun setSearchEmpty(error: ItemErrorType) {
        showLoading(false)
    }

    /**
     * Entering search and clearing it send a single space to the presenter, while closeSearch
     * sends an empty string.
     */
    protected open fun startSearch() {
        searchVisible = true
        toolbar.title = ""

        (presenter as ISearch).applySearchExpression(" ")
        // Hides the search and dots actions and shows the filter action only if the item has
        // filter components.
        handleMenuItemMode(toolbar.menu, true)
        toolbar.invalidate()
        // The field is made visible before it takes focus and the keyboard is requested.
        initToolbarEditText()
        searchEditText?.requestFocus()
        searchEditText?.showNativeKeyboard()
    }

    protected open fun closeSearch() {
        searchVisible = false
        // If the watcher is attached, clearing a non-empty field sends an empty expression and
        // hides the clear action before the remaining steps run.
        searchEditText?.text?.clear()
        toolbar.title = item?.title
        handleMenuItemMode(toolbar.menu, false)
        // The filter icon goes back to grey even though chosenComponentsFilter is kept, so the
        // next search starts with a grey icon.
        toolbar.findItemAndSetColor(R.id.list_viewer_action_search_filter,
            R.color.colorGrey)
        toolbar.invalidate()
        (presenter as ISearch).closeSearch()
        (presenter as ISearch).applySearchExpression("")
        hideKeyboard()
        // INVISIBLE keeps the field's layout space, while onResume and startSearch bring it back.
        searchEditText?.visibility = View.INVISIBLE
        hideError()
    }

    /**
     * Search mode stays on here: clearing the text fires the watcher with an empty string, then a
     * space is sent, so the presenter's last expression is a space.
     */
    protected open fun clearSearch() {
        searchEditText?.text?.clear()
        hideError()
        (presenter as ISearch).applySearchExpression(" ")

        handleMenuItemMode(toolbar.menu, true)
    }

    protected open fun openSearchFilter() {
        // A null guid is sent as an empty string and a null filter as an empty map.
        Navigator.navigator.openSearchFilter(this, item?.guid ?: "", chosenComponentsFilter ?: hashMapOf())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results that are OK and carry request code 982 reach handleNewChosenFilter; all
        // others go only to super.
        if (resultCode == Activity.RESULT_OK && requestCode == 982) {
            handleNewChosenFilter(data)
        }
    }

    private fun initToolbarEditText() {

        searchEditText?.apply {
            visibility = View.VISIBLE
            setHintTextColor(ContextCompat.getColor(requireContext(), R.color.colorGrey))
            setTextColor(ContextCompat.getColor(requireContext(), R.color.colorToolbarIcons))
        }
    }

    private fun handleNewChosenFilter(data: Intent?) {
        // A null intent or a missing extra gives a null filter, which the presenter then receives
        // as an empty map.
        chosenComponentsFilter = data?.getSerializableExtra("SEARCH_FILTER_DATA") as HashMap<String, ArrayList<String>>?
        (presenter as ISearch).applySearchFilter(chosenComponentsFilter ?: hashMapOf())

        // The tint changes only in search mode, because only there is the filter action visible;
        // the icon turns accent when at least one key is chosen and grey otherwise.
        if (searchVisible) {
            toolbar.menu.findItem(R.id.list_viewer_action_search_filter).icon.let {
                if (chosenComponentsFilter.isNullOrEmpty()) {
                    it.setTint(ContextCompat.getColor(requireContext(), R.color.colorGrey))
                } else {
                    it.setTint(ContextCompat.getColor(requireContext(), R.color.colorAccent))
                }
            }
        }
    }

    /**
     * Stores the field and attaches the shared watcher; the watcher has to exist already, which
     * onViewCreated ensures.
     */
    protected fun addListenerForSearch(editText: EditText) {
        searchEditText = editText
        searchEditText?.addTextChangedListener(textWatcher)
    }

    /**
     * Also stores the given field, so searchEditText stays non-null after the watcher has been
     * removed.
     */
    protected fun removeListenerForSearch(editText: EditText) {
        searchEditText = editText
        searchEditText?.removeTextChangedListener(textWatcher)
    }

    /**
     * With searchActive true, search and dots are hidden and the filter follows
     * isFilterComponentsExist; with false, search is shown, dots depend on the submenu size, and
     * the filter is hidden. Unlike createContextMenu, this shows search whether or not a field
     * exists. The dots count is always read from toolbar.menu, whichever menu is passed in.
     */
    fun handleMenuItemMode(menu: Menu, searchActive: Boolean) {
        val dots = toolbar.menu.findItem(R.id.list_viewer_dots_menu_item)
        val searchMenuItem = menu.findItem(R.id.list_viewer_action_search)
        val dotsMenuItem = menu.findItem(R.id.list_viewer_dots_menu_item)
        val filterSearch = menu.findItem(R.id.list_viewer_action_search_filter)
        searchMenuItem.isVisible = !searchActive
        dotsMenuItem.isVisible = if (searchActive) false else dots.subMenu.size() != 0
        filterSearch.isVisible = if (searchActive) isFilterComponentsExist else false
    }

    /**
     * In search mode the first back press only closes search and returns false; outside search the
     * base class decides.
     */
    override fun onBackPressed(): Boolean =
        if (!searchVisible) {
            super.onBackPressed()
        } else {
            closeSearch()
            false
        }

    /**
     * A null or blank guid still goes through the throttle but opens nothing.
     */
    fun onPersonClick(guid: String?) {
        throttleClicks.invoke {
            if (guid.isNullOrBlank().not())
                navigator.openOthersProfile(requireActivity(), guid ?: "")
        }
    }

    open fun onPostClick(id: String, type: String) {
        throttleClicks.invoke {
            onPostClickWithoutThrottle(id, type)
        }
    }

    fun onPostClickWithoutThrottle(
        id: String,
        type: String,
        isMeeting: Boolean = false,
    ) {
        // Opens the viewer with an empty parent guid and index -1, and the layout is derived from
        // the post type.
        navigator
            .openContentViewer(layout = getLayoutFromType(type),
                activity = requireActivity(),
                isMeeting = isMeeting,
                itemGuid = id,
                itemIndex = -1,
                parentItemGuid = "",
                isMyRaiting = false)
    }

    /**
     * Nothing happens when argumentView is null. Otherwise the alpha_fade animator targets the
     * view with an ArgbEvaluator, so its values are blended as colours. The layout manager cast
     * requires a LinearLayoutManager, and both scroll callbacks re-check the shadow state.
     */
    fun addToolbarBehaviorDependsScroll(
        recyclerView: RecyclerView,
        argumentView: View? = null,
    ) {

        this.shadowView = argumentView
        shadowView?.let {
            (AnimatorInflater.loadAnimator(activity,
                R.animator.alpha_fade) as ObjectAnimator).apply {
                setTarget(argumentView)
                setEvaluator(ArgbEvaluator())
            }.also { colorAnim ->
                val lm = recyclerView.layoutManager as LinearLayoutManager
                recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        setShadowBehavior(lm, colorAnim)
                    }

                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        setShadowBehavior(lm, colorAnim)
                    }
                })
            }
        }
    }

    /**
     * When the first completely visible position is 0, a raised shadow is lowered; any other value
     * raises a lowered one. For example, once item 0 scrolls partly out, the position becomes 1,
     * so the view animates to translationZ 20 and the colour animator runs forward; scrolling back
     * to 0 reverses both. An empty list reports -1, which counts as not 0 and raises the shadow.
     */
    fun setShadowBehavior(lm: LinearLayoutManager, colorAnim: ObjectAnimator) {

        shadowView?.let {
            if (lm.findFirstCompletelyVisibleItemPosition() == 0 && shadowShown) {
                shadowShown = false
                it.animate().setDuration(shadowAnimDuration).translationZ(0f)
                colorAnim.reverse()
            } else if (lm.findFirstCompletelyVisibleItemPosition() != 0 && !shadowShown) {
                shadowShown = true
                it.animate().setDuration(shadowAnimDuration).translationZ(20f)
                colorAnim.start()
            }
        }
    }

    /**
     * Collects every feature that has at least one ABOVE_BOTTOM_BAR layout setting. Buttons are
     * added only while the bar is hidden, so once a call has shown it, later calls add nothing.
     * The weightSum equals the button count and each button has weight 1 with width 0, so three
     * features give three equal thirds of the bar.
     */
    protected fun initCommandButtons(data: Item) {
        val list = mutableListOf<Feature>()
        data.features?.forEach { feature ->
            if (!feature.layoutSettings.isNullOrEmpty()) {
                feature.layoutSettings?.let { layouts ->
                    if (layouts.filter { it.type == LayoutSettingTypes.ABOVE_BOTTOM_BAR.value }.isNotEmpty()) {
                        list.add(feature)
                    }
                }
            }
        }
        llAboveBottomBar.apply {
            if (list.isNotEmpty() && !isVisible) {
                isVisible = true
                weightSum = list.count().toFloat()

                if (list.count() > 1)
                    // Sorts by the sortOrder of each feature's first layout setting, which need
                    // not be its ABOVE_BOTTOM_BAR setting; compareValues places null before any
                    // value.
                    list.sortWith(kotlin.Comparator { x, y ->
                        compareValues(x.layoutSettings?.first()?.sortOrder, y.layoutSettings?.first()?.sortOrder)
                    })
                // Tags follow the sorted order: Option0, Option1 and so on.
                list.forEachIndexed { index, feature ->
                    addView(addCommandButton("Option${index}", feature))
                }
            }
        }
    }

    /**
     * Takes the title and colours from the first ABOVE_BOTTOM_BAR setting, and falls back to white
     * text and an accent background when parseItemColor returns null. If no such setting exists,
     * the title stays empty and both colours stay 0.
     */
    private fun addCommandButton(sId: String, feature: Feature): MaterialButton {
        var textColor = 0
        var backColor = 0
        var title = ""

        feature.layoutSettings?.let {
            it.firstOrNull {
                    it.type == LayoutSettingTypes.ABOVE_BOTTOM_BAR.value
                }?.apply {
                    title = this.title
                    textColor = ItemUiSelector.parseItemColor(this.textColor)
                        ?: ContextCompat.getColor(requireContext(), R.color.colorWhite)
                    backColor = ItemUiSelector.parseItemColor(this.background)
                        ?: ContextCompat.getColor(requireContext(), R.color.colorAccent)
                }
        }
        val materialButton = MaterialButton(
            ContextThemeWrapper(requireContext(),
                R.style.MaterialButtonCommand)).apply {
            setTextColor(textColor)
            setBackgroundColor(backColor)
            layoutParams = LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.MATCH_PARENT,
                1f).apply {
                setMargins(dpToPx(8),
                    dpToPx(3),
                    dpToPx(8),
                    dpToPx(3)) // Left, TOP, RIGHT, BOTTOM
            }
            text = title
            isVisible = true
            setSingleLine(true)
            gravity = Gravity.CENTER
            tag = sId
            // The id is the hash of the tag, so equal tags such as Option0 always give the same
            // id.
            id = sId.hashCode()
            // Clicks are throttled and passed to onSendClick together with the button and its
            // feature.
            setOnClickListener {
                throttleClicks.invoke {
                    onSendClick(this, feature)
                }
            }
        }
        return materialButton
    }

    /**
     * Does nothing by default, so command buttons have no effect unless a subclass overrides this
     * method.
     */
    open fun onSendClick(materialButton: MaterialButton, command: Feature) {

    }

    fun backButtonHandle() {
        requireActivity().onBackPressed()
    }

    /**
     * Shows search only outside search mode and only when a field exists, shows the filter during
     * search when components exist (and never hides it here), and then rebuilds the dots submenu.
     * It returns the dots item so the caller can add entries and set its visibility.
     */
    fun createContextMenu(): MenuItem {
        val searchMenuItem = toolbar.menu.findItem(R.id.list_viewer_action_search)
        searchMenuItem?.isVisible = !searchVisible && searchEditText != null
        if (searchVisible && isFilterComponentsExist) {
            val filterSearch = toolbar.menu.findItem(R.id.list_viewer_action_search_filter)
            filterSearch?.isVisible = true
        }

        val dots = toolbar.menu.findItem(R.id.list_viewer_dots_menu_item)
        // Clearing first keeps repeated calls from stacking up duplicate entries.
        dots.subMenu.clear()

        item?.features?.let { features ->
            features.filter {
                CommandTypes.isCommand(it.type)
            }.forEach { command ->
                command.layoutSettings?.let { layoutSetting ->
                    if (layoutSetting.isNotEmpty()) {
                        // One entry is added per "command:menu" setting; for example, a share
                        // command with two such settings gets two identical entries, and one with
                        // none gets no entry.
                        val count = layoutSetting.filter { it.type == "command:menu" }.size
                        repeat(count) {
                            // Command types other than add, share and qrcode add nothing.
                            when (command.type) {
                                "command:add" -> {
                                    dots.subMenu.add(command.title).setOnMenuItemClickListener {
                                        // Missing settings become a default ItemSettings and a
                                        // missing payload guid becomes an empty string.
                                        createElement(command.settings ?: ItemSettings(),
                                            command.payload?.guid ?: "")
                                        return@setOnMenuItemClickListener true
                                    }
                                }
                                "command:share" -> {
                                    dots.subMenu.add(command.title).setOnMenuItemClickListener {
                                        // Sends the command's settings url as plain text through
                                        // the system chooser.
                                        val sendIntent: Intent = Intent().apply {
                                            action = Intent.ACTION_SEND
                                            putExtra(Intent.EXTRA_TEXT, command.settings?.url)
                                            type = "text/plain"
                                        }
                                        val shareIntent =
                                            Intent.createChooser(sendIntent, null)
                                        startActivity(shareIntent)
                                        return@setOnMenuItemClickListener true
                                    }
                                }
                                "command:qrcode" -> {
                                    dots.subMenu.add(command.title).setOnMenuItemClickListener {
                                        Navigator.navigator.run {
                                            openScanner(requireActivity())
                                        }
                                        return@setOnMenuItemClickListener true
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return dots
    }
}
