/*
 * Wraps the ListsTools mappers in RxJava Singles so that turning an Item into a DIffModel list
 * runs off the caller's thread, with a receiver variant for call chains.
 */
package sib.melrovio.ru.feature_list_common.util

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import ru.melrovio.smp.core.ui.base.list.models.DIffModel

import sib.melrovio.ru.feature_list_common.ui.adapter.ListsTools
import sib.melrovio.ru.mediator_models.item.Item

fun flatMapProductsDiffModelList(data: Item): Single<List<DIffModel>> {
    // The mapping runs only on subscription, on the computation scheduler, and results arrive on
    // that thread unless the caller adds observeOn.
    return Single.just(data)
            .subscribeOn(Schedulers.computation())
            .map { ListsTools.mapProductList(data) }
}

/**
 * The topPostTitle is handed to mapListData unchanged, and null is the default.
 */
fun flatMapDiffModelListData(data: Item, topPostTitle: String? = null): Single<List<DIffModel>> {
    return Single.just(data)
            .subscribeOn(Schedulers.computation())
            .map { ListsTools.mapListData(data, topPostTitle) }
}

/**
 * Receiver form of flatMapDiffModelListData; the JVM name keeps it apart from the plain form.
 */
@JvmName("flatMapItemDiffModelListData")
fun Item.flatMapDiffModelListData(topPostTitle: String? = null): Single<List<DIffModel>> =
        flatMapDiffModelListData(this, topPostTitle)
