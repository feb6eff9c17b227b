/*
 * Implements the item repository by passing each request straight to the Retrofit API, with no
 * caching, mapping or error handling of its own.
 */
package ru.melrovio.smp.feature_splash.datasource.repositories

import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import ru.melrovio.smp.feature_splash.datasource.remote.ItemApi
import sib.melrovio.ru.mediator_models.base.ResponseData
import sib.melrovio.ru.mediator_models.item.Item

class ItemRepositoryImpl @Inject constructor(private val remoteItemApi: ItemApi) : ItemRepository {


    /**
     * The Single is returned untouched, so no request is sent until a caller subscribes.
     */
    override fun getItem(guid: String): Single<ResponseData<Item>> {
        return remoteItemApi.getItem(guid)
    }


}
