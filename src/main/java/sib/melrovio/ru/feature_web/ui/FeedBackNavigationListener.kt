/*
 * Callback that passes an item and an optional bundle into feedback navigation.
 */
package sib.melrovio.ru.feature_web.ui

import android.os.Bundle

import sib.melrovio.ru.mediator_models.item.Item

interface FeedBackNavigationListener {
    fun navigateToFeedBack(item: Item, feedBackBundle: Bundle?)
}
