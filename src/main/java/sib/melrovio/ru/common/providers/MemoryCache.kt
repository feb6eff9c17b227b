/*
 * Holds process-wide in-memory caches keyed by guid for items, comment lists and form answers, all
 * in plain maps on one singleton shared by every caller. Getters return null for unknown guids,
 * and for maps with nullable values, a stored null reads the same as a missing entry. Boolean
 * answers differ: only a single guid and value pair is kept, so setting another guid replaces it.
 * wipeCachedAttributes clears the answer maps, while wipeAll also clears items and comments;
 * neither touches the boolean slot.
 */
package sib.melrovio.ru.common.providers

import sib.melrovio.ru.common.tools.Logger
import sib.melrovio.ru.mediator_models.comment_model.Comment
import sib.melrovio.ru.mediator_models.form.FormComponent
import sib.melrovio.ru.mediator_models.item.Item

object MemoryCache {

    private val cachedItems = hashMapOf<String, Item>()
    private val cachedComments = hashMapOf<String, List<Comment>>()

    private val cachedComponentSingleValue = hashMapOf<String, String?>()
    /**
     * Single slot: only the latest guid's boolean is remembered.
     */
    private var cachedBooleanValue: Pair<String, Boolean?> = Pair("", false)

    private val cachedComponentMultiValue = hashMapOf<String, ArrayList<String>?>()
    private val cachedCollection = hashMapOf<String, FormComponent?>()

    fun getItem(guid: String) = cachedItems[guid]
    fun wipeItem(guid: String) {
        // Missing guids are a no-op; present ones are logged with the item's nested list size and
        // then removed.
        cachedItems[guid]?.let {
            Logger.log("clearing mem cache ${it.items?.size} items")
            cachedItems.remove(guid)
        }
    }

    fun setItem(guid: String, data: Item) {
        cachedItems[guid] = data
    }

    fun getListComment(guid: String) = cachedComments[guid]
    fun setListComment(guid: String, data: List<Comment>) {
        cachedComments[guid] = data
    }


    fun getStrCachedAttribute(guid: String) = cachedComponentSingleValue[guid]
    fun getBoolCachedAttribute(guid: String) =
        if (cachedBooleanValue.first == guid) cachedBooleanValue.second else null

    /**
     * Overloaded on String? and Boolean?, so a bare null argument is ambiguous and needs a typed
     * value.
     */
    fun setCachedAttribute(guid: String, data: String?) {
        cachedComponentSingleValue[guid] = data
    }

    fun setCachedAttribute(guid: String, data: Boolean?) {
        cachedBooleanValue = Pair(guid, data)
    }

    fun getMultiAnswer(guid: String) = cachedComponentMultiValue[guid]
    fun setMultiAnswer(guid: String, data: ArrayList<String>?) {
        cachedComponentMultiValue[guid] = data
    }

    fun getCollectionComponent(guid: String) = cachedCollection[guid]
    fun setCollectionComponent(guid: String, data: FormComponent?) {
        cachedCollection[guid] = data
    }

    /**
     * Items, comments and the boolean slot survive this wipe.
     */
    fun wipeCachedAttributes() {
        cachedComponentSingleValue.clear()
        cachedComponentMultiValue.clear()
        cachedCollection.clear()
    }

    /**
     * The boolean slot is not reset here.
     */
    fun wipeAll() {
        cachedItems.clear()
        cachedComments.clear()
        cachedComponentSingleValue.clear()
        cachedComponentMultiValue.clear()
        cachedCollection.clear()
    }
}
