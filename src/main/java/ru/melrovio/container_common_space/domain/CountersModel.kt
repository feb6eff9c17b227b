package ru.melrovio.container_common_space.domain

data class CountersModel(
    val notificationCounter: Int,
    val conversationCounter: Int,
)
