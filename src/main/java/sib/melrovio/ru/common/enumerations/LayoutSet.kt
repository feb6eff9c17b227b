package sib.melrovio.ru.common.enumerations

/**
 * Шаблоны отображения элементов на клиенте
 **/
object LayoutSet {
    
    /**
     * Базовая карта документа
     */
    const val CARD_BASIC_VIEW = "card:basic:view"
    
    /**
     * Простая карта документа
     */
    const val CARD_SIMPLE_VIEW = "card:simple:view"
    
    /**
     * Карта документа с дополнительным полем даты
     */
    const val CARD_BASIC_DATE_TIME_VIEW = "card:basic_dateTime:view"
    
    /**
     * Карта документа с большим заголовком
     */
    const val CARD_BIG_HEADER_VIEW = "card:bigHeader:view"
    
    /**
     * Карта документа с большим заголовком по центру
     */
    const val CARD_BIG_HEADER_WITH_TITLE_VIEW = "card:bigHeaderWithTitle:view"
    
    /**
     * Карта изображения
     */
    const val CARD_IMAGE_VIEW = "card:image:view"
    
    /**
     * Карта pdf
     */
    const val CARD_PDF_VIEW = "card:pdf:view"
    
    /**
     * Карта html
     */
    const val CARD_HTML_VIEW = "card:html:view"
    
    /**
     * Карта опроса
     */
    const val CARD_POLL_VIEW = "card:poll:view"
    
    /**
     * Карта профиля
     */
    const val CARD_PROFILE_VIEW = "card:profile:view"
    
    /**
     * Карта скругленного профиля
     */
    const val CARD_ROUNDED_PROFILE_VIEW = "card:roundedProfile:view"
    
    /**
     * Базовый список
     */
    const val LIST_BASIC_VIEW = "list:basic:view"
    
    /**
     * Список в виде сетки
     */
    const val LIST_GRID_VIEW = "list:grid:view"
    
    /**
     * Список документов представленных html шаблоном
     */
    const val LIST_HTML_VIEW = "list:html:view"
    
}
