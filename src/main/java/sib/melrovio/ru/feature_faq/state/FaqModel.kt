/*
 * Rows of a FAQ list: groups, group titles, articles and a loading placeholder. Each row judges a
 * newer row twice, once for whether it is the same item and once for whether its content is
 * unchanged. A row of another kind never matches.
 */
package sib.melrovio.ru.feature_faq.state

import sib.melrovio.ru.mediator_models.item.faq.DataArticle
import sib.melrovio.ru.mediator_models.item.faq.DataArticlesGroup

sealed class FaqModel {
    abstract fun areItemsTheSame(newItem: FaqModel): Boolean
    abstract fun areContentsTheSame(newItem: FaqModel): Boolean

    data class FaqGroup(val group: DataArticlesGroup) : FaqModel() {
        override fun areItemsTheSame(newItem: FaqModel): Boolean {
            return newItem is FaqGroup && group.id == newItem.group.id
        }

        override fun areContentsTheSame(newItem: FaqModel): Boolean {
            return newItem is FaqGroup && group == newItem.group
        }
    }

    /**
     * Identity is groupId, while content compares only the title.
     */
    data class FaqGroupTitle(val groupTitle: String, val groupId: String) : FaqModel() {
        override fun areItemsTheSame(newItem: FaqModel): Boolean {
            return newItem is FaqGroupTitle && groupId == newItem.groupId
        }

        override fun areContentsTheSame(newItem: FaqModel): Boolean {
            return newItem is FaqGroupTitle && groupTitle == newItem.groupTitle
        }
    }

    /**
     * Identity is the article id, but content also covers isExpanded, so expanding an article with
     * unchanged data counts as a content change of the same row.
     */
    data class FaqArticles(val article: DataArticle, val isExpanded: Boolean = false) : FaqModel() {
        override fun areItemsTheSame(newItem: FaqModel): Boolean {
            return newItem is FaqArticles && article.id == newItem.article.id
        }

        override fun areContentsTheSame(newItem: FaqModel): Boolean {
            return newItem is FaqArticles && article == newItem.article && isExpanded == newItem.isExpanded
        }
    }

    /**
     * As a single object, Loading compared with Loading matches on both checks, because both hash
     * codes come from the same instance.
     */
    object Loading : FaqModel() {
        override fun areItemsTheSame(newItem: FaqModel): Boolean {
            return newItem is Loading && this.hashCode() == newItem.hashCode()
        }

        override fun areContentsTheSame(newItem: FaqModel): Boolean {
            return newItem is Loading && this.hashCode() == newItem.hashCode()
        }
    }
}
