/*
 * Converts a network article into its Room cache row, copying id, group, title and text, and
 * attaches an icon id that the caller supplies separately.
 */
package sib.melrovio.ru.feature_faq.data

import javax.inject.Inject

import ru.melrovio.smp.core.util.Mapper

import sib.melrovio.ru.mediator_models.item.faq.ArticleEntity
import sib.melrovio.ru.mediator_models.item.faq.DataArticle

class ArticlesEntityMapper @Inject constructor() :
    Mapper.TwoToOne<DataArticle, Long?, ArticleEntity> {
    /**
     * iconId is stored exactly as given, so a null stays null in the row.
     */
    override fun invoke(dataArticle: DataArticle, iconId: Long?): ArticleEntity {
        return ArticleEntity(
            id = dataArticle.id,
            groupId = dataArticle.groupId,
            text = dataArticle.text,
            title = dataArticle.title,
            iconId = iconId
        )
    }
}
