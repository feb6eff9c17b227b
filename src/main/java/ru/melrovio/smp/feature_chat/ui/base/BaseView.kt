package ru.melrovio.smp.feature_chat.ui.base

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

/**
 * MVP-базовый класс для View.
 *
 */
interface BaseView : MvpView {

    /**
     * Неизвестная ошибка
     * @param fullScreenError FullScreen показ
     */
    @AddToEndSingle
    fun showErrorUndefined(fullScreenError: Boolean)

    /**
     * У нас нет подключения к серверу (сервер недоступен или тайм-аут)
     * @param fullScreenError FullScreen показ
     */
    @AddToEndSingle
    fun showErrorNoConnectionServer(fullScreenError: Boolean)

    /**
     * У нас нет доступа в интернет
     * @param fullScreenError FullScreen показ
     */
    @AddToEndSingle
    fun showErrorNoInternetConnection(fullScreenError: Boolean)

    /**
     * Ошибка на стороне сервера
     * @param fullScreenError FullScreen показ
     */
    @AddToEndSingle
    fun showErrorServerResponse(message: String?, fullScreenError: Boolean)


    /**
     * Ошибка доступа к серверу
     */
    @AddToEndSingle
    fun showAccessDeniedError()

}
