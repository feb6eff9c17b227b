package sib.melrovio.ru.mediator_models.item.faq

/**
 * Only id is non-null. The group link and icon may be absent, so callers must handle null.
 */
data class ArticleEntity(
        val id: String, val groupId: String?, val title: String?,
        val text: String?, val iconId: Long?,
)
