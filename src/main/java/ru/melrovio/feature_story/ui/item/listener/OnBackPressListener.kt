/*
 * Lets a fragment react to a back press by returning a string-keyed map.
 */
package ru.melrovio.feature_story.ui.item.listener

interface OnBackPressListener {
    fun onFragmentBackPress(): Map<String, Any>
}
