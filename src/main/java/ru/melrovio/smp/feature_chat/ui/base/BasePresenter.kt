package ru.melrovio.smp.feature_chat.ui.base

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import moxy.MvpPresenter
import ru.melrovio.smp.feature_chat.data.exceptions.AccessDeniedException
import ru.melrovio.smp.feature_chat.data.exceptions.NoInternetException
import ru.melrovio.smp.feature_chat.data.exceptions.ServerProblemException
import timber.log.Timber

/**
 * MVP-базовый класс для Presenter'a.
 */
abstract class BasePresenter<V : BaseView> : MvpPresenter<V>() {

    /**
     * Отписка presenter'а.
     */
    abstract fun unsubscribe()

    /**
     * Если ошибка типовая, то показывает на [view] стандартный текст ошибки.
     *
     * Если ошибка неизвестна, то вызываем callback [orElse], куда передаем [Throwable],
     * а если его нет, то показываем неизвестную ошибку.
     *
     * @param view [BaseView], на котором показывается ошибка
     * @param e [Throwable]
     * @param fullScreenError показ ошибки на весь экран
     * @param orElse callback
     */
    @Suppress("RemoveExplicitTypeArguments")
    fun showBasicErrorsOrElse(
        view: BaseView, e: Throwable,
        fullScreenError: Boolean,
        orElse: ((Throwable) -> Unit)?
    ) {
        // Each branch pairs a deferred view action with a log text, so the error is logged before
        // anything is shown.
        val (errorOccur: () -> Unit, message: String) = when (e) {
            //Ошибки бэкенда
            is ServerProblemException -> {
                Pair({ view.showErrorServerResponse(e.message, fullScreenError) }, "Backend error, " + e.message)
            }
            //Ошибка доступа
            is AccessDeniedException -> {
                // The access-denied display ignores fullScreenError.
                Pair({ view.showAccessDeniedError() }, "Access Denied error")
            }
            //Ошибка интернета
            is NoInternetException -> {
                Pair({ view.showErrorNoInternetConnection(fullScreenError) }, "No internet error")
            }
            //Ошибка нет связи с сервером
            is UnknownHostException,
            is ConnectException,
            is SocketTimeoutException -> {
                // Unknown host, refused connection and timeout all show the same no-connection
                // error.
                Pair({ view.showErrorNoConnectionServer(fullScreenError) }, "No connection error")
            }
            else -> {
                Pair({
                    // When orElse is given it replaces the undefined-error display;
                    // showErrorUndefined is then not called.
                    if (orElse != null) orElse(e) else
                        view.showErrorUndefined(fullScreenError)
                }, "Other error")
            }
        }

        // Every error is logged, including those handed to orElse.
        Timber.e(e, message)

        errorOccur()
    }
}
