package sib.melrovio.ru.core_base.baseClasses.presentation.presenter

import java.util.ArrayList
import java.util.HashMap

interface ISearch {

    /**
     * @param s - строка поиска в полном виде
     * @param searchArea - поле поиска, если поиск по полю
     */
    fun applySearchExpression(s: CharSequence, searchArea: CharSequence? = null)

    fun closeSearch()

    /**
     * Callers must pass a HashMap with ArrayList values; a read-only Map or List will not fit this
     * signature.
     */
    fun applySearchFilter( filterMap: HashMap<String, ArrayList<String>> )


}
