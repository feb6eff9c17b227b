/*
 * Outcomes of classifying QR text; each constant is a single instance and keeps the last text
 * assigned to it.
 */
package ru.melrovio.feature_scanner_qrcode.domain

enum class ResultNavigation {
    SAVE_TEXT, INTENT_CHOOSER, DEEPLINK;

    var qrCodeText: String = ""
}
