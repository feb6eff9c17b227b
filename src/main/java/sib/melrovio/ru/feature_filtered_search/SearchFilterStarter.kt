/*
 * Opens the search filter screen for an item. It builds a SearchFilterFragment from the item GUID
 * and any filter chosen before, and targets the calling fragment with request code
 * SEARCH_FILTER_FRAGMENT_REQUEST. It then adds the new fragment to the activity's fragment manager
 * on top of the caller, with a back stack entry.
 */
package sib.melrovio.ru.feature_filtered_search

import android.view.ViewGroup

import androidx.fragment.app.Fragment

import sib.melrovio.ru.feature_filtered_search.ui.SearchFilterFragment

object SearchFilterStarter {
    const val SEARCH_FILTER_FRAGMENT_REQUEST = 982

    fun showSearchFilter(
        fragment: Fragment,
        itemGuid: String,
        chosenComponentsFilter: HashMap<String, ArrayList<String>>?
    ) {
        val searchFilterFragment = SearchFilterFragment.newInstance(itemGuid, chosenComponentsFilter)
        searchFilterFragment.setTargetFragment(fragment, SEARCH_FILTER_FRAGMENT_REQUEST)
        fragment.fragmentManager?.apply {
            if (searchFilterFragment.isAdded.not() && searchFilterFragment.isRemoving.not()) {
                // The new fragment goes into the container that holds the caller's view, so that
                // parent must be a ViewGroup; commitAllowingStateLoss lets the add go through even
                // after state is saved.
                fragment.activity?.supportFragmentManager
                    ?.beginTransaction()
                    ?.add(
                        (fragment.view?.parent as ViewGroup).id,
                        searchFilterFragment, "SearchFilterFragment"
                    )
                    ?.addToBackStack("SearchFilterFragment")
                    ?.show(searchFilterFragment)
                    ?.commitAllowingStateLoss()
            }
        }
    }
}
