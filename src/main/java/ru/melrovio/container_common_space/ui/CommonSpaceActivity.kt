/*
 * Hosts a tenant space screen: one fragment container under a bottom navigation bar whose
 * visibility, checked tab and badges follow whichever fragment is on top. Moxy builds the
 * presenter through ContainerCommonComponent; onCreate sets up the bar and then hands the intent
 * extras to presenter.init, and the presenter drives navigation back through the CommonSpaceView
 * methods. Screens are swapped by fragment transactions in the container, and onAttachFragment,
 * onDetachFragment, onBackStackChanged and onBackPressed each recompute the bar state from
 * fragment tags or types. The back key goes first to the web view fragment or the tenant selector,
 * found by tag, before the default handling runs.
 */
package ru.melrovio.container_common_space.ui

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import by.kirich1409.viewbindingdelegate.viewBinding

import com.example.feature_service.ui.ServiceNavigationListener
import com.example.feature_service.ui.services.ServicesFragment
import com.google.android.material.bottomnavigation.BottomNavigationView

import moxy.MvpAppCompatActivity
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.melrovio.container_common_space.R
import ru.melrovio.container_common_space.databinding.ActivityCommonSpaceBinding
import ru.melrovio.container_common_space.di.ContainerCommonComponent
import ru.melrovio.smp.core.Core
import ru.melrovio.smp.core.tools.UITools
import ru.melrovio.smp.feature_chat.FeatureChat
import ru.melrovio.smp.feature_chat.ui.list.ConversationListFragment
import ru.melrovio.smp.feature_tenant.ui.TenantNavigationListener
import ru.melrovio.smp.feature_tenant.ui.tenant_selector.TenantBackPressedListener
import ru.melrovio.smp.feature_tenant.ui.tenant_selector.TenantSelectorFragment

import sib.melrovio.ru.common.State
import sib.melrovio.ru.common.boundmodules.NewNavigationCommonImpl
import sib.melrovio.ru.common.enumerations.CreatorStarterParams
import sib.melrovio.ru.common.enumerations.CreatorTypes
import sib.melrovio.ru.common.hostApi.INavigationEventListener
import sib.melrovio.ru.common.hostApi.ISoftButtonStubApi
import sib.melrovio.ru.common.providers.Navigator
import sib.melrovio.ru.common.tools.getFragmentState
import sib.melrovio.ru.common.tools.hideKeyboard
import sib.melrovio.ru.core_base.baseClasses.ui.IBottomBarMethods
import sib.melrovio.ru.core_base.baseClasses.ui.OnEditProfileListener
import sib.melrovio.ru.feature_list_notifications.di.NotificationsListStarter
import sib.melrovio.ru.feature_list_notifications.ui.NotificationsListFragment
import sib.melrovio.ru.feature_viewer_profile.di.ProfileViewerStarter
import sib.melrovio.ru.feature_viewer_profile.ui.fragment.ProfileViewerFragment
import sib.melrovio.ru.feature_web.ui.FeedBackNavigationListener
import sib.melrovio.ru.feature_web.ui.OnDetachFragmentListener
import sib.melrovio.ru.feature_web.ui.WebViewBackPressedListener
import sib.melrovio.ru.mediator_models.item.Item
import sib.melrovio.ru.mediator_models.item.ItemSettings
import sib.melrovio.ru.mediator_models.web.WebViewData

class CommonSpaceActivity : MvpAppCompatActivity(R.layout.activity_common_space),
        CommonSpaceView,
        ServiceNavigationListener,
        TenantNavigationListener,
        INavigationEventListener,
        FeedBackNavigationListener,
        OnEditProfileListener,
        OnDetachFragmentListener,
        ISoftButtonStubApi,
        FragmentManager.OnBackStackChangedListener,
        BottomNavigationView.OnNavigationItemSelectedListener,
        IBottomBarMethods {

    @InjectPresenter
    lateinit var presenter: CommonSpacePresenter

    private val binding: ActivityCommonSpaceBinding by viewBinding(ActivityCommonSpaceBinding::bind)

    /**
     * Moxy calls this to create the presenter; the component injects its dependencies into this
     * activity before its presenter instance is returned.
     */
    @ProvidePresenter
    fun providePresenter(): CommonSpacePresenter {
        val component = ContainerCommonComponent.build()
        component.inject(this)
        return component.presenter
    }

    /**
     * A null count counts as zero, and zero only hides the badge, leaving its old number in place.
     * For example, 5 shows a badge reading 5, while 0 or null hides it. Because onCreate sets the
     * badge limit to three characters, counts above 99 appear as "99+".
     */
    private fun displayBadge(menuId: Int, count: Int?) {
        val countOfBadge = count ?: 0
        val badge = binding.bottomBarView2.getOrCreateBadge(menuId)
        badge.isVisible = countOfBadge > 0
        if (countOfBadge > 0) {
            badge.number = countOfBadge
        }
    }

    override fun setConversationsBadge(count: Int) {
        displayBadge(R.id.menu_bottom_bar_conversations, count)
    }

    override fun setNotificationsBadge(count: Int) {
        displayBadge(R.id.menu_bottom_bar_notifications, count)
    }

    /**
     * Hides the bar whenever the newly attached fragment is the profile editor or the web view;
     * attaching any other fragment shows the bar again.
     */
    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        val fragmentTag = fragment.tag
        binding.bottomBarView2.visibility = if (fragmentTag == "ProfileEditorFragment" || fragmentTag == "TAG_WEB_VIEW") View.GONE else View.VISIBLE
    }

    /**
     * presenter.init runs last, so the bar and its selection listener are ready for any tab the
     * presenter selects. A selectedItemId set from the presenter then goes through
     * onNavigationItemSelected.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(UITools) { setStatusAndTextIfMIUI() }
        // These shared flags mark this activity as the tenant container rather than the main one.
        State.isMainContainer = false
        State.isTenantContainer = true
        // The conversations tab exists only while the chat feature is enabled. Notifications and
        // feedback start hidden; feedback reappears through showFeedbackButtonBottomBar or
        // onBackPressed.
        binding.bottomBarView2.menu.findItem(R.id.menu_bottom_bar_conversations).isVisible = Core.isFeatureEnabled(FeatureChat)
        binding.bottomBarView2.menu.findItem(R.id.menu_bottom_bar_notifications).isVisible = false
        binding.bottomBarView2.menu.findItem(R.id.menu_bottom_bar_feedback).isVisible = false
        binding.bottomBarView2.getOrCreateBadge(R.id.menu_bottom_bar_notifications).maxCharacterCount = 3
        binding.bottomBarView2.getOrCreateBadge(R.id.menu_bottom_bar_conversations).maxCharacterCount = 3
        // At startup no tab stands for the first content, so none is checked.
        binding.bottomBarView2.uncheckAllItems()
        binding.bottomBarView2.setOnNavigationItemSelectedListener(this)
        supportFragmentManager.addOnBackStackChangedListener(this)
        presenter.init(intent.extras)
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
    }

    override fun onStop() {
        super.onStop()
        presenter.onStop()
    }

    /**
     * A push start passes the cause "PROFILE_NOT_FILL_FROM_PUSH", which returns in
     * onEditProfileSavedNavigationAction and chooses the deep link route over the tenant selector.
     */
    override fun navigateToProfileEditor(fromPush: Boolean) {
        if (fromPush)
            ProfileViewerStarter.startEditor(this, fragmentContainer, true, "PROFILE_NOT_FILL_FROM_PUSH")
        else
            navigateToProfileEditor()
    }

    /**
     * Replace without a back stack entry makes the services list the base content. No tab matches
     * it, so every item is unchecked.
     */
    override fun navigateToServiceSelector() {
        supportFragmentManager.beginTransaction()
                .replace(fragmentContainer, ServicesFragment.newInstance(), "TAG_SERVICE")
                .commit()
        binding.bottomBarView2.uncheckAllItems()
    }

    /**
     * The feedback tab is hidden whenever the profile editor opens.
     */
    override fun navigateToProfileEditor() {
        binding.bottomBarView2.menu.findItem(R.id.menu_bottom_bar_feedback).isVisible = false
        ProfileViewerStarter.startAddEditor(supportFragmentManager, fragmentContainer, true)
    }

    override fun navigateToServiceWebView(data: WebViewData) {
        Navigator.navigator.openWebView(this, fragmentContainer, data)
        binding.bottomBarView2.uncheckAllItems()
    }

    /**
     * Settings come from the first feature of the item, or a default ItemSettings when features is
     * null or empty.
     */
    override fun navigateToCommunicationService(item: Item) {
        Navigator.navigator.openCommunicationService(
                this,
                fragmentContainer,
                CreatorStarterParams(
                        item.features?.firstOrNull()?.settings ?: ItemSettings(),
                        item.guid,
                        "",
                        CreatorTypes.CONTENT,
                        "component:item:view"
                )
        )
    }

    /**
     * The selector is added over the current content instead of replacing it, and is pushed under
     * the same tag that getTenantSelectorFragment and onKeyDown look up.
     */
    override fun navigateToMenu(currentTitle: String) {
        supportFragmentManager.beginTransaction()
                .add(fragmentContainer, TenantSelectorFragment.newInstance(currentTitle), "TAG_TENANT_SELECTOR")
                .addToBackStack("TAG_TENANT_SELECTOR")
                .commit()
    }

    override fun navigateToFeedBack(item: Item, feedBackBundle: Bundle?) {
        Navigator.navigator.openElementCreator(this, CreatorStarterParams(ItemSettings(), item.guid, "", CreatorTypes.FEEDBACK, "component:feedback:view", feedBackBundle))
    }

    override fun navigateOnTenantSelected() {
        presenter.navigateOnTenantSelected()
    }

    /**
     * Any cause other than the push one goes back to the tenant selector. Its lookup casts without
     * a null check, so that fragment must be in the fragment manager at this point.
     */
    override fun onEditProfileSavedNavigationAction(cause: String) {
        if(cause == "PROFILE_NOT_FILL_FROM_PUSH")
            NewNavigationCommonImpl.navigateOnUserDeepLink()
        else
            getTenantSelectorFragment().onTenantSelect()
    }

    override val fragmentContainer: Int
        get() = binding.tenantFragmentContainerFrame.id

    private fun getTenantSelectorFragment() =
            supportFragmentManager.findFragmentByTag("TAG_TENANT_SELECTOR") as TenantSelectorFragment

    /**
     * Only the last fragment in the manager's list decides. The profile editor hides the bar,
     * while any other fragment, or none at all, shows it.
     */
    override fun onDetachFragment() {
        val currentFragment = supportFragmentManager.fragments.lastOrNull()
        binding.bottomBarView2.visibility = if (currentFragment?.tag == "ProfileEditorFragment") View.GONE else View.VISIBLE
    }

    override fun showSoftButtonStub(visibility: Boolean) {
        with(sib.melrovio.ru.common.tools.UITools) { setSoftButtonStub(visibility, binding.softButtonsStub) }
    }

    // Making the group non-exclusive for a moment lets every item be unchecked
    private fun BottomNavigationView.uncheckAllItems() {
        menu.setGroupCheckable(0, true, false)
        var i = 0
        val size = menu.size()
        while (i < size) {
            menu.getItem(i++).isChecked = false
        }
        // Restoring exclusive mode means a later selection checks exactly one item again.
        menu.setGroupCheckable(0, true, true)
    }

    /**
     * The keyboard is hidden on every back stack change.
     */
    override fun onBackStackChanged() {
        hideKeyboard()
        // While entries remain, the fragment last in the manager's list decides the bar's
        // visibility. Once the stack is empty only base content is left, so no tab stays checked.
        if (supportFragmentManager.backStackEntryCount > 0) {
            val currentFragment = supportFragmentManager.fragments.last()
            binding.bottomBarView2.visibility = if (currentFragment.tag == "ProfileEditorFragment" || currentFragment.tag == "TAG_WEB_VIEW") View.GONE else View.VISIBLE
        } else {
            binding.bottomBarView2.uncheckAllItems()
        }
    }

    /**
     * Expects a fragment tagged "ProfileViewerFragment" to be present, because the cast is not
     * null-safe.
     */
    override fun onRefreshProfileViewer() {
        val fragment = supportFragmentManager.findFragmentByTag("ProfileViewerFragment") as ProfileViewerFragment
        fragment.onEditProfileSavedNavigationAction()
    }

    /**
     * Returning true lets the bar check the tapped item; unknown ids return false and leave the
     * selection as it was.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_bottom_bar_notifications -> {
                NotificationsListStarter.startCommonSpaceViewer(
                        supportFragmentManager,
                        binding.tenantFragmentContainerFrame.id
                )
            }

            R.id.menu_bottom_bar_profile -> {
                // The viewer starts only when getFragmentState gives null or false for its tag;
                // true leaves the current screen as it is.
                if(getFragmentState("ProfileViewerFragment") == null || getFragmentState("ProfileViewerFragment") == false) {
                    binding.bottomBarView2.menu.findItem(R.id.menu_bottom_bar_feedback).isVisible = false
                    ProfileViewerStarter.startCommonSpaceViewer(supportFragmentManager, binding.tenantFragmentContainerFrame.id)
                }
            }

            R.id.menu_bottom_bar_conversations -> {
                // Every tap replaces the container and pushes an entry. commitAllowingStateLoss
                // lets the commit go through even after the activity state has been saved.
                supportFragmentManager.beginTransaction()
                        .setCustomAnimations(
                                sib.melrovio.ru.feature_viewer_profile.R.anim.nav_anim_enter_slide,
                                sib.melrovio.ru.feature_viewer_profile.R.anim.nav_anim_exit_slide,
                                sib.melrovio.ru.feature_viewer_profile.R.anim.nav_anim_pop_enter_slide,
                                sib.melrovio.ru.feature_viewer_profile.R.anim.nav_anim_pop_exit_slide
                        )
                        .replace(fragmentContainer, ConversationListFragment.newInstance(), "ConversationListFragment")
                        .addToBackStack("ConversationListFragment")
                        .commitAllowingStateLoss()
            }

            R.id.menu_bottom_bar_feedback -> {
                // Unlike navigateToFeedBack, this opens the feedback creator with an empty item
                // guid and no extra bundle. It is skipped when getFragmentState reports true for
                // the creator's tag.
                if(getFragmentState(FEED_BACK_TAG) == null || getFragmentState(FEED_BACK_TAG) == false) {
                    Navigator.navigator.openElementCreator(this, CreatorStarterParams(ItemSettings(), "", "", CreatorTypes.FEEDBACK, "component:feedback:view"))
                }
            }

            else -> return false
        }
        return true
    }

    /**
     * After the default pop, the fragment now in the container decides which tab is checked again.
     * If the container is empty, nothing on the bar changes.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        val currentFragment = supportFragmentManager.findFragmentById(fragmentContainer)
        currentFragment?.let { fragment ->
            when (fragment) {
                is NotificationsListFragment -> {
                    binding.bottomBarView2.menu.findItem(R.id.menu_bottom_bar_notifications).isChecked = true
                }
                is ConversationListFragment -> {
                    binding.bottomBarView2.menu.findItem(R.id.menu_bottom_bar_conversations).isChecked = true
                }
                is ProfileViewerFragment -> {
                    binding.bottomBarView2.menu.findItem(R.id.menu_bottom_bar_profile).isChecked = true
                }
                else -> binding.bottomBarView2.uncheckAllItems()
            }
            // The feedback tab shows only when the tenant selector is the fragment now on top.
            binding.bottomBarView2.menu.findItem(R.id.menu_bottom_bar_feedback).isVisible = fragment.tag == "TAG_TENANT_SELECTOR"
        }
    }

    /**
     * Setting selectedItemId fires onNavigationItemSelected, so these select methods also open the
     * matching screen and do more than highlight the tab.
     */
    override fun selectNotificationTab() {
        binding.bottomBarView2.selectedItemId = R.id.menu_bottom_bar_notifications
    }

    override fun selectConversationTab() {
        binding.bottomBarView2.selectedItemId = R.id.menu_bottom_bar_conversations
    }

    override fun selectProfileTab() {
        binding.bottomBarView2.selectedItemId = R.id.menu_bottom_bar_profile
    }

    /**
     * Only hides the bar; onAttachFragment, onDetachFragment or onBackStackChanged can show it
     * again on the next fragment change.
     */
    override fun hideBottomBar() {
        binding.bottomBarView2.visibility = View.GONE
    }

    override fun showFeedbackButtonBottomBar() {
        binding.bottomBarView2.menu.findItem(R.id.menu_bottom_bar_feedback).isVisible = true
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The web view fragment, then the tenant selector, gets the back key first. Returning
        // true consumes the event, so the default back handling never runs while either fragment
        // is present.
        val webFragment = supportFragmentManager.findFragmentByTag("TAG_WEB_VIEW")
        if (keyCode == KeyEvent.KEYCODE_BACK && webFragment is WebViewBackPressedListener) {
            webFragment.webViewBackPressed(keyCode)
            return true
        }
        val tenantFragment = supportFragmentManager.findFragmentByTag("TAG_TENANT_SELECTOR")
        if (keyCode == KeyEvent.KEYCODE_BACK && tenantFragment is TenantBackPressedListener) {
            tenantFragment.tenantBackPressed(keyCode)
            return true
        }
        // Other keys, and back while neither fragment is present, get the default handling.
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Every fragment in the manager gets the result before the activity's own handling runs,
     * whichever fragment made the request.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        supportFragmentManager.fragments.forEach { fragment ->
            fragment.onActivityResult(requestCode, resultCode, data)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        /**
         * Tag that the feedback tab checks through getFragmentState before opening the element
         * creator.
         */
        private const val FEED_BACK_TAG = "CreateElementFragment"
        /**
         * Public key with the StartupTabPage values below, one for each tab this activity can
         * open.
         */
        const val ARG_STARTUP_TAB = "ARG_STARTUP_TAB"

        enum class StartupTabPage {
            NOTIFICATION_LIST,
            CONVERSATION_LIST,
            PROFILE
        }
    }
}
