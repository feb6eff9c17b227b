package sib.melrovio.ru.mediator_models.item.faq

/**
 * Only id is required. A group may have no name and no icon.
 */
data class ArticlesGroupEntity(
    val id: String, val name: String?, val iconId: Long?,
)
