package sib.melrovio.ru.core_base.baseClasses.presentation.presenter

import android.os.Bundle

/**
 * Интерфейс, задающий общие методы макета фрагмента для ее презентера
 */
interface IFragmentPresenter {

    /** Метод - разбор ( парсинг) данных, полученных с интента фрагмента */
    fun parseBundle(arguments: Bundle?)

}
