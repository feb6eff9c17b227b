/*
 * Rebuilds a network-shaped article from its cached row and an optional cached icon. This mirrors
 * ArticlesEntityMapper, except that the icon comes back as an object rather than an id.
 */
package sib.melrovio.ru.feature_faq.data

import javax.inject.Inject

import ru.melrovio.smp.core.util.Mapper

import sib.melrovio.ru.mediator_models.data_item.ItemIconEntity
import sib.melrovio.ru.mediator_models.data_item.mapToDataItemIcon
import sib.melrovio.ru.mediator_models.item.faq.ArticleEntity
import sib.melrovio.ru.mediator_models.item.faq.DataArticle

class DataArticlesMapper @Inject constructor() :
    Mapper.TwoToOne<ArticleEntity, ItemIconEntity?, DataArticle> {
    /**
     * A null icon entity yields a null icon.
     */
    override fun invoke(articleEntity: ArticleEntity, dataItemIconEntity: ItemIconEntity?): DataArticle {
        return DataArticle(
            id = articleEntity.id,
            title = articleEntity.title,
            text = articleEntity.text,
            groupId = articleEntity.groupId,
            icon = dataItemIconEntity?.mapToDataItemIcon()
        )
    }
}
