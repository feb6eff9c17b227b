/*
 * Copies source and background tint field for field between DTO, entity and model, with no
 * validation or defaults.
 */
package ru.melrovio.smp.feature_chat.data.converter

import ru.melrovio.smp.feature_chat.data.datasources.local.database.entity.IconEntity
import ru.melrovio.smp.feature_chat.data.datasources.remote.dto.IconDto
import ru.melrovio.smp.feature_chat.data.models.Icon

fun IconDto.toEntity() = IconEntity(
    src,
    backgroundTint
)

fun IconEntity.toModel() = Icon(
    src,
    backgroundTint
)
