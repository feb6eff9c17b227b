package ru.melrovio.smp.feature_chat.domain

/**
 * Список сообщений, сгруппированных с заголовками дат, вместе с количеством новых сообщений.
 *
 * @param needNormalLoading     если равно true, то нужно продолжить загрузку данных
 * @param data      данные
 * @param newMessageCount количество новых сообщений
 */
data class MessagePeriodicWrapper(val needNormalLoading: Boolean, val data: List<MessageWrapper>, val newMessageCount: Int = 0)
