package sib.melrovio.ru.core_base.baseClasses.presentation

interface ISearchHost {
    /**
     * Implementers must return a non-null guid; an empty string is allowed.
     */
    fun getParentGuid(): String
}
