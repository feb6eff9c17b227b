package sib.melrovio.ru.core_base.baseClasses.presentation.presenter

import sib.melrovio.ru.common.enumerations.DataSource
import sib.melrovio.ru.core_base.baseClasses.pagination.PagingCounter
import sib.melrovio.ru.core_base.baseClasses.pagination.SearchPagingCounter

/**
 * Базовый интерфейс репозитория (модель данных) для вью
 */
interface IBaseRepositoryPresenter<TData> {

    /** Стандартный метод с выборкой всей коллекции
     * @param fromWhere - из какого источника данные, если не определено, то по возможности оба: и из кэша, и из сети
     * @param targetData - объект данных, которые запрашиваются, если не определено, то стандартные данные
     */
    fun updateData(fromWhere: DataSource = DataSource.BOTH_CACHE_AND_SERVER,
                   targetData: String? = null)

    /**
     * Метод-пэйджер с выборкой части коллекции
     * @param fromWhere - из какого источника данные, если не определено, то по возможности оба: и из кэша, и из сети
     * для этого метода предпочтительно использовать Both иили Refresh, чтобы при переходе вверх по списку, снова подгрузились предудущие
     * @param pagingCounter - элемент пейджинга (число пропускаемых сущностей + число сущностей на странице)
     * @param list - ключевое слово для определения дополнительной информации колекции
     * @param isShowLoading - флаг отображения колесика загрузки списка
     */
    fun updateData(fromWhere: DataSource = DataSource.BOTH_CACHE_AND_SERVER,
                   pagingCounter: PagingCounter, list: String? = null, isShowLoading : Boolean = true)

    /**
     * Метод-пэйджер с выборкой части коллекции
     * @param fromWhere - из какого источника данные, если не определено, то по возможности оба: и из кэша, и из сети
     * для этого метода предпочтительно использовать Both иили Refresh, чтобы при переходе вверх по списку, снова подгрузились предудущие
     * @param pagingCounter - элемент пейджинга (число пропускаемых сущностей + число сущностей на странице)
     * @param list - ключевое слово для определения дополнительной информации колекции
     * @param isShowLoading - флаг отображения колесика загрузки списка
     * @param isCommon - какой список показываем, данные или общедоступные данные
     */
    fun updateData(fromWhere: DataSource = DataSource.BOTH_CACHE_AND_SERVER,
                   pagingCounter: PagingCounter, list: String? = null, isShowLoading : Boolean = true, isCommon: Boolean = false)

    /**
     * Метод, возвращающий данные, выбранные поиском
     */
    fun updateSearchData(searchCounter: SearchPagingCounter, isShowLoading : Boolean = true)

}
