/*
 * Picks the layout key and the cell layout key used to show an Item. An explicit value on the item
 * is kept only if it is one of the known keys; an unknown one is replaced by the basic variant.
 * The item's type is used only when the explicit value is null. Every path ends in a key, so
 * neither function returns null.
 */
@file:JvmName("LayoutSetKt")

package ru.melrovio.smp.core.util

import ru.melrovio.smp.core.util.LayoutSet.CARD_BASIC_VIEW
import ru.melrovio.smp.core.util.LayoutSet.CARD_BIG_HEADER_VIEW
import ru.melrovio.smp.core.util.LayoutSet.CARD_BIG_HEADER_WITH_TITLE_VIEW
import ru.melrovio.smp.core.util.LayoutSet.CARD_HTML_VIEW
import ru.melrovio.smp.core.util.LayoutSet.CARD_IMAGE_VIEW
import ru.melrovio.smp.core.util.LayoutSet.CARD_PDF_VIEW
import ru.melrovio.smp.core.util.LayoutSet.CARD_POLL_VIEW
import ru.melrovio.smp.core.util.LayoutSet.CARD_PROFILE_VIEW
import ru.melrovio.smp.core.util.LayoutSet.CARD_SIMPLE_VIEW
import ru.melrovio.smp.core.util.LayoutSet.LIST_BASIC_VIEW
import ru.melrovio.smp.core.util.LayoutSet.LIST_GRID_VIEW
import ru.melrovio.smp.core.util.LayoutSet.LIST_HTML_VIEW
import sib.melrovio.ru.mediator_models.item.Item

// При добавлении ИО добавлять сюда новую схему
fun getLayout(item: Item): String = with(item) {
    // An unknown non-null layout becomes CARD_BASIC_VIEW here rather than falling back to the
    // type, e.g. layout "card:foo" with type "list:photo" still gives CARD_BASIC_VIEW.
    layout?.run {
        when(this) {
            CARD_BASIC_VIEW,
            CARD_BIG_HEADER_VIEW,
            CARD_BIG_HEADER_WITH_TITLE_VIEW,
            CARD_HTML_VIEW,
            CARD_IMAGE_VIEW,
            CARD_POLL_VIEW,
            CARD_PROFILE_VIEW,
            CARD_PDF_VIEW,
            CARD_SIMPLE_VIEW,
            LIST_BASIC_VIEW,
            LIST_GRID_VIEW,
            LIST_HTML_VIEW -> this
            else -> CARD_BASIC_VIEW
        }
    } ?: getLayoutFromType(type)
}

/**
 * Null or unrecognised types give CARD_BASIC_VIEW. Some keys do not match the type by name, e.g.
 * "card:project" gives the big header layout and "card:person" the big header with title.
 */
fun getLayoutFromType(itemType: String?) =
        when (itemType) {
            "list:base" -> LIST_BASIC_VIEW
            "list:photo" -> LIST_GRID_VIEW
            "list:html" -> LIST_HTML_VIEW
            "card:base" -> CARD_BASIC_VIEW
            "card:pdf" -> CARD_PDF_VIEW
            "card:profile" -> CARD_PROFILE_VIEW
            "card:project" -> CARD_BIG_HEADER_VIEW
            "card:news" -> CARD_SIMPLE_VIEW
            "card:poll" -> CARD_POLL_VIEW
            "card:person" -> CARD_BIG_HEADER_WITH_TITLE_VIEW
            "card:photo" -> CARD_IMAGE_VIEW
            "card:html" -> CARD_HTML_VIEW
            else -> CARD_BASIC_VIEW
        }


// При добавлении ИО добавлять сюда новую схему
fun getCellLayout(item: Item): String = with(item) {
    // Same rule as getLayout: a known cell layout is kept and an unknown non-null one becomes
    // "cell:basic:view". Only null falls back to the type mapping below, where any unlisted type
    // also ends at "cell:basic:view".
    cellLayout?.run {
        when (this) {
            "cell:list:view",
            "cell:notification:like",
            "cell:notification:push",
            "cell:notification:view",
            "cell:basic_indicator:view",
            "cell:notification:comment",
            "cell:defaultNews:view",
            "cell:extGridItem:view",
            "cell:notification:answer",
            "cell:gridItem:view",
            "cell:image:view",
            "cell:basic:view",
            "cell:avatar_features:view",
            "cell:html:view",
            "cell:avatar:view",
            "cell:extNews:view" -> this
            else -> "cell:basic:view"
        }
    } ?: when (type) {
        ("card:base") -> "cell:basic:view"
        ("card:photo") -> "cell:image:view"
        ("card:poll") -> "cell:basic_indicator:view"
        ("card:news") -> "cell:defaultNews:view"
        ("card:project") -> "cell:avatar_features:view"
        ("card:html") -> "cell:html:view"
        ("card:person") -> "cell:avatar:view"
        ("card:company") -> "cell:avatar:view"
        ("list:photo"),
        ("list:base"),
        ("list:html") -> "cell:list:view"
        else -> "cell:basic:view"
    }
}
