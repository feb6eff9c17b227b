package sib.melrovio.ru.feature_list_sibmarket.repositories

import sib.melrovio.ru.core_base.baseClasses.repository.BaseItemListViewerRepository

/**
 * Products are list elements, so loading, paging and search all come from
 * BaseItemListViewerRepository.
 */
class ProductListRepository : BaseItemListViewerRepository()
