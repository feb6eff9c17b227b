/*
 * User intents of the FAQ screen: opening a group, going back, opening an article, downloading a
 * file or sending it by email. The last two carry callbacks for whoever handles them to invoke.
 */
package sib.melrovio.ru.feature_faq.state

import sib.melrovio.ru.mediator_models.item.faq.DataArticle
import sib.melrovio.ru.mediator_models.item.faq.FileMetaData

sealed class FaqAction {
    data class OnItemClick(val groupId: String, val groupTitle: String) : FaqAction()
    object OnBackClick : FaqAction()
    data class OnArticleClick(val article: DataArticle) : FaqAction()

    data class OnDownloadFile(val link: String, val downloadAction: (FileMetaData?) -> Unit) :
        FaqAction()

    data class OnSendFileToEmail(val link: String, val onComplete: () -> Unit) : FaqAction()
}
