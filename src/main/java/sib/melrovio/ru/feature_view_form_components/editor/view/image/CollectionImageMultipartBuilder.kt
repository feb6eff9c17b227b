/*
 * Builds the multipart parts that send an image collection component's edits to a server, with one
 * group of form fields per collection item. getCollectionMultipartList walks collectionValue in
 * order and names each field "<key>.collectionValue[i].<field>", taking the key from
 * getComponentKey. Each item's actionType decides which of the value, id, actionType and sortOrder
 * fields are added.
 */
package sib.melrovio.ru.feature_view_form_components.editor.view.image

import okhttp3.MultipartBody
import sib.melrovio.ru.common.MultipartHelper
import sib.melrovio.ru.common.tools.Logger
import sib.melrovio.ru.mediator_models.form.FormComponent

class CollectionImageMultipartBuilder {

    fun getCollectionMultipartList(editedComponent: FormComponent,): List<MultipartBody.Part> {
        val multipartList = mutableListOf<MultipartBody.Part>()

        // For a component named "photos" and i = 2 this gives "photos.collectionValue[2]", so one
        // field is "photos.collectionValue[2].sortOrder".
        fun prefix(index: Int) = "${getComponentKey(editedComponent)}.collectionValue[$index]"

        // A null collectionValue throws here because of !!. The list index i doubles as the
        // sortOrder that is sent, and every item, removed ones included, uses up an index.
        editedComponent.collectionValue!!.forEachIndexed { i, item, ->
            when (item.actionType) {
                "create" -> {
                    // The photo part is built from componentValue, or from an empty string if that
                    // is null; if getPhotoPart returns null, nothing at all is added for this
                    // item.
                    MultipartHelper.getPhotoPart(
                        "${prefix(i)}.value",
                        item.componentValue ?: "",
                    )?.let {
                        multipartList.add(it)
                        // A newly created item has no id yet, so an empty id is sent.
                        multipartList.add(MultipartBody.Part.createFormData("${prefix(i)}.id", ""))
                        multipartList.add(MultipartBody.Part.createFormData("${prefix(i)}.actionType", "create"))
                        multipartList.add(
                            MultipartBody.Part.createFormData(
                                "${prefix(i)}.sortOrder",
                                i.toString()
                            )
                        )
                    }
                }

                "modify" -> {
                    MultipartHelper.getPhotoPart(
                        "${prefix(i)}.value",
                        item.componentValue ?: "",
                    )?.let {
                        // Same as create, except that the item's guid is sent as its id.
                        multipartList.add(it)
                        multipartList.add(
                            MultipartBody.Part.createFormData(
                                "${prefix(i)}.id",
                                item.guid
                            )
                        )
                        multipartList.add(
                            MultipartBody.Part.createFormData(
                                "${prefix(i)}.actionType",
                                "modify"
                            )
                        )
                        multipartList.add(
                            MultipartBody.Part.createFormData(
                                "${prefix(i)}.sortOrder",
                                i.toString()
                            )
                        )
                    }
                }

                "remove" -> {
                    // A removal sends only the id and the action, with no value or sortOrder.
                    multipartList.add(MultipartBody.Part.createFormData("${prefix(i)}.id", item.guid))
                    multipartList.add(MultipartBody.Part.createFormData("${prefix(i)}.actionType", "remove"))
                }

                else -> {
                    // Items without an action are only sent when their position changed
                    if (item.sortOrder != i) {
                        // Example: an item stored with sortOrder 3 but now at index 1 is sent as
                        // "modify" with sortOrder "1" and no value part.
                        multipartList.add(
                            MultipartBody.Part.createFormData(
                                "${prefix(i)}.id",
                                item.guid
                            )
                        )
                        multipartList.add(
                            MultipartBody.Part.createFormData(
                                "${prefix(i)}.actionType",
                                "modify"
                            )
                        )
                        multipartList.add(
                            MultipartBody.Part.createFormData(
                                "${prefix(i)}.sortOrder",
                                i.toString()
                            )
                        )
                    } else {
                        Logger.log("collection item not changed")
                    }
                }
            }
        }
        return multipartList
    }

    fun getComponentKey(component: FormComponent): String {
        // A blank name, such as "  ", falls back to the guid.
        return if (component.name.isNullOrBlank()) component.guid
        else component.name!!
    }
}
