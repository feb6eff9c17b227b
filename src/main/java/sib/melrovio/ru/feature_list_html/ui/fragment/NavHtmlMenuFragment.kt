/*
 * Shows a menu built from the entries of one stored item, found by guid in the user's Realm, and
 * reports the entry the user picks to the fragment that opened it. newInstance packs the
 * arguments, onCreate reads them and loads the item, onViewCreated fills the list, and a tap sends
 * the chosen position through onActivityResult and removes the menu.
 */
package sib.melrovio.ru.feature_list_html.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import by.kirich1409.viewbindingdelegate.viewBinding

import sib.melrovio.ru.common.providers.RealmProvider
import sib.melrovio.ru.feature_list_html.R
import sib.melrovio.ru.feature_list_html.adapter.ListMenuAdapter
import sib.melrovio.ru.feature_list_html.databinding.FragmentMenuHtmlBinding
import sib.melrovio.ru.mediator_models.data_item.DataItem
import sib.melrovio.ru.mediator_models.data_item.mapToDataItem
import sib.melrovio.ru.mediator_models.item.Item

class NavHtmlMenuFragment : Fragment() {

    private val binding: FragmentMenuHtmlBinding by viewBinding(FragmentMenuHtmlBinding::bind)
    private lateinit var menuAdapter: ListMenuAdapter
    /**
     * The position handed to the adapter; it stays 0 when the argument is missing.
     */
    private var position = 0
    /**
     * Detached copy, so it stays usable after the Realm is closed; it stays null when no item has
     * the guid.
     */
    private var item: DataItem? = null
    private var guid = ""

    // Reports the chosen position to the target fragment and closes the menu
    private val action: (Int) -> Unit = {
        val intent = Intent().putExtra(POSITION, it)
        targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
        activity!!.supportFragmentManager.beginTransaction().remove(this).commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        position = arguments?.getInt(POSITION, 0) ?: 0
        guid = arguments?.getString(MENU_LIST_GUID).orEmpty()
        // A null user guid from newInstance falls back to the NO_USER Realm.
        val userGuid = arguments?.getString(USER_GUID) ?: "NO_USER"
        // use closes the Realm when the block ends, so the found object is copied out with
        // copyFromRealm before it is mapped.
        RealmProvider.getItemsRealm(userGuid).use {
            val item = it.where(Item::class.java).equalTo("guid", guid).findFirst()
            if (item != null) this.item = it.copyFromRealm(item).mapToDataItem()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is not attached to the container here; the binding delegate binds to it on
        // first access.
        return inflater.inflate(
            R.layout.fragment_menu_html,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.rvMenu.layoutManager = LinearLayoutManager(context)

        // With no entries to show, the menu is popped off the back stack instead of staying open
        // and empty.
        if (!item?.items.isNullOrEmpty()) {
            // The adapter gets the click action, so a tap on an entry sends the chosen position
            // back to the target fragment and closes the menu.
            menuAdapter = ListMenuAdapter(action, position)
            binding.rvMenu.adapter = menuAdapter
            menuAdapter.submitList(item?.items)
        } else {
            fragmentManager?.popBackStack()
        }
    }

    companion object {
        const val MENU_LIST_GUID = "MENU_LIST_GUID"
        const val USER_GUID = "USER_GUID"
        const val POSITION = "POSITION"
        const val TAG = "HtmlMenuFragment"

        /**
         * Without a target fragment the chosen position is dropped, but the menu is still removed
         * after a tap.
         */
        fun newInstance(menuListGuid: String, userGuid: String?, position: Int): NavHtmlMenuFragment {
            val fragment = NavHtmlMenuFragment()
            fragment.arguments = bundleOf(
                MENU_LIST_GUID to menuListGuid,
                USER_GUID to userGuid,
                POSITION to position
            )
            return fragment
        }
    }
}
