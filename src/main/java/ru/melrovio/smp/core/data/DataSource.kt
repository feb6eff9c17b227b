package ru.melrovio.smp.core.data

/**
 * Описание перечисления источников данных
 */
enum class DataSource {
    /** Новыя данные */
    FRESH,

    /** Данные из БД */
    LOCAL,

    /** Данные с сервера */
    REMOTE
}
