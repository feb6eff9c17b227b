/*
 * Contract for presenters that collect Rx subscriptions and clear them together.
 */
package sib.melrovio.ru.core_base.baseClasses.presentation.presenter

import io.reactivex.disposables.Disposable

interface IBasePresenter {
    fun addDisposable(disposable : Disposable)

    fun clearDisposables()
}
