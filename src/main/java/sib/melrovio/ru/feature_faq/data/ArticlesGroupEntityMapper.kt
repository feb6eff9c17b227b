/*
 * Converts a network article group into its Room cache row; only the id and name are copied, so
 * the group's articles and icon are not carried into the row.
 */
package sib.melrovio.ru.feature_faq.data

import javax.inject.Inject

import ru.melrovio.smp.core.util.Mapper

import sib.melrovio.ru.mediator_models.item.faq.ArticlesGroupEntity
import sib.melrovio.ru.mediator_models.item.faq.DataArticlesGroup

class ArticlesGroupEntityMapper @Inject constructor() :
    Mapper.TwoToOne<DataArticlesGroup, Long?, ArticlesGroupEntity> {
    /**
     * iconId comes from the caller, not from the group itself.
     */
    override fun invoke(dataArticlesGroup: DataArticlesGroup, iconId: Long?): ArticlesGroupEntity {
        return ArticlesGroupEntity(
            id = dataArticlesGroup.id,
            name = dataArticlesGroup.name,
            iconId = iconId
        )
    }
}
