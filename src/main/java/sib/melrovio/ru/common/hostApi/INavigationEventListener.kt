package sib.melrovio.ru.common.hostApi

/**
 * Host-side navigation hooks. The save action's cause defaults to an empty string.
 */
interface INavigationEventListener {
    val fragmentContainer: Int
    /** Действие на сохранение изменений в профиль */
    fun onEditProfileSavedNavigationAction(cause: String = "")
}
