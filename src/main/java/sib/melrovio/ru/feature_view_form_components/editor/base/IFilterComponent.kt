package sib.melrovio.ru.feature_view_form_components.editor.base

/**
 * Интерфейс для FCE Views, поддерживающие создание фильтров
 */
interface IFilterComponent : IBaseFCEView {
    /**
     * Метод возвращает кортеж значений данного компонента для формирования фильтра
     * @return Pair будет состоять из идентификатора компонента и значения или multi-значения
     */
    fun getValueForFilter(): Pair<String, ArrayList<String>?>
}
