/*
 * Maps each viewer holder kind to an integer view type; the values skip numbers, with -1 for
 * spacers and 99 for a plain card.
 */
package sib.melrovio.ru.feature_view_form_components.viewer.vh

enum class VHViewerTypes(val value: Int) {
    VH_SPACE(-1),
    VH_TITLE(0),

    VH_COLLECTION(1),
    VH_LIST(2), VH_TAGS(3), VH_FILE(4), VH_ACCOUNTS(5),
    VH_PRICE(10),

    VH_PROFILE(11),
    VH_FEEDBACK(12), //обратная связь
    VH_SHARE_QR(13), //Поделиться Qr code
    VH_COMFORT_SERVICE(14),
    VH_FAQ(15),

    //Обычная карточка
    VH_COMMON_ITEM(99),
}
