/*
 * Moxy view state for ShareQRCodeView that records each view call as a command and forwards it to
 * every attached view. Each method wraps its arguments in a ViewCommand and passes it to
 * mViewCommands through beforeApply. It stops there when no view is attached; otherwise it calls
 * each view and then calls afterApply. The strategy class given to each command decides how the
 * queue keeps it, so that views attaching later can be replayed.
 */
package ru.melrovio.feature_share_qrcode

import android.graphics.Bitmap

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy

open class `ShareQRCodeView$$State` : MvpViewState<ShareQRCodeView>(), ShareQRCodeView {
    override fun setQRCodeImage(bitmapList: List<Pair<String, Bitmap>>) {
        val command = SetQRCodeImageCommand(bitmapList)
        mViewCommands.beforeApply(command)
        // With both strategies used here the command stays queued, so a view that attaches later
        // still receives it.
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.setQRCodeImage(bitmapList)
        }
        mViewCommands.afterApply(command)
    }

    override fun showLoading(loading: Boolean) {
        val command = ShowLoadingCommand(loading)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showLoading(loading)
        }
        mViewCommands.afterApply(command)
    }

    override fun showRefreshingBar(refreshing: Boolean) {
        val command = ShowRefreshingBarCommand(refreshing)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showRefreshingBar(refreshing)
        }
        mViewCommands.afterApply(command)
    }

    inner class SetQRCodeImageCommand(val bitmapList: List<Pair<String, Bitmap>>) :
        ViewCommand<ShareQRCodeView>("setQRCodeImage", AddToEndStrategy::class.java) {
        override fun apply(mvpView: ShareQRCodeView) {
            mvpView.setQRCodeImage(bitmapList)
        }
    }

    inner class ShowLoadingCommand(val loading: Boolean) :
        ViewCommand<ShareQRCodeView>("showLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ShareQRCodeView) {
            mvpView.showLoading(loading)
        }
    }

    inner class ShowRefreshingBarCommand(val refreshing: Boolean) :
        ViewCommand<ShareQRCodeView>("showRefreshingBar", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ShareQRCodeView) {
            mvpView.showRefreshingBar(refreshing)
        }
    }
}
