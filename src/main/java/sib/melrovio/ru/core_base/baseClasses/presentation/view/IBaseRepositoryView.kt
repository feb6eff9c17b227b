/*
 * Defines the commands a presenter sends to a repository-backed screen: data of type T, error show
 * and hide, tenantGone and the deletion outcome. Moxy keeps only each command's latest call for a
 * reattached view.
 */
package sib.melrovio.ru.core_base.baseClasses.presentation.view

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

import sib.melrovio.ru.common.enumerations.ItemErrorType

@StateStrategyType(AddToEndSingleStrategy::class)
interface IBaseRepositoryView<T> : IBaseView {
    fun setData(data: T)
    fun showError(error: ItemErrorType)
    fun hideError()
    fun tenantGone()
    fun onItemDeleted(success: Boolean)
}
