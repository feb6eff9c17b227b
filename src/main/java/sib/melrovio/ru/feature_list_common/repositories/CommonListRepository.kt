/*
 * Takes all behaviour from BaseItemListViewerRepository and adds no members of its own.
 */
package sib.melrovio.ru.feature_list_common.repositories

import sib.melrovio.ru.core_base.baseClasses.repository.BaseItemListViewerRepository

class CommonListRepository : BaseItemListViewerRepository(), ICommonListRepository{
}
