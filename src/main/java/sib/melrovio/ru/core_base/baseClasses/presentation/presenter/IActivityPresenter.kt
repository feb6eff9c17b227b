package sib.melrovio.ru.core_base.baseClasses.presentation.presenter

import android.content.Intent

/**
 * Интерфейс, задающий общие методы макета активити для ее презентера
 */
interface IActivityPresenter {
    /** Метод - разбор ( парсинг) данных, полученных с интента */
    fun parseIntent(intent: Intent)
}
