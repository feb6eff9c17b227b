package sib.melrovio.ru.feature_list_sibmarket.ui

import sib.melrovio.ru.feature_list_common.ui.base.IStickyListView

/**
 * The product grid adds nothing to the sticky list contract.
 */
interface IProductListView : IStickyListView
