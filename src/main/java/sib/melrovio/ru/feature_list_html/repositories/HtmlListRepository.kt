/*
 * Takes all of the HTML list repository's behaviour from the shared item-list base repository.
 */
package sib.melrovio.ru.feature_list_html.repositories

import sib.melrovio.ru.core_base.baseClasses.repository.BaseItemListViewerRepository

class HtmlListRepository :
    BaseItemListViewerRepository(), IHtmlListRepository
