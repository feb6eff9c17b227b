/*
 * Supplies the Moxy view state for ShareQRCodePresenter: each call builds a new
 * ShareQRCodeView$$State.
 */
package ru.melrovio.feature_share_qrcode

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

open class `ShareQRCodePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `ShareQRCodeView$$State`()
    }
}
