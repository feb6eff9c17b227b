package sib.melrovio.ru.common.enumerations

/** Типы компонентов для формы */
object FormComponentTypes {
    /** Верхний заголовок */
    const val TITLE      = "form:title"
    /** Длинный текст в несколько строк */
    const val TEXTAREA   = "form:textarea"
    /** Короткий текст в одну строку */
    const val TEXT       = "form:text"
    /** Множественный выбор */
    const val CHECK      = "form:check"
    /** Одиночный выбор */
    const val RADIO      = "form:radio"
    /** Выбор из списка */
    const val LIST       = "form:list"
    /** Комбинированный выбор */
    const val SELECTOR   = "form:select"
    /** Загрузка файла */
    const val FILE       = "form:file"
    /** Коллекция картинок */
    const val COLLECTION = "form:imageCollection"
}
