/*
 * Turns an Item's child items into the flat list of DIffModel rows that the list adapter shows,
 * either grouped under DIffHeader rows or without headers. mapListData and mapProductList each
 * check whether any child has a divider and then pick a header or no-header builder. The header
 * builders group items by divider in first-seen order and give each group its own section index.
 * Each row's view type comes from a Section object picked from the item's status and cell layout,
 * and a top-post row can be added for general lists.
 */
package sib.melrovio.ru.feature_list_common.ui.adapter

import ru.melrovio.smp.core.ui.base.list.models.DIffHeader
import ru.melrovio.smp.core.ui.base.list.models.DIffItemData
import ru.melrovio.smp.core.ui.base.list.models.DIffModel
import ru.melrovio.smp.core.util.extension.orZero
import sib.melrovio.ru.common.enumerations.getCellLayout
import sib.melrovio.ru.feature_list_common.ui.stikyheaders.section.SectionBasicWithComponents
import sib.melrovio.ru.feature_list_common.ui.stikyheaders.section.SectionCommonItem
import sib.melrovio.ru.feature_list_common.ui.stikyheaders.section.SectionDraft
import sib.melrovio.ru.feature_list_common.ui.stikyheaders.section.SectionExtGrid
import sib.melrovio.ru.feature_list_common.ui.stikyheaders.section.SectionExtNew
import sib.melrovio.ru.feature_list_common.ui.stikyheaders.section.SectionGradientItemView
import sib.melrovio.ru.feature_list_common.ui.stikyheaders.section.SectionHorizontalImageInfoButton
import sib.melrovio.ru.feature_list_common.ui.stikyheaders.section.SectionImage
import sib.melrovio.ru.feature_list_common.ui.stikyheaders.section.SectionNew
import sib.melrovio.ru.feature_list_common.ui.stikyheaders.section.SectionNotification
import sib.melrovio.ru.feature_list_common.ui.stikyheaders.section.SectionPerson
import sib.melrovio.ru.feature_list_common.ui.stikyheaders.section.SectionPoll
import sib.melrovio.ru.feature_list_common.ui.stikyheaders.section.SectionStatusItemView
import sib.melrovio.ru.feature_list_common.ui.stikyheaders.section.SectionStories
import sib.melrovio.ru.feature_list_common.ui.stikyheaders.section.SectionTopPost
import sib.melrovio.ru.feature_list_common.ui.stikyheaders.section.SectionVerticalImageInfoButton
import sib.melrovio.ru.mediator_models.data_item.mapToDataItem
import sib.melrovio.ru.mediator_models.item.Item

object ListsTools {

    fun mapListData(
        data: Item,
        topPostTitle: String? = null,
    ): List<DIffModel> {
        // Stays empty when data.items is null, so a missing child list yields an empty result
        // rather than an error.
        val rData = mutableListOf<DIffModel>()
        data.items?.let { items ->
            if (items.toList().any { !it.divider.isNullOrEmpty() }) {
                // Items without a divider are grouped under a hidden header
                items.map { item ->
                    if (item.divider.isNullOrEmpty()) {
                        // This writes into the caller's Item objects, so the "hide" divider
                        // remains on them after this call returns. map returns the same instances,
                        // so itemList holds the mutated items.
                        item.divider = "hide"
                    }
                    item
                }.also { itemList ->
                    rData.addAll(buildListDataModelsWithHeaders(itemList, topPostTitle))
                }
            } else {
                // Reached only when no child has a divider. Then every row gets section index 0,
                // apart from the optional top-post row.
                buildListDataModelsWithoutHeaders(
                    items.toList(),
                    topPostTitle,
                ).also { itemList ->
                    rData.addAll(itemList)
                }
            }
        }
        return rData
    }

    /**
     * Groups items by divider and emits each group as its header followed by its items.
     * mutableMapOf keeps insertion order, so groups appear in the order their divider is first
     * seen. Items with the same divider are gathered together even when they are not next to each
     * other in the input.
     */
    private fun buildListDataModelsWithHeaders(
        items: List<Item>,
        topPostTitle: String? = null,
    ): List<DIffModel> {
        return mutableMapOf<DIffHeader, MutableList<DIffItemData>>().apply {
            for (item in items) {
                // Looks up an existing group by comparing the header's item text with the divider.
                // This is a linear scan over the groups, once for each item.
                val existingHeader = keys.find { it.item == item.divider }
                if (existingHeader != null) {
                    this[existingHeader]?.add(
                        mapToWithHeadersSameDataItem(
                            item,
                            existingHeader.sectionIndex
                        )
                    )
                } else {
                    // Each new group takes the previous group's index plus one, and the first
                    // group gets 0 through orZero. Example: dividers "A", "B", "A" produce headers
                    // A with index 0 and B with index 1, and the third item joins A with index 0.
                    val newType = keys.lastOrNull()?.sectionIndex?.plus(1).orZero()
                    // The divider is non-empty here, because mapListData has already replaced null
                    // or empty dividers with "hide" before calling this method.
                    val newHeader = DIffHeader(item.divider.orEmpty(), 0, newType)
                    put(newHeader, mutableListOf(mapToWithHeadersSameDataItem(item, newType)))
                }
            }
        }.toList().flatMap { (header, items) ->
            mutableListOf<DIffModel>().apply {
                add(header)
                addAll(items)
                // When a title is given, a top-post row with view type 8 is appended after every
                // group, not once for the whole list.
                topPostTitle?.let {
                    add(
                        DIffItemData(
                            item = Item(title = topPostTitle).mapToDataItem(),
                            viewType = 8,
                            sectionIndex = SectionTopPost(
                                -1
                            ).sectionPosition()
                        )
                    )
                }
            }
        }
    }

    /**
     * Picks the Section for one item and wraps the item in a DIffItemData with that section's view
     * type and the group's section index. The draft status is checked before any layout, so a
     * draft always gets the draft view type whatever its cell layout is.
     */
    private fun mapToWithHeadersSameDataItem(item: Item, sectionIndex: Int): DIffItemData {
        return when (item.status) {
            "draft" -> SectionDraft(0)
            else -> {
                // A horizontal list counts as stories only when its first child's cellLayout is
                // the stories layout. This reads the child's field directly instead of calling
                // getCellLayout. An empty or null child list falls through to the layout mapping
                // below.
                if (getCellLayout(item) == "cell:horizontalList:view" && item.items?.firstOrNull()?.cellLayout == "cell:stories:view") {
                    SectionStories(0)
                } else {
                    // Any layout not listed here, including null, falls back to SectionCommonItem.
                    when (getCellLayout(item)) {
                        "cell:notification:like", "cell:notification:push", "cell:notification:view", "cell:notification:comment", "cell:notification:answer" -> SectionNotification(0)
                        "cell:basic_indicator:view" -> SectionPoll(0)
                        "cell:gradientItem:view" -> SectionGradientItemView(14)
                        "cell:defaultNews:view" -> SectionNew(0)
                        "cell:verticalImageInfoButton:view" -> SectionVerticalImageInfoButton(0)
                        "cell:horizontalImageInfoButton:view" -> SectionHorizontalImageInfoButton(13)
                        "cell:image:view" -> SectionImage(0)
                        "cell:status:view" -> SectionStatusItemView(15)
                        "cell:basicWithComponents:view" -> SectionBasicWithComponents(0)
                        "cell:avatar:view" -> SectionPerson(0)
                        "cell:extNews:view" -> SectionExtNew(0)
                        else -> SectionCommonItem(0)
                    }
                }
            }
        }.let { section ->
            DIffItemData(
                item = item.mapToDataItem(),
                viewType = section.requireType(),
                sectionIndex = sectionIndex
            )
        }
    }


    /**
     * Without headers, the optional top-post row comes first with section index 1, and every item
     * follows with section index 0. A null title adds nothing, because orEmpty turns it into an
     * empty list.
     */
    private fun buildListDataModelsWithoutHeaders(
        items: List<Item>,
        topPostTitle: String? = null,
    ): List<DIffModel> {
        return topPostTitle?.let {
            listOf(
                DIffItemData(
                    item = Item(title = topPostTitle).mapToDataItem(),
                    viewType = 8,
                    sectionIndex = 1
                )
            )
        }.orEmpty() + items.map { item ->
            when (item.status) {
                "draft" -> SectionDraft(0)
                else -> {
                    // This uses the same stories and layout rules as mapToWithHeadersSameDataItem,
                    // repeated inline, so a change to the mapping has to be made in both places.
                    if (getCellLayout(item) == "cell:horizontalList:view" && item.items?.firstOrNull()?.cellLayout == "cell:stories:view") {
                        SectionStories(0)
                    } else {
                        when (getCellLayout(item)) {
                            "cell:notification:like", "cell:notification:push", "cell:notification:view", "cell:notification:comment", "cell:notification:answer" -> SectionNotification(0)
                            "cell:basic_indicator:view" -> SectionPoll(0)
                            "cell:gradientItem:view" -> SectionGradientItemView(14)
                            "cell:defaultNews:view" -> SectionNew(0)
                            "cell:verticalImageInfoButton:view" -> SectionVerticalImageInfoButton(0)
                            "cell:horizontalImageInfoButton:view" -> SectionHorizontalImageInfoButton(13)
                            "cell:image:view" -> SectionImage(0)
                            "cell:status:view" -> SectionStatusItemView(15)
                            "cell:basicWithComponents:view" -> SectionBasicWithComponents(0)
                            "cell:avatar:view" -> SectionPerson(0)
                            "cell:extNews:view" -> SectionExtNew(0)
                            else -> SectionCommonItem(0)
                        }
                    }
                }
            }.let { section ->
                DIffItemData(
                    item = item.mapToDataItem(),
                    viewType = section.requireType(),
                    sectionIndex = 0
                )
            }
        }
    }

    /**
     * Works like mapListData but for product grids, with no top-post row. Items without a divider
     * are likewise changed in place to "hide" when any item has a divider.
     */
    fun mapProductList(data: Item): List<DIffModel> {
        val rData = mutableListOf<DIffModel>()
        data.items?.let { items ->
            if (items.toList().any { !it.divider.isNullOrEmpty() }) {
                // Items without a divider are grouped under a hidden header
                items.map { item ->
                    if (item.divider.isNullOrEmpty()) {
                        item.divider = "hide"
                    }
                    item
                }.also { itemList ->
                    rData.addAll(buildProductsListModelsWithHeaders(itemList))
                }
            } else {
                buildProductsListModelsWithoutHeaders(
                    items.toList()
                ).also { itemList ->
                    rData.addAll(itemList)
                }
            }
        }
        return rData
    }

    /**
     * Groups items the same way as buildListDataModelsWithHeaders, with first-seen order and
     * indexes that grow from 0. The difference is that groups carry only the header and its items.
     */
    private fun buildProductsListModelsWithHeaders(
        items: List<Item>,
    ): List<DIffModel> {
        return mutableMapOf<DIffHeader, MutableList<DIffItemData>>().apply {
            for (item in items) {
                val existingHeader = keys.find { it.item == item.divider }
                if (existingHeader != null) {
                    this[existingHeader]?.add(
                        mapProductToWithHeadersSameItem(
                            item = item,
                            sectionIndex = existingHeader.sectionIndex
                        )
                    )
                } else {
                    // The first group gets 0, and each later new divider gets the previous group's
                    // index plus one.
                    val newType = keys.lastOrNull()?.sectionIndex?.plus(1).orZero()
                    val newHeader = DIffHeader(item.divider.orEmpty(), 0, newType)
                    put(
                        newHeader,
                        mutableListOf(
                            mapProductToWithHeadersSameItem(
                                item,
                                sectionIndex = newType
                            )
                        )
                    )
                }
            }
        }.toList().flatMap { (header, items) ->
            mutableListOf<DIffModel>().apply {
                add(header)
                addAll(items)
            }
        }
    }

    /**
     * Products take only two view types: drafts use SectionDraft, and everything else, whatever
     * its layout, uses SectionExtGrid.
     */
    private fun mapProductToWithHeadersSameItem(item: Item, sectionIndex: Int): DIffItemData {
        return when (item.status) {
            "draft" -> SectionDraft(0)
            else -> SectionExtGrid(0)
        }.let { section ->
            DIffItemData(
                item = item.mapToDataItem(),
                viewType = section.requireType(),
                sectionIndex = sectionIndex
            )
        }
    }


    /**
     * Unlike the header path, this ignores the draft status and gives every item the
     * SectionExtGrid view type with section index 0.
     */
    private fun buildProductsListModelsWithoutHeaders(
        items: List<Item>,
    ): List<DIffModel> {
        return items.map { item ->
            DIffItemData(
                item = item.mapToDataItem(),
                viewType = SectionExtGrid(0).requireType(),
                sectionIndex = 0
            )
        }
    }
}
