/*
 * Shows one Item and turns its features into actions: a toolbar overflow submenu and a row of
 * command buttons above the bottom bar. setData stores the item and invalidates the options menu,
 * so onPrepareOptionsMenu rebuilds the submenu through createContextMenu and reFillElementEditMenu
 * each time. Delete and cancel entries go through a confirmation dialog before calling the
 * presenter, and onItemDeleted reports the result by closing the screen or showing a toast.
 * Subclasses must assign both bottom-bar layouts before calling initCommandButtons, and handle
 * button clicks by overriding onSendClick.
 */
package sib.melrovio.ru.core_base.baseClasses.ui.activity

import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.widget.LinearLayout

import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding

import com.google.android.material.button.MaterialButton

import io.realm.RealmList

import sib.melrovio.ru.common.enumerations.CommandTypes
import sib.melrovio.ru.common.enumerations.CreatorTypes
import sib.melrovio.ru.common.enumerations.EditorStarterParams
import sib.melrovio.ru.common.enumerations.LayoutSettingTypes
import sib.melrovio.ru.common.tools.Dialogs
import sib.melrovio.ru.common.tools.ItemUiSelector
import sib.melrovio.ru.common.tools.ThrottleClicks
import sib.melrovio.ru.common.tools.UITools
import sib.melrovio.ru.common.tools.dpToPx
import sib.melrovio.ru.common.tools.toast
import sib.melrovio.ru.core_base.R
import sib.melrovio.ru.core_base.baseClasses.presentation.presenter.BaseActivityPresenter
import sib.melrovio.ru.core_base.baseClasses.presentation.presenter.IBaseRepositoryPresenter
import sib.melrovio.ru.core_base.baseClasses.presentation.view.IBaseRepositoryItemView
import sib.melrovio.ru.core_base.baseClasses.ui.bottom_sheet_fragment.BaseBottomSheetFragment
import sib.melrovio.ru.mediator_models.item.Feature
import sib.melrovio.ru.mediator_models.item.Item
import sib.melrovio.ru.mediator_models.item.ItemSettings

abstract class BaseItemViewerActivity<VB : ViewBinding, TPresenter : BaseActivityPresenter<Item, *, *>>(
    bindingInflater: (LayoutInflater) -> VB
) : BaseRepositoryActivity<VB, TPresenter, Item>(bindingInflater),
    IBaseRepositoryItemView<Item> {

    /**
     * Set only by setData; menu preparation checks isInitialized so the overflow entry stays
     * hidden until data arrives.
     */
    lateinit var item: Item
    /**
     * Must be assigned by the subclass before initCommandButtons, which clears this row and adds
     * the buttons to it.
     */
    lateinit var llAboveBottomBar: LinearLayout
    lateinit var llAboveBottomBarContainer: LinearLayout

    /**
     * Holds exactly the buttons currently in llAboveBottomBar; it is cleared together with the row
     * and refilled by addCommandButton.
     */
    protected var buttonList: MutableList<MaterialButton> = mutableListOf()

    /**
     * Set by setIsFromPush; nothing shown in this class reads it.
     */
    private var isFromPush: Boolean = false
    private var isToolbarDark: Boolean = false

    /**
     * Shared by every command button, so it throttles clicks across the whole row, not per button.
     */
    val throttleClicks = ThrottleClicks()

    open fun isToolbarDark(): Boolean = isToolbarDark

    override fun setData(data: Item) {

        item = data

        // Forces onPrepareOptionsMenu to run again, so the overflow submenu reflects the new
        // item's features.
        invalidateOptionsMenu()
    }

    override fun setIsFromPush() {

        this.isFromPush = true
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {

        menuInflater.inflate(R.menu.item_viewer_menu, menu)

        return super.onCreateOptionsMenu(menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {

        // Runs on every menu invalidation. Before setData the dots entry is hidden instead of
        // built, which avoids touching an uninitialized item.
        menu?.run {

            findItem(R.id.item_viewer_dots_menu_item)?.let { dotMenuItem ->

                if (::item.isInitialized) {

                    reFillElementEditMenu(dotMenuItem, item)

                } else {

                    dotMenuItem.isVisible = false
                }
            }

            findItemAndSetColor(R.id.item_viewer_dots_menu_item, R.color.colorToolbarIcons)
        }

        // Returning true keeps the menu displayed, whether or not the dots entry ended up visible.
        return true
    }

    /**
     * Builds the command entries first, then appends an information entry when genericItems is
     * non-empty. The dots entry stays visible only if at least one entry was added.
     */
    fun reFillElementEditMenu(dotMenuItem: MenuItem, thisItem: Item) {

        val menuItem = createContextMenu(dotMenuItem, thisItem)

        // A null or empty genericItems list adds nothing, so no information entry appears.
        thisItem.genericItems?.takeIf { it.isNotEmpty() }?.run {

            menuItem.subMenu.add(R.string.menu_item_information_title)
                .setOnMenuItemClickListener {

                    openGenericViewer()

                    true
                }
        }

        // Example: an item with no command features and no genericItems leaves the submenu at size
        // 0, so the dots icon is hidden.
        menuItem.isVisible = menuItem.subMenu.size() != 0
    }

    abstract fun openGenericViewer()

    /**
     *  Удаление Item-а
     */
    private fun onDeleteMenuActionClick(guid: String, settings: ItemSettings?) {

        // The presenter's delete request runs only after the red confirm button is pressed. Cancel
        // does nothing.
        with(Dialogs) { createDialog(
            getString(R.string.message_confirmation_dialog_title),
            getString(R.string.dialog_deletion_confirm_text),
            UITools.getRedString(this@BaseItemViewerActivity, R.string.button_delete_title),
            { presenter.requestDeleteElement(guid, settings) },
            getString(R.string.button_cancel_title),
            {}
        ) }.show()
    }

    private fun onCancelMenuActionClick(guid: String, feature: Feature?) {

        // Dialog texts come from the feature's first trigger settings. A missing title falls back
        // to a string resource, a missing message becomes an empty string, and missing button
        // labels fall back to string resources.
        with(Dialogs) { createDialogWithCustomBackground(
            feature?.title ?: getString(R.string.message_confirmation_dialog_title),
            feature?.triggers?.firstOrNull()?.settings?.title ?: "",
            feature?.triggers?.firstOrNull()?.settings?.buttonYes ?: getString(R.string.button_delete_title),
            { presenter.requestCancelElement(guid, feature?.settings) },
            feature?.triggers?.firstOrNull()?.settings?.buttonNo ?: getString(R.string.button_cancel_title),
            {}, backGround = R.drawable.shape_round_corners_12dp
        ) }.show()
    }

    override fun onItemDeleted(success: Boolean) {

        when (success) {

            // A successful delete leaves the screen through onBackPressed. A failure keeps the
            // screen open and shows a toast.
            true -> onBackPressed()
            false -> this.toast(getString(R.string.message_element_deletion_error_title))
        }
    }

    /**
     * Кнопки 'над нижней навигационной плашкой'
     */
    protected fun initCommandButtons(data: Item) {

        // Collects features that have at least one layout setting of type ABOVE_BOTTOM_BAR. Null
        // or empty layoutSettings skip the feature.
        val layoutSettingsList = mutableListOf<Feature>()

        data.features?.forEach { feature ->

            val layoutSettings = feature.layoutSettings

            if (!layoutSettings.isNullOrEmpty()) {

                val filtered = layoutSettings.filter {
                    it.type == LayoutSettingTypes.ABOVE_BOTTOM_BAR.value
                }

                if (filtered.isNotEmpty()) {

                    layoutSettingsList.add(feature)
                }
            }
        }

        // The row and buttonList are cleared together, so a rebuild never leaves buttons from the
        // previous item behind.
        llAboveBottomBar.removeAllViews()
        buttonList.clear()

        if (layoutSettingsList.isNotEmpty()) {

            // Existing buttons are removed first, so each call rebuilds the bar from the
            // current features.
            if (llAboveBottomBar.childCount < layoutSettingsList.size) {

                llAboveBottomBarContainer.isVisible = true

                llAboveBottomBar.isVisible = true

                // Each button has weight 1, so a weightSum equal to the count splits the row
                // evenly. Example: with three features, each button gets one third of the width.
                llAboveBottomBar.weightSum = layoutSettingsList.size.toFloat()

                /// Упорядочиваем команды
                if (layoutSettingsList.size > 1) {

                    // Sorts by the sortOrder of each feature's first layout setting, which is not
                    // necessarily its ABOVE_BOTTOM_BAR one. compareValues puts a null sortOrder
                    // before any number. Example: sortOrders 2 and 1 produce button order 1, 2.
                    layoutSettingsList.sortWith(
                        Comparator { a, b ->

                            compareValues(
                                a.layoutSettings?.first()?.sortOrder,
                                b.layoutSettings?.first()?.sortOrder
                            )
                        }
                    )
                }

                // The index i comes from the sorted order, so ids are derived from "Option0",
                // "Option1" and so on, left to right.
                layoutSettingsList.forEachIndexed { i, feature ->

                    llAboveBottomBar.addView(addCommandButton("Option${i}", feature).also {

                        it.setOnClickListener {

                            // The click runs the onSendClick hook only when throttleClicks lets it
                            // through.
                            throttleClicks {
                                onSendClick(it as MaterialButton, feature)
                            }
                        }
                    })
                }
            }
        }
    }

    /**
     * Формирование кнопки 'команда'
     */
    private fun addCommandButton(sId: String, feature: Feature): MaterialButton {

        // These defaults stay only when the feature has no ABOVE_BOTTOM_BAR setting.
        // initCommandButtons passes only features that have one.
        var textColor = 0

        var backgroundColor = 0

        var title: CharSequence? = ""

        feature.layoutSettings?.run {

            firstOrNull {
                it.type == LayoutSettingTypes.ABOVE_BOTTOM_BAR.value
            }?.run {

                // A colour that parseItemColor cannot read (null result) falls back to white text
                // on the accent colour.
                textColor = ItemUiSelector.parseItemColor(this.textColor)
                    ?: ContextCompat.getColor(this@BaseItemViewerActivity, R.color.colorWhite)
                backgroundColor = ItemUiSelector.parseItemColor(this.background)
                    ?: ContextCompat.getColor(this@BaseItemViewerActivity, R.color.colorAccent)
                title = this.title
            }
        }

        // A feature with a null isEnabled is treated as enabled.
        val isEnabled = feature.isEnabled ?: true

        return MaterialButton(
            ContextThemeWrapper(
                this@BaseItemViewerActivity,
                R.style.MaterialButtonCommand
            )
        ).apply {

            setTextColor(textColor)
            setBackgroundColor(backgroundColor)
            // A zero width with weight 1 lets the parent's weightSum decide the width.
            layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1F)
                    .apply {
                        setMargins(dpToPx(4), dpToPx(10), dpToPx(4), dpToPx(10))
                    }
            this.isEnabled = isEnabled

            if (!isEnabled) {
                // A from-and-to alpha of 0.6 with fillAfter keeps a disabled button at 60%
                // opacity, on top of disabling it.
                val animation = AlphaAnimation(0.6f, 0.6f)
                animation.fillAfter = true
                this.startAnimation(animation)
            }
            rippleColor = null
            stateListAnimator = null
            elevation = 0F
            text = title
            visibility = View.VISIBLE
            isSingleLine = true
            gravity = Gravity.CENTER
            // The id is the hash of the "Option" string, and the tag carries the feature guid so a
            // button can be matched back to its feature.
            id = sId.hashCode()
            tag = feature.guid
        }.also {

            buttonList.add(it)
        }
    }

    /**
     * Default is a no-op; subclasses override it to run the command for the clicked button.
     */
    open fun onSendClick(materialButton: MaterialButton, command: Feature) {

    }

    /**
     * Контекстное/дополнительное меню в тулбаре
     */
    private fun createContextMenu(dotMenuItem: MenuItem, thisItem: Item): MenuItem {

        val dotSubMenu = dotMenuItem.subMenu

        // Cleared first because the menu is prepared many times; without this, entries would pile
        // up on each invalidation.
        dotSubMenu.clear()

        thisItem.features?.filter {

            CommandTypes.isCommand(it.type)

        }?.forEach { feature ->

            val settingsList = feature.layoutSettings?.filter {

                // One entry is added for each "command:menu" setting, so a feature with two such
                // settings gets two entries. Feature types not listed below add none.
                it.type == "command:menu"
            }

            settingsList?.forEach { _ ->

                when (feature.type) {

                    "command:delete" -> {

                        // A POST delete is shown as a normal-coloured entry and goes through the
                        // cancel flow with the feature's dialog texts. Any other method is shown
                        // in red and goes through plain delete confirmation.
                        when (feature.settings?.method == "POST") {

                            true -> dotSubMenu.add(feature.title).setOnMenuItemClickListener {

                                onCancelMenuActionClick(thisItem.guid, feature)

                                return@setOnMenuItemClickListener true
                            }

                            false -> dotSubMenu.add(UITools.getRedString(this, feature.title)).setOnMenuItemClickListener {

                                onDeleteMenuActionClick(thisItem.guid, feature.settings)

                                return@setOnMenuItemClickListener true
                            }
                        }
                    }


                    "command:baseHttpRequest" -> {

                        dotSubMenu.add(feature.title).setOnMenuItemClickListener {

                            onCancelMenuActionClick(thisItem.guid, feature)

                            return@setOnMenuItemClickListener true
                        }
                    }

                    "command:edit" -> {

                        dotSubMenu.add(feature.title).setOnMenuItemClickListener {

                            // The item counts as a meeting when its status contains "meeting". A
                            // null status is treated as empty and gives CONTENT.
                            val creatorType = if ((thisItem.status ?: "").contains("meeting"))
                                CreatorTypes.MEETING
                            else
                                CreatorTypes.CONTENT

                            if (creatorType.value == CreatorTypes.MEETING.value) {

                                thisItem.formComponents?.run {

                                    // For meetings, the form component named "description" is
                                    // renamed to "Description" in place and appended to the
                                    // feature payload. Repeated clicks append it again.
                                    val fComponents = filter { it.name == "Description".lowercase() }

                                    if (fComponents.isNotEmpty()) {

                                        val fComponent = fComponents.first().apply {

                                            name = "Description"
                                        }

                                        feature.payload?.formComponents?.add(fComponent)
                                    }
                                }
                            }

                            // A missing payload component list is passed as an empty RealmList,
                            // and a missing title as an empty string.
                            val draftFragment = navigator.openElementEditor(
                                this,
                                EditorStarterParams(
                                    feature.settings,
                                    feature.payload?.formComponents ?: RealmList(),
                                    thisItem.guid,
                                    presenter.parentGuid,
                                    feature.title ?: "",
                                    creatorType
                                )
                            )

                            // When the editor is a bottom sheet, closing it asks the presenter to
                            // reload data, so the item shows the edits.
                            if (draftFragment is BaseBottomSheetFragment<*, *, *>) {

                                draftFragment.setCustomDismissListener {

                                    (presenter as IBaseRepositoryPresenter<*>).updateData()
                                }
                            }

                            return@setOnMenuItemClickListener true
                        }
                    }

                    "command:share" -> {

                        dotSubMenu.add(feature.title).setOnMenuItemClickListener {

                            // Shares the feature's settings URL as plain text. A null URL adds a
                            // null extra.
                            val sendIntent = Intent().apply {

                                action = Intent.ACTION_SEND
                                putExtra(Intent.EXTRA_TEXT, feature.settings?.url)
                                type = "text/plain"
                            }

                            // A null chooser title leaves the system's default heading.
                            val shareIntent = Intent.createChooser(sendIntent, null)

                            startActivity(shareIntent)

                            return@setOnMenuItemClickListener true
                        }
                    }
                }
            }
        }

        // Returns the same dots entry it received, now with its rebuilt submenu.
        return dotMenuItem
    }
}
