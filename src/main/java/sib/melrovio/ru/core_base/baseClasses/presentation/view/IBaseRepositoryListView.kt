/*
 * Extends the repository view with search outcomes: a found item, or an error type when nothing
 * matches.
 */
package sib.melrovio.ru.core_base.baseClasses.presentation.view

import sib.melrovio.ru.common.enumerations.ItemErrorType
import sib.melrovio.ru.mediator_models.item.Item

interface IBaseRepositoryListView<T> : IBaseRepositoryView<T> {
    fun setSearchResult(data: Item)
    fun setSearchEmpty(error: ItemErrorType)
}
