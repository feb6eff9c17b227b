package sib.melrovio.ru.common.enumerations

/**
 * Виды пуш-уведомлений
 * */
object FcmKind {

    /**
     * Системные уведомления (текстовые)
     * */
    const val BROADCAST = "1"
    /**
     * Уведомления тенанта
     * */
    const val TENANT = "2"
    /**
     * Уведомления событийной модели
     * */
    const val ITEM = "3"
    /**
     * Уведомление для бэйджа
     */
    const val BADGE = "4"

}
