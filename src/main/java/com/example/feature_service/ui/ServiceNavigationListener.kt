/*
 * Navigation callbacks to the menu, to feedback for an Item with an optional bundle that defaults
 * to null, to a service web view, or to a communication service.
 */
package com.example.feature_service.ui

import android.os.Bundle
import sib.melrovio.ru.mediator_models.item.Item
import sib.melrovio.ru.mediator_models.web.WebViewData

interface ServiceNavigationListener {
  fun navigateToMenu(currentTitle: String)
  fun navigateToFeedBack(item: Item, feedBackBundle: Bundle? = null)
  fun navigateToServiceWebView(data: WebViewData)
  fun navigateToCommunicationService(item: Item)
}
