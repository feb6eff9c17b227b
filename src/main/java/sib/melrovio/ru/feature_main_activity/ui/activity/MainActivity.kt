package sib.melrovio.ru.feature_main_activity.ui.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout

import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.google.android.material.bottomnavigation.BottomNavigationView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import ru.melrovio.smp.core.Core
import ru.melrovio.smp.core.util.extension.orZero
import ru.melrovio.smp.feature_chat.FeatureChat
import ru.melrovio.smp.feature_chat.data.event.UnreadMessageCountInConversationsEvent
import ru.melrovio.smp.feature_chat.ui.list.ConversationListFragment
import ru.melrovio.smp.feature_notificator.FeatureNotificator

import sib.melrovio.ru.common.State
import sib.melrovio.ru.common.boundmodules.NewNavigationCommonImpl
import sib.melrovio.ru.common.enumerations.CreatorStarterParams
import sib.melrovio.ru.common.enumerations.CreatorTypes
import sib.melrovio.ru.common.enumerations.ItemErrorType
import sib.melrovio.ru.common.hostApi.IFragmentMenuInteractor
import sib.melrovio.ru.common.hostApi.INavigationEventListener
import sib.melrovio.ru.common.hostApi.ISoftButtonStubApi
import sib.melrovio.ru.common.providers.Navigator
import sib.melrovio.ru.common.tools.UITools
import sib.melrovio.ru.common.tools.getFragmentState
import sib.melrovio.ru.common.tools.hideKeyboard
import sib.melrovio.ru.core_base.baseClasses.ui.IOnBackPressed
import sib.melrovio.ru.core_base.baseClasses.ui.activity.BaseItemViewerActivity
import sib.melrovio.ru.feature_cart.ui.fragment.CartFragment
import sib.melrovio.ru.feature_list_menu.ui.fragment.MenuListFragment
import sib.melrovio.ru.feature_list_notifications.ui.NotificationsListFragment
import sib.melrovio.ru.feature_main_activity.R
import sib.melrovio.ru.feature_main_activity.databinding.ActivityMainBottombarHomeBinding
import sib.melrovio.ru.feature_main_activity.presentation.IMainView
import sib.melrovio.ru.feature_main_activity.presentation.MainPresenter
import sib.melrovio.ru.feature_main_activity.repositories.MainRepository
import sib.melrovio.ru.feature_view_circle_loading.CircleLoadingBar
import sib.melrovio.ru.feature_viewer_favorites.ui.fragment.FavoritesListFragment
import sib.melrovio.ru.feature_viewer_profile.ui.fragment.ProfileViewerFragment
import sib.melrovio.ru.mediator_models.item.ItemSettings
import sib.melrovio.ru.feature_viewer_profile.R as ProfileR

import timber.log.Timber

/**
 * Host screen for the bottom navigation. Optional tabs are added at runtime by feature flags, and
 * each tab's handler opens, re-selects or pops the fragment that has the matching tag.
 */
class MainActivity : BaseItemViewerActivity<ActivityMainBottombarHomeBinding, MainPresenter>(
        ActivityMainBottombarHomeBinding::inflate
), IMainView, INavigationEventListener, ISoftButtonStubApi, BottomNavigationView.OnNavigationItemSelectedListener {

    override var baseRefreshBar: View? = null

    override var baseLoadingView: View? = null

    @InjectPresenter
    override lateinit var presenter: MainPresenter

    @ProvidePresenter
    fun providePresenter(): MainPresenter {
        return MainPresenter(MainRepository())
    }

    private var pushElementGuid: String? = null

    private lateinit var currentLayout: ConstraintLayout
    private lateinit var mainFragmentContainerFrame: FrameLayout
    private lateinit var softButtonsStub: View
    private lateinit var mainLoadingView: CircleLoadingBar

    companion object {
        const val ARG_STARTUP_TAB = "ARG_STARTUP_TAB"
        private const val TOTAL_COUNT_CART_KEY = "TOTAL_COUNT_CART_KEY"
        private const val DIFFERENCE_COUNT_CART_KEY = "DIFFERENCE_COUNT_CART_KEY"

        /** Тег фрагмента создания обратной связи. */
        private const val FEED_BACK_TAG = "CreateElementFragment"

        enum class StartupTabPage {
            MENU, NOTIFICATION_CENTER, CONVERSATIONS, FAVORITES, PROFILE, CART, FEEDBACK
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // initMenu must run before the tab is selected below, because an item that has not been
        // added yet cannot be selected.
        currentLayout = binding.mainLayBottomHome

        initMenu()
        mainFragmentContainerFrame = currentLayout.findViewById(R.id.mainFragmentContainerFrame)
        softButtonsStub = currentLayout.findViewById(R.id.softButtonsStub)
        mainLoadingView = currentLayout.findViewById(R.id.mainLoadingView)

        baseLoadingView = binding.mainLoadingView

        // The navigation handlers read these flags to choose which navigator variant opens a tab.
        State.isMainContainer = true
        State.isTenantContainer = false

        // This receiver stays registered until onDestroy, so cart updates arrive even while the
        // activity is stopped. EventBus counters only arrive between onStart and onStop.
        initCartCounterReceiver()

        // The listener is attached before selectedItemId is assigned below, so that assignment
        // runs onNavigationItemSelected and opens the initial fragment.
        binding.bottomBarView2.setOnNavigationItemSelectedListener(this)

        // This listener is removed in onDestroy.
        supportFragmentManager.addOnBackStackChangedListener(onFragmentBackStackChanged)

        // Открытие элемента, переданного в интенте.
        pushElementGuid = intent.getStringExtra("ITEM_GUID")
        // A push with an item GUID opens that item and returns early, so no startup tab is
        // selected.
        if (pushElementGuid != null && pushElementGuid?.isNotEmpty() == true) {
            openContentViewer()
            return
        }

        // Задание стартовой вкладки главной активити.
        intent.getSerializableExtra(ARG_STARTUP_TAB)?.let { tabToSelect ->
            if (tabToSelect is StartupTabPage) {
                binding.bottomBarView2.selectedItemId = when (tabToSelect) {
                    StartupTabPage.MENU -> R.id.menu_bottom_bar_home
                    StartupTabPage.NOTIFICATION_CENTER -> R.id.menu_bottom_bar_notifications
                    StartupTabPage.CONVERSATIONS -> R.id.menu_bottom_bar_conversations
                    StartupTabPage.FAVORITES -> R.id.menu_bottom_bar_favorites
                    StartupTabPage.PROFILE -> R.id.menu_bottom_bar_profile
                    StartupTabPage.CART -> R.id.menu_bottom_bar_cart
                    StartupTabPage.FEEDBACK -> R.id.menu_bottom_bar_feedback
                }
            }
        } ?: run {
            // With no startup extra, the home tab is selected by default.
            binding.bottomBarView2.selectedItemId = R.id.menu_bottom_bar_home
        }
    }

    private fun initMenu() {
        // Кастомный блок каталог покупок.
        if (Core.isFeatureEnabled(FeatureCart)) {
            // The order values 2 to 6 keep the runtime tabs in a fixed relative position whichever
            // features are enabled.
            binding.bottomBarView2.menu.add(
                    Menu.NONE,
                    R.id.menu_bottom_bar_cart,
                    2, R.string.bottom_bar_cart_title).also {
                it.icon = ContextCompat.getDrawable(this, R.drawable.ic_cart)
            }
            binding.bottomBarView2.getOrCreateBadge(R.id.menu_bottom_bar_cart).apply {
                // With 3 characters the badge shows up to 99, and larger counts appear as "99+".
                maxCharacterCount = 3
            }
        }

        // Кастомный блок центр уведомлений.
        if (Core.isFeatureEnabled(FeatureNotificationCenter)) {
            binding.bottomBarView2.menu.add(
                    Menu.NONE,
                    R.id.menu_bottom_bar_notifications,
                    3,
                    R.string.bottom_bar_notifications_title
            ).also {
                it.icon = ContextCompat.getDrawable(this, R.drawable.ic_notifications)
            }
            binding.bottomBarView2.getOrCreateBadge(R.id.menu_bottom_bar_notifications).apply {
                maxCharacterCount = 3
            }
        }

        // Кастомный блок конфиг переписка.
        if (Core.isFeatureEnabled(FeatureChat)) {
            binding.bottomBarView2.menu.add(
                    Menu.NONE,
                    R.id.menu_bottom_bar_conversations,
                    4,
                    R.string.bottom_bar_conversations_title
            ).also {
                it.icon = ContextCompat.getDrawable(this, R.drawable.ic_conversation)
            }
            binding.bottomBarView2.getOrCreateBadge(R.id.menu_bottom_bar_conversations).apply {
                maxCharacterCount = 3
            }
        }

        // Кастомный блок конфиг избранное.
        if (Core.isFeatureEnabled(FeatureFavorites)) {
            // The favorites tab gets no badge, unlike cart, notifications and conversations.
            binding.bottomBarView2.menu.add(
                    Menu.NONE,
                    R.id.menu_bottom_bar_favorites,
                    5,
                    R.string.bottom_bar_favorites_title
            ).also {
                it.icon = ContextCompat.getDrawable(this, R.drawable.ic_favorites)
            }
        }

        // Обратная связь.
        binding.bottomBarView2.menu.add(
                Menu.NONE,
                R.id.menu_bottom_bar_feedback,
                6,
                R.string.bottom_bar_feedback_title
        ).also {
            it.icon = ContextCompat.getDrawable(this, R.drawable.ic_feedback)
        }
    }

    /**
     * Регистрирует [navButtonsBarCartCounterReceiver].
     * Отписка через [onDestroy].
     */
    private fun initCartCounterReceiver() {
        LocalBroadcastManager.getInstance(this).registerReceiver(
                navButtonsBarCartCounterReceiver,
                IntentFilter("UpdateNavButtonsBarCartCountAction")
        )
    }

    /**
     * This is initialised at construction, so it already exists when onCreate registers it.
     */
    private val navButtonsBarCartCounterReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null) return
            // A total of -1 means the intent carried no total, and a difference of 0 means no
            // change. updateCartCounter ignores the intent when both are absent.
            val count = intent.getIntExtra(TOTAL_COUNT_CART_KEY, -1)
            val countDifference = intent.getIntExtra(DIFFERENCE_COUNT_CART_KEY, 0)
            updateCartCounter(count, countDifference)
        }
    }

    override fun onActivityReenter(resultCode: Int, data: Intent?) {
        super.onActivityReenter(resultCode, data)

        try {
            // If the menu fragment is missing, the cast throws. The exception is logged and the
            // reenter data is dropped.
            val fragment = (supportFragmentManager.findFragmentByTag(
                    "MenuListFragment"
            ) as MenuListFragment)

            data?.let { fragment.onBackFromStoriesTransition(it) }
        } catch (e: Exception) {
            Timber.d(e)
        }
    }

    override val fragmentContainer: Int
        get() = binding.mainFragmentContainerFrame.id

    override fun onEditProfileSavedNavigationAction(cause: String) {
        // Pops one entry, returning to the screen beneath the editor.
        supportFragmentManager.popBackStack()
    }

    private fun openContentViewer() {
        Navigator.navigator.openMenuList(this)
        navigator.openContentViewer(
                fragmentContainer,
                parentItemGuid = intent.getStringExtra("PARENT_GUID").orEmpty(),
                itemGuid = pushElementGuid.orEmpty(),
                itemIndex = -1,
                layout = (intent.getStringExtra("LAYOUT_TYPE") ?: intent.getStringExtra("ITEM_TYPE")).orEmpty(),
                isMyRaiting = intent.getBooleanExtra("myRaiting", false),
                activity = this,
                isMeeting = intent.getBooleanExtra("IS_MEETING", false),
                isFromPush = true,
                list = intent.getStringExtra("LIST_TYPE")
        )
    }

    override fun showError(error: ItemErrorType) {

    }

    override fun hideError() {

    }

    override fun showSoftButtonStub(visibility: Boolean) {
        with(UITools) { setSoftButtonStub(visibility, binding.softButtonsStub) }
    }

    /**
     * With more than one back stack entry, the current fragment decides: its onBackPressed
     * returning true lets the default pop happen. At one entry or fewer, back either goes through
     * the menu or switches to the home tab.
     */
    override fun onBackPressed() {
        val count = supportFragmentManager.backStackEntryCount
        if (count > 1) {
            if (getCurrentFragment().onBackPressed()) {
                super.onBackPressed()
            }
        } else {
            // Возврат в Меню.
            val menuFragment = supportFragmentManager.findFragmentByTag("MenuListFragment")
            // When the menu is visible, both the menu fragment and the current fragment must
            // return true before the default back handling runs.
            if (menuFragment != null && menuFragment.isVisible) {
                if ((supportFragmentManager.findFragmentByTag(
                            "MenuListFragment"
                    ) as IOnBackPressed).onBackPressed()) {
                    if (getCurrentFragment().onBackPressed()) {
                        super.onBackPressed()
                    }
                }
                // В любом другом фрагменте нижней навигации.
                // При нажатии возвращает на главную и она уже обрабатывает его далее.
            } else {
                // Switching the tab runs the home branch of onNavigationItemSelected.
                binding.bottomBarView2.selectedItemId = R.id.menu_bottom_bar_home
            }
        }
    }

    /**
     * Every fragment shown in the container must implement IOnBackPressed, otherwise this cast
     * throws.
     */
    private fun getCurrentFragment(): IOnBackPressed {
        return supportFragmentManager
                .findFragmentById(binding.mainFragmentContainerFrame.id) as IOnBackPressed
    }

    override fun openGenericViewer() {
        navigator.openGenericViewer(presenter.itemGuid, -1)
    }

    private fun uncheckAllItems(
            bottomBar: BottomNavigationView
    ) {

        with(bottomBar.menu) {
            // An exclusive checkable group always keeps one item checked. Exclusivity is turned
            // off while clearing and restored afterwards.
            setGroupCheckable(Menu.NONE, true, false)
            for (i in 0 until size()) {
                getItem(i).isChecked = false
            }
            setGroupCheckable(Menu.NONE, true, true)
        }
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Главная. Меню.
            R.id.menu_bottom_bar_home -> {
                // Tapping home opens the menu if it is absent, closes favorites if they are on
                // top, and returns to the menu.
                val mainMenuFragment = supportFragmentManager.findFragmentByTag("MenuListFragment")

                // Фрагмента меню ещё нет.
                if (mainMenuFragment == null) {
                    // Outside the main container, the menu is reached through the authorized-user
                    // navigation instead.
                    if (State.isMainContainer)
                        Navigator.navigator.openMenuList(this)
                    else if (!State.isMainContainer) {
                        NewNavigationCommonImpl.navigateOnUserAuthorized(true)
                    }
                } else {
                    val favFragment = supportFragmentManager.findFragmentByTag("FavoritesListFragment")

                    // Закрываем избранное, если оно открыто.
                    if (favFragment != null && favFragment.isVisible) {
                        supportFragmentManager.popBackStack()
                    }

                    // When the menu is already visible, tapping its tab again is delegated to the
                    // fragment.
                    if (mainMenuFragment.isVisible
                            && mainMenuFragment is IFragmentMenuInteractor) {
                        mainMenuFragment.onRelatedButtonClick()
                    } else {
                        // Возврат к меню по стеку.
                        supportFragmentManager.popBackStack("MenuListFragment", 0)
                    }
                }
                return true
            }
            // Центр уведомлений.
            R.id.menu_bottom_bar_notifications -> {
                // тут может вернуться null.
                val notificationFragment = supportFragmentManager.findFragmentByTag("NotificationsListFragment")

                // The notification screen variant depends on the container flags: tenant, main, or
                // neither.
                if (notificationFragment == null) {
                    if (State.isTenantContainer)
                        Navigator.navigator.openNotificationsViewerTenant(this)
                    else if (!State.isTenantContainer && State.isMainContainer) {
                        Navigator.navigator.openNotificationsViewer(this)
                    } else if (!State.isTenantContainer && !State.isMainContainer) {
                        Navigator.navigator.openNotificationsViewerExtra(this)
                    }
                } else {
                    // Tapping the tab of the visible notifications screen pops it.
                    if (notificationFragment.isVisible)
                        supportFragmentManager.popBackStack()
                    else {
                        // Чтобы фрагменты не дублировались.
                        supportFragmentManager
                                .beginTransaction()
                                .remove(notificationFragment)
                                .commitAllowingStateLoss()

                        // The hidden instance was removed above, so only one notifications
                        // fragment exists after reopening.
                        Navigator.navigator.openNotificationsViewer(
                                this,
                                fragmentContainer
                        )
                    }
                }
                return true
            }
            // Конфигуратор переписка.
            R.id.menu_bottom_bar_conversations -> {
                // тут может вернуться null.
                val conversationFragment =
                        supportFragmentManager.findFragmentByTag("ConversationListFragment")

                // The list is replaced in and added to the stack under its tag. Tapping while it
                // is visible does nothing.
                if (conversationFragment == null || !conversationFragment.isVisible) {
                    supportFragmentManager.beginTransaction()
                            .setCustomAnimations(
                                    ProfileR.anim.nav_anim_enter_slide,
                                    ProfileR.anim.nav_anim_exit_slide,
                                    ProfileR.anim.nav_anim_pop_enter_slide,
                                    ProfileR.anim.nav_anim_pop_exit_slide
                            ).replace(
                                    fragmentContainer,
                                    ConversationListFragment.newInstance(),
                                    "ConversationListFragment"
                            ).addToBackStack("ConversationListFragment")
                            .commitAllowingStateLoss()
                }

                return true
            }
            // Конфигуратор избранное.
            R.id.menu_bottom_bar_favorites -> {
                // тут может вернуться null.
                val favoritesFragment =
                        supportFragmentManager.findFragmentByTag("FavoritesListFragment")

                if (favoritesFragment == null) {
                    if (State.isMainContainer)
                        Navigator.navigator.openFavoritesViewer(this)
                    else if (!State.isMainContainer) {
                        Navigator.navigator.openFavoritesViewerExtra(this)
                    }
                } else {
                    // Same toggle as notifications: a visible screen is popped, and a hidden one
                    // is removed and reopened.
                    if (favoritesFragment.isVisible) {
                        supportFragmentManager.popBackStack()
                    } else {
                        // Чтобы фрагменты не дублировались.
                        supportFragmentManager
                                .beginTransaction()
                                .remove(favoritesFragment)
                                .commitAllowingStateLoss()

                        Navigator.navigator.openFavoritesViewer(this)
                    }
                }
                return true
            }
            // Профиль.
            R.id.menu_bottom_bar_profile -> {
                // тут может вернуться null.
                val profileFragment =
                        supportFragmentManager.findFragmentByTag("ProfileViewerFragment")

                // A visible profile must implement IFragmentMenuInteractor to take the repeated
                // tap.
                if (profileFragment == null || !profileFragment.isVisible) {
                    Navigator.navigator.openProfileViewer(this, fragmentContainer)
                } else {
                    (profileFragment as IFragmentMenuInteractor).onRelatedButtonClick()
                }
                return true
            }
            R.id.menu_bottom_bar_cart -> {
                // Тут может вернуться null.
                val catalogFragment =
                        supportFragmentManager.findFragmentByTag("CartFragment")

                if (catalogFragment == null || !catalogFragment.isVisible) {
                    Navigator.navigator.openCart(this, fragmentContainer)
                } else {
                    (catalogFragment as IFragmentMenuInteractor).onRelatedButtonClick()
                }
            }
            // Обратная связь.
            R.id.menu_bottom_bar_feedback -> {
                // Null and false both count as not open, so a second feedback creator is never
                // started while one is shown.
                val isOpened = getFragmentState(FEED_BACK_TAG)
                if (isOpened == null || isOpened == false) {
                    Navigator.navigator.openElementCreator(
                            activity = this,
                            creatorParams = CreatorStarterParams(
                                    ItemSettings(),
                                    presenter.itemGuid,
                                    "",
                                    CreatorTypes.FEEDBACK,
                                    "component:feedback:view"
                            )
                    )
                }
            }
        }
        // Branches that reach this line return false, and BottomNavigationView keeps the previous
        // item selected.
        return false
    }

    /**
     * Слушаем событие входящего сообщения.
     * Обрабатываем обновление счетчика для переписок.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: UnreadMessageCountInConversationsEvent) {
        // Arrives only between onStart and onStop. Counts missed meanwhile are restored from
        // preferences in onStart.
        displayBadge(R.id.menu_bottom_bar_conversations, event.count)
    }

    /**
     * Слушаем событие входящих пушей.
     * Обрабатываем обновление счетчика для центра уведомлений.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: FeatureNotificator.BadgeNotificatorHandler.NotificationCenterCounterEvent) {
        displayBadge(R.id.menu_bottom_bar_notifications, event.count)
    }

    /**
     * Слушаем событие входящих пушей.
     * Обрабатываем обновление счетчика для каталога покупок.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: FeatureNotificator.CartBadgeNotificatorHandler.NotificationCenterCounterEvent) {
        // The cart event carries no usable count here, so the presenter is asked to refresh it.
        presenter.updateCartCountByPush()
    }

    override fun onStart() {
        super.onStart()
        // Registration in onStart pairs with unregistration in onStop.
        EventBus.getDefault().register(this)

        // The stored counts are shown after registering, so events that arrive later overwrite
        // them.
        initNotificationCenterTabCounter()
        initConversationsTabCounter()
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Обработка таба уведомлений для отображения счетчика.
     * Достаём из [SharedPreferences].
     */
    private fun initNotificationCenterTabCounter() {
        // A -1 default for an absent key hides the badge, because displayBadge shows only positive
        // counts.
        val restoredCount = Core.coreDependency.sharedPref().getInt(
                "PREFS_KEY_UNREAD_NOTIFICATIONS_COUNT",
                -1
        )

        displayBadge(R.id.menu_bottom_bar_notifications, restoredCount)
    }

    /**
     * Отображение счетчика переписок, берем из настроек.
     */
    private fun initConversationsTabCounter() {
        val count = Core.coreDependency.sharedPref().getInt(
                "UNREAD_MESSAGE_COUNT",
                -1
        )

        displayBadge(R.id.menu_bottom_bar_conversations, count)
    }

    /**
     * Обновление счетчика корзины.
     *
     * @param count - общее количество, берем как приоритет.
     * @param countDifference - изменение количества, берем если count нет.
     */
    override fun updateCartCounter(count: Int, countDifference: Int) {
        // Both values at their defaults means nothing to update. A non-negative total wins;
        // otherwise the difference is added to the shown number. Example: badge 3, no total,
        // difference 2 gives 5.
        if (count != -1 || countDifference != 0) {
            val newCount = if (count >= 0) {
                count
            } else {
                binding.bottomBarView2.getOrCreateBadge(R.id.menu_bottom_bar_cart).number + countDifference.orZero()
            }
            displayBadge(R.id.menu_bottom_bar_cart, newCount)
        }
    }

    /**
     * @param count количество для отображения.
     * Если 0, то скрываем.
     */
    private fun displayBadge(@IdRes idRes: Int, count: Int?) {
        // Null becomes 0, which hides the badge.
        val countOfBadge: Int = count.orZero()

        binding.bottomBarView2.getOrCreateBadge(idRes).apply {
            isVisible = countOfBadge > 0
            backgroundColor = ContextCompat.getColor(this@MainActivity, R.color.colorAccentRed)
            // A hidden badge keeps 0, so a later difference counts from zero.
            number = countOfBadge
        }
    }

    /**
     * Runs after every back stack change. It hides the keyboard, shows the bar except under
     * ProfileEditorFragment, and checks the tab that matches the top fragment.
     */
    private val onFragmentBackStackChanged: () -> Unit = {
        hideKeyboard()

        if (supportFragmentManager.backStackEntryCount > 0) {
            // The last fragment in the manager list is treated as the one on top.
            val fragment: Fragment = supportFragmentManager.fragments.last()

            binding.bottomBarView2.visibility =
                    if (fragment.tag != "ProfileEditorFragment") View.VISIBLE else View.GONE

            if (binding.bottomBarView2.visibility == View.VISIBLE) {
                when (fragment) {
                    is MenuListFragment -> {
                        binding.bottomBarView2.menu.findItem(R.id.menu_bottom_bar_home).isChecked =
                                true
                    }
                    is NotificationsListFragment -> {
                        binding.bottomBarView2.menu.findItem(R.id.menu_bottom_bar_notifications).isChecked =
                                true
                    }
                    is ConversationListFragment -> {
                        binding.bottomBarView2.menu.findItem(R.id.menu_bottom_bar_conversations).isChecked =
                                true
                    }
                    is FavoritesListFragment -> {
                        // The favourites tab exists only while FeatureFavorites is enabled.
                        binding.bottomBarView2.menu.findItem(R.id.menu_bottom_bar_favorites)?.isChecked =
                                true
                    }
                    is ProfileViewerFragment -> {
                        binding.bottomBarView2.menu.findItem(R.id.menu_bottom_bar_profile).isChecked =
                                true
                    }
                    is CartFragment -> {
                        binding.bottomBarView2.menu.findItem(R.id.menu_bottom_bar_cart).isChecked =
                                true
                    }
                    else -> {
                        // A fragment type without a tab leaves no tab checked.
                        uncheckAllItems(binding.bottomBarView2)
                    }
                }
            }
        } else if (supportFragmentManager.backStackEntryCount == 0) {
            // An emptied back stack closes the activity.
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Отписка от слушателей стека и счетчика корзины.
        supportFragmentManager.removeOnBackStackChangedListener(onFragmentBackStackChanged)
        // This mirrors the registrations made in onCreate.
        LocalBroadcastManager.getInstance(this)
                .unregisterReceiver(navButtonsBarCartCounterReceiver)
    }
}
