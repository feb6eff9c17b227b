package ru.melrovio.smp.feature_chat.domain

import ru.melrovio.smp.feature_chat.data.models.Conversation

/**
 * Обертка для списка чатов.
 *
 * @param needNormalLoading [Boolean] если равно true, то нужно продолжить (или начать) загрузку данных
 * @param list список чатов
 */
data class ConversationWrapper(val needNormalLoading: Boolean, val list: List<Conversation>)
