/*
 * Builds the multipart form parts that send a form component's collection items, one group of
 * fields per item under a key such as "name.collectionValue[i]". getComponentKey picks that key
 * and getCollectionMultipartList walks collectionValue in order, choosing which fields to add from
 * each item's actionType. The item's list index is sent as its sortOrder, so the collection's
 * current order is the order that gets sent.
 */
package sib.melrovio.ru.feature_view_form_components.editor.view.image

import okhttp3.MultipartBody
import sib.melrovio.ru.common.MultipartHelper
import sib.melrovio.ru.common.tools.Logger
import sib.melrovio.ru.mediator_models.form.FormComponent

class CollectionFileMultipartBuilder {
    /**
     * Falls back to the guid when name is null, empty or only whitespace.
     */
    fun getComponentKey(component: FormComponent): String {
        return if (component.name.isNullOrBlank()) component.guid else component.name!!
    }

    /**
     * collectionValue must be non-null, or the !! throws before any part is built.
     */
    fun getCollectionMultipartList(editedComponent: FormComponent): List<MultipartBody.Part> {
        val multipartList = mutableListOf<MultipartBody.Part>()
        // For a component named "photos" and i = 2 this yields "photos.collectionValue[2]".
        val prefixWithIndex = { i: Int -> "${getComponentKey(editedComponent)}.collectionValue[$i]" }
        for ((i, component) in editedComponent.collectionValue!!.withIndex()) {
            when (component.actionType) {
                "create" -> {
                    val file =
                        MultipartHelper.getFilePart("${prefixWithIndex(i)}.value", component.componentValue ?: "")
                    val contentType =
                        MultipartHelper.getContentType("${prefixWithIndex(i)}.contentType", component.componentValue ?: "")
                    // A null file part drops the item entirely, with no id or action sent; a
                    // non-null file is assumed to come with a non-null content type part.
                    if (file != null) {
                        multipartList.add(file)
                        multipartList.add(contentType!!)
                        // New items carry an empty id.
                        multipartList.add(MultipartBody.Part.createFormData("${prefixWithIndex(i)}.id", ""))
                        multipartList.add(MultipartBody.Part.createFormData("${prefixWithIndex(i)}.actionType", "create"))
                        multipartList.add(MultipartBody.Part.createFormData("${prefixWithIndex(i)}.sortOrder", "$i"))
                    }
                }

                "modify" -> {
                    val file =
                        MultipartHelper.getFilePart("${prefixWithIndex(i)}.value", component.componentValue ?: "")
                    val contentType =
                        MultipartHelper.getContentType("${prefixWithIndex(i)}.contentType", component.componentValue ?: "")
                    if (file != null) {
                        multipartList.add(file)
                        multipartList.add(contentType!!)
                        // Unlike "create", the item's existing guid is sent as its id.
                        multipartList.add(
                            MultipartBody.Part.createFormData(
                                "${prefixWithIndex(i)}.id",
                                component.guid
                            )
                        )
                        multipartList.add(MultipartBody.Part.createFormData("${prefixWithIndex(i)}.actionType", "modify"))
                        multipartList.add(MultipartBody.Part.createFormData("${prefixWithIndex(i)}.sortOrder", "$i"))
                    }
                }

                "remove" -> {
                    // No file or sortOrder is sent here; the stored contentType must be non-null.
                    multipartList.add(
                        MultipartBody.Part.createFormData(
                            "${prefixWithIndex(i)}.id",
                            component.guid
                        )
                    )
                    multipartList.add(MultipartBody.Part.createFormData("${prefixWithIndex(i)}.actionType", "remove"))
                    multipartList.add(
                        MultipartBody.Part.createFormData(
                            "${prefixWithIndex(i)}.contentType",
                            component.contentType!!
                        )
                    )
                }

                else -> {
                    // Items without a known action are only sent when their position changed
                    if (component.sortOrder != i) {
                        // A reordered item is sent as "modify" without a file, e.g. one stored
                        // with sortOrder 0 now at index 2 gets sortOrder "2".
                        multipartList.add(MultipartBody.Part.createFormData("${prefixWithIndex(i)}.id", component.guid))
                        multipartList.add(MultipartBody.Part.createFormData("${prefixWithIndex(i)}.actionType", "modify"))
                        multipartList.add(MultipartBody.Part.createFormData("${prefixWithIndex(i)}.sortOrder", "$i"))
                    } else {
                        Logger.log("collection item not changed")
                    }
                }
            }
        }
        // An empty collection yields an empty list.
        return multipartList
    }
}
