/*
 * Names the item template types as strings of the form card:... or list:..., plus cell:stub for an
 * empty dashboard placeholder. Two helpers work on these strings: one tells list types from the
 * rest by the part before the colon, the other turns a file extension into a card type through
 * Android's MIME lookup.
 */
package sib.melrovio.ru.common.enumerations

import android.webkit.MimeTypeMap

/**
 * Типы шаблонов
 * */
object ItemTypes {

    /**
     * Текстовый тип
     */
    const val CARD_TXT = "card:txt"

    /**
     * PDF-документ
     */
    const val CARD_PDF = "card:pdf"

    /**
     * CSS-файл
     */
    const val CARD_CSS = "card:css"

    /**
     * HTML-файл
     */
    const val CARD_HTML = "card:html"

    /**
     * Видео-файл
     */
    const val CARD_VIDEO = "card:video"

    /**
     * Аудио-файл
     */
    const val CARD_AUDIO = "card:audio"

    /**
     * Фото-файл (или слайд) как file
     * */
    const val CARD_PHOTO = "card:photo"

    /**
     * Шаблон новостей
     */
    const val CARD_NEWS = "card:news"

    /**
     * Шаблон опросов
     */
    const val CARD_POLL = "card:poll"

    /**
     * Отдельная карта документа
     */
    const val CARD_BASE = "card:base"

    /**
     * Простая карта документа
     */
    const val CARD_SIMPLE = "card:simple"

    /**
     * Карта профиля пользователя
     */
    const val CARD_PROFILE = "card:profile"

    /**
     * Карта компании
     */
    const val CARD_COMPANY = "card:company"

    /**
     * Карта скругленного профиля пользователя
     */
    const val CARD_ROUNDED_PROFILE = "card:roundedProfile"

    /**
     * Docx-файл
     */
    const val CARD_DOCX = "card:docx"

    /**
     * PowerPoint-файл
     */
    const val CARD_PPTX = "card:pptx"

    /**
     * Excel-файл
     */
    const val CARD_XLS = "card:xls"

    /**
     * List base
     */
    const val LIST_BASE = "list:base"

    /**
     * List html
     */
    const val LIST_HTML = "list:html"

    /**
     * List person
     */
    const val LIST_PERSON = "list:person"

    /**
     * List photo
     */
    const val LIST_PHOTO = "list:photo"

    const val CARD_PROJECT = "card:project"

    const val CARD_PERSON = "card:person"

    /**
     * Пустой тип для заглушки в дашборде
     */
    const val TYPE_CELL_STUB = "cell:stub"

    /**
     * True when the text before the first colon is exactly list: list:base gives true, card:base
     * gives false, and a bare list with no colon also gives true, since substringBefore then
     * returns the whole string. Null or blank input gives false before any parsing.
     */
    fun isListType(type: String?): Boolean {
        return if (type.isNullOrBlank()) false else type.substringBefore(":") == "list"
    }

    fun extToType(ext: String?): String {
        // An extension the MIME registry does not know yields an empty type, which matches no
        // branch below and returns an empty string.
        val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext) ?: ""
        return when {
            // Legacy and Open XML Office types share one card each, so application/msword and the
            // wordprocessingml type both give card:docx.
            type == "application/pdf" -> CARD_PDF
            type == "application/msword" || type == "application/vnd.openxmlformats-officedocument.wordprocessingml.document" -> CARD_DOCX
            type == "application/vnd.ms-excel" || type == "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet" -> CARD_XLS
            type == "application/vnd.ms-powerpoint" || type == "application/vnd.openxmlformats-officedocument.presentationml.presentation" -> CARD_PPTX
            type == "text/css" -> CARD_CSS
            type == "text/html" -> CARD_HTML
            // Order matters: css and html are matched exactly above, so text/css gives card:css
            // rather than falling into this text prefix and becoming card:txt.
            type.startsWith("text") -> CARD_TXT
            type.startsWith("video") -> CARD_VIDEO
            type.startsWith("audio") -> CARD_AUDIO
            // Any image MIME type becomes card:photo; something like application/zip reaches the
            // empty-string branch.
            type.startsWith("image") -> CARD_PHOTO
            else -> ""
        }
    }

}
