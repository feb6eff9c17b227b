/*
 * Copies a nullable Kotlin list into a new RealmList in the same order, returning null rather than
 * an empty list when the input is null.
 */
package sib.melrovio.ru.mediator_models.data_item

import io.realm.RealmList

fun <T> List<T>?.mapToRealmList(): RealmList<T>? {
    if (this == null)
        return null

    val realmList = RealmList<T>()
    realmList.addAll(this)
    return realmList
}
