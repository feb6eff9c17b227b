/*
 * Abstraction for loading one item by guid, wrapped in a single-value RxJava response.
 */
package ru.melrovio.smp.feature_splash.datasource.repositories

import io.reactivex.rxjava3.core.Single
import sib.melrovio.ru.mediator_models.base.ResponseData
import sib.melrovio.ru.mediator_models.item.Item

interface ItemRepository {

    fun getItem(guid: String): Single<ResponseData<Item>>
}
