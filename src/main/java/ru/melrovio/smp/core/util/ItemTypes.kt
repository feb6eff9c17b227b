/*
 * Holds string codes for list and card item types. It adds a check for whether a code belongs to
 * the list family and a mapping from a file extension to a card code through the platform MIME
 * table.
 */
package ru.melrovio.smp.core.util

import android.webkit.MimeTypeMap

object ItemTypes {
    const val LIST_BASE = "list:base"
    const val LIST_HTML = "list:html"
    const val LIST_PERSON = "list:person"
    const val LIST_PHOTO = "list:photo"

    const val CARD_BASE = "card:base"
    const val CARD_TXT = "card:txt"
    const val CARD_HTML = "card:html"
    const val CARD_CSS = "card:css"
    const val CARD_PDF = "card:pdf"
    const val CARD_PPTX = "card:pptx"
    const val CARD_VIDEO = "card:video"
    const val CARD_DOCX = "card:docx"
    const val CARD_XLS = "card:xls"
    const val CARD_PHOTO = "card:photo"
    const val CARD_SIMPLE = "card:simple"

    const val CARD_POLL = "card:poll"
    const val CARD_PROFILE = "card:profile"
    const val CARD_COMPANY = "card:company"
    const val CARD_PERSON = "card:person"
    const val CARD_NEWS = "card:news"
    const val CARD_AUDIO = "card:audio"
    const val CARD_PROJECT = "card:project"

    /**
     * Only the text before the first colon is checked. Without a colon the whole string is
     * compared, so "list" gives true and "listing:base" gives false; null or blank gives false.
     */
    fun isListType(type: String?) = when {
        type.isNullOrBlank() -> false
        else -> type.substringBefore(":") == "list"
    }

    fun extToType(ext: String?): String {
        // A null or unknown extension gives an empty MIME type, which falls through every branch
        // to the empty-string result.
        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext).orEmpty()

        return when {
            mimeType == "application/pdf" -> CARD_PDF
            mimeType == "application/msword" ||
                    mimeType == "application/vnd.openxmlformats-officedocument.wordprocessingml.document" -> {
                CARD_DOCX
            }
            mimeType == "application/vnd.ms-excel" ||
                    mimeType == "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet" -> {
                CARD_XLS
            }
            mimeType == "application/vnd.ms-powerpoint" ||
                    mimeType == "application/vnd.openxmlformats-officedocument.presentationml.presentation" -> {
                CARD_PPTX
            }
            // The exact CSS and HTML matches must come before the generic text prefix, or they
            // would map to CARD_TXT. For example, "pdf" gives CARD_PDF, and "mp3" (audio/mpeg)
            // gives CARD_AUDIO.
            mimeType == "text/css" -> CARD_CSS
            mimeType == "text/html" -> CARD_HTML
            mimeType.startsWith("text") -> CARD_TXT
            mimeType.startsWith("video") -> CARD_VIDEO
            mimeType.startsWith("audio") -> CARD_AUDIO
            mimeType.startsWith("image") -> CARD_PHOTO
            else -> ""
        }
    }

}
