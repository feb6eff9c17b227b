package ru.melrovio.smp.feature_chat.data.datasources.local.database.entity
