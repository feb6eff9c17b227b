package sib.melrovio.ru.common.tools

import android.content.Context
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import sib.melrovio.ru.common.R
import sib.melrovio.ru.common.enumerations.ItemTypes

/**
 * Default look of an item by its type (ItemTypes): the icon shown when its own icon can't be
 * loaded, the tint of that icon and the legend used when the item has no title.
 */
object ItemUiSelector {

    private val documentTypes = setOf(
        ItemTypes.CARD_PDF, ItemTypes.CARD_DOCX, ItemTypes.CARD_XLS, ItemTypes.CARD_PPTX,
        ItemTypes.CARD_TXT, ItemTypes.CARD_CSS, ItemTypes.CARD_HTML, ItemTypes.CARD_AUDIO,
        ItemTypes.LIST_HTML
    )
    private val personTypes = setOf(
        ItemTypes.CARD_PROFILE, ItemTypes.CARD_ROUNDED_PROFILE, ItemTypes.CARD_PERSON, ItemTypes.LIST_PERSON
    )

    /** "#RRGGBB", "#AARRGGBB" or "rgb(r, g, b)"; null when blank or not a colour. */
    @ColorInt
    fun parseItemColor(color: String?): Int? = ru.melrovio.smp.core.util.ItemUiSelector.parseItemColor(color)

    @DrawableRes
    fun iconOf(type: String?): Int = when (type) {
        ItemTypes.CARD_POLL -> R.drawable.icon_item_poll_24
        ItemTypes.CARD_PHOTO, ItemTypes.LIST_PHOTO -> R.drawable.stub_image_photo
        ItemTypes.CARD_VIDEO -> R.drawable.ic_play_button
        ItemTypes.CARD_COMPANY -> R.drawable.avatar_placeholder_company
        ItemTypes.CARD_PROJECT -> R.drawable.avatar_placeholder_project
        in personTypes -> R.drawable.avatar_placeholder_person
        in documentTypes -> R.drawable.stub_image_document
        else -> R.drawable.ic_items_stub
    }

    /** Files and other passive types get colorInactive; PDFs red; polls and news the accent. */
    @ColorInt
    fun tintIconOf(type: String?, context: Context): Int = ContextCompat.getColor(
        context,
        when (type) {
            ItemTypes.CARD_PDF -> R.color.colorAccentRed
            ItemTypes.CARD_POLL, ItemTypes.CARD_NEWS -> R.color.colorAccent
            else -> R.color.colorInactive
        }
    )

    fun legendOf(type: String?, context: Context): String = context.getString(
        when (type) {
            ItemTypes.CARD_POLL -> R.string.title_poll_text
            in personTypes -> R.string.title_person_text
            in documentTypes -> R.string.title_document_text
            else -> R.string.title_information_text
        }
    )
}
