/*
 * Declares the single repository call that fetches the banner item as an Rx Single.
 */
package sib.melrovio.ru.feature_list_menu.repositories

import io.reactivex.Single
import sib.melrovio.ru.mediator_models.base.ResponseData
import sib.melrovio.ru.mediator_models.item.Item

interface IMenuListRepository {

    fun loadBanner(): Single<ResponseData<Item>>

}
