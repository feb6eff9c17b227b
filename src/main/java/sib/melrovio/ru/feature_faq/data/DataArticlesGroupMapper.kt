/*
 * Rebuilds a network-shaped article group from three inputs: its cached row, the articles already
 * loaded for it and its cached icon. This is the reverse of what ArticlesGroupEntityMapper stores.
 */
package sib.melrovio.ru.feature_faq.data

import javax.inject.Inject

import ru.melrovio.smp.core.util.Mapper

import sib.melrovio.ru.mediator_models.data_item.ItemIconEntity
import sib.melrovio.ru.mediator_models.data_item.mapToDataItemIcon
import sib.melrovio.ru.mediator_models.item.faq.ArticlesGroupEntity
import sib.melrovio.ru.mediator_models.item.faq.DataArticle
import sib.melrovio.ru.mediator_models.item.faq.DataArticlesGroup

class DataArticlesGroupMapper @Inject constructor() :
    Mapper.ThreeToOne<ArticlesGroupEntity, List<DataArticle>?, ItemIconEntity?, DataArticlesGroup> {
    /**
     * Both extra inputs may be null. A null icon entity leaves icon null without calling
     * mapToDataItemIcon, and a null article list is passed through unchanged.
     */
    override fun invoke(articlesGroupEntity: ArticlesGroupEntity, articles: List<DataArticle>?, itemIconEntity: ItemIconEntity?): DataArticlesGroup {
        return DataArticlesGroup(
            name = articlesGroupEntity.name,
            id = articlesGroupEntity.id,
            icon = itemIconEntity?.mapToDataItemIcon(),
            articles = articles
        )
    }
}
