/*
 * Lists command type strings, most shaped "command:<name>", and offers one check for whether a
 * type string belongs to the command family by its text before the first colon.
 */
package sib.melrovio.ru.common.enumerations

object CommandTypes {
    const val EDIT_PROFILE = "command:editProfile"
    const val DELETE = "command:delete"
    const val COMMAND_MENU = "command:listView"
    const val ADD = "command:add"
    const val REVOKE = "command:revoke"
    const val LEAVE = "command:leave"
    const val TEST_NEW_FEATURES_1 = "command:TEST_NEW_FEATURES_1"
    /**
     * Its prefix is internal, not command, so isCommand returns false for it even though it sits
     * in this set.
     */
    const val OPEN = "internal:open"
    const val ADD_MEETING = "command:addMeeting"
    const val EDIT = "command:edit"
    const val TRANSACTION_REQUEST = "command:baseHttpRequest"
    const val TRANSACTION_ADD = "command:addTransaction"
    const val INC_DEC_REQUEST = "command:incDecRequest"
    const val DEEP_LINK_ON = "command:deeplink_on"
    const val DEEP_LINK_OFF = "command:deeplink_off"
    const val DEEP_LINK_COPY = "command:deeplink_copy"
    const val NAVIGATE = "command:navigate"
    const val MESSAGE = "command:message"
    const val LINKS = "command:links"
    const val MENU = "command:menu"
    const val TOP_BAR = "command:topBar"
    const val SHARE = "command:share"
    const val COMMAND_SHARE_QR = "command:shareQR"
    const val SEARCH_BY_QRCODE = "command:qrcode"
    const val COMPONENT_FEEDBACK = "command:componentFeedback"
    const val COMMAND_FEEDBACK = "command:form"
    const val ABOVE_BOTTOM_BAR = "command:aboveBottomBar"
    const val COMMAND_WEB_VIEW = "command:webView"
    const val BUTTONS = "command:buttons"
    const val COMMAND_FAQ = "command:componentFAQ"
    const val COMPONENT_SHARE_QR = "command:componentShareQR"

    /**
     * Takes the text before the first colon, or the whole string when there is none, and compares
     * it with command; a null type gives null and so false. For example, "command:share" yields
     * true, "internal:open" false and plain "command" true.
     */
    fun  isCommand(type: String?): Boolean {
        return type?.substringBefore(":") == "command"
    }

}
