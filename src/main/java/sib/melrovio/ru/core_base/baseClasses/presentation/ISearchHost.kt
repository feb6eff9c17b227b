package sib.melrovio.ru.core_base.baseClasses.presentation

interface ISearchHost {
    /**
     * The guid of the item the host shows; null while it has none.
     */
    fun getParentGuid(): String?
}
